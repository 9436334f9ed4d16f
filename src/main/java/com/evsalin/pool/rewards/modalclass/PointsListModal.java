/*
 * A plain data holder that Gson fills from JSON, matching each annotated field to the exact key in
 * its SerializedName, including capitalisation. The getters and setters only read and write those
 * fields, with no checks or conversion.
 */
package com.evsalin.pool.rewards.modalclass;

import com.google.gson.annotations.SerializedName;

public class PointsListModal{
  @SerializedName("PointsID")
  int PointsID;
  @SerializedName("PointsTitle")
  String PointsTitle;
  @SerializedName("PointsDetails")
  String PointsDetails;
  @SerializedName("PointsURL")
  String PointsURL;
  @SerializedName("isNotificationSent")
  boolean isNotificationSent;
  @SerializedName("isActive")
  boolean isActive;
  /**
   * The date arrives and stays a raw String; nothing here parses or validates its format.
   */
  @SerializedName("PointsDate")
  String PointsDate;
  /**
   * Viewed and clicked values are kept as Strings, so any counting or comparison needs the caller
   * to convert them.
   */
  @SerializedName("PointsUserViewed")
  String PointsUserViewed;
  @SerializedName("PointsUserClicked")
  String PointsUserClicked;
  /**
   * With no SerializedName, Gson's default naming reads this from a key called isAdView; otherwise
   * it stays false until setAdView is called.
   */
  boolean isAdView;

  public int getPointsID() {
    return PointsID;
  }

  /**
   * Gson can build instances through this constructor, and any key missing from the JSON leaves
   * its field at the Java default: 0, false or null.
   */
  public PointsListModal() {

  }

  public String getPointsTitle() {
    return PointsTitle;
  }

  public boolean isAdView()
  {
    return isAdView;
  }

  public void setAdView(boolean adView) {
    this.isAdView = adView;
  }

  public String getPointsDetails() {
    return PointsDetails;
  }

  public String getPointsURL() {
    return PointsURL;
  }

  public String getPointsUserViewed() {
    return PointsUserViewed;
  }

  public String getPointsUserClicked() {
    return PointsUserClicked;
  }

  public boolean isNotificationSent() {
    return isNotificationSent;
  }

  public boolean isActive() {
    return isActive;
  }

  public String getPointsDate() {
    return PointsDate;
  }

  public void setPointsID(int pointsID) {
    PointsID = pointsID;
  }

  public void setPointsTitle(String pointsTitle) {
    PointsTitle = pointsTitle;
  }

  public void setPointsDetails(String pointsDetails) {
   PointsDetails= pointsDetails;
  }

  public void setPointsURL(String pointsURL) {
    PointsURL= pointsURL;
  }

  public void setPointsUserViewed(String pointsUserViewed) {
    PointsUserViewed= pointsUserViewed;
  }

  public void setPointsUserClicked(String pointsUserClicked) {
    PointsUserClicked= pointsUserClicked;
  }

  public void setNotificationSent(boolean notificationSent) {
    isNotificationSent=  notificationSent;
  }

  public void setActive(boolean active) {
    isActive= active;
  }

  public void setPointsDate(String pointsDate) {
    PointsDate= pointsDate;
  }
}
