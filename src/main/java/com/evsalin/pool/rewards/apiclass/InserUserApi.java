/*
 * Declares five form-encoded POST actions under the client's base URL, and every one sends
 * UserConfigRSKey. Each reply arrives as a String through the XML converter. Int and boolean
 * arguments go out as their text forms; for example, isActive is sent as "true".
 */
package com.evsalin.pool.rewards.apiclass;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InserUserApi {

    /**
     * MyFirebaseMessagingService calls this with the messaging token as UserAndroidID and an empty
     * UserToken.
     */
    @FormUrlEncoded
    @POST("InsertUsers")
    Call<String> InsertUsers(
            @Field("UserAndroidID") String UserAndroidID,
            @Field("CountryCode") String CountryCode,
            @Field("DateOfRegistration") String DateOfRegistration,
            @Field("UserToken") String UserToken,
            @Field("AndroidVersionDetails") String AndroidVersionDetails,
            @Field("AndroidOtherDetails") String AndroidOtherDetails,
            @Field("isActive") boolean isActive,
            @Field("UserConfigRSKey") int UserConfigRSKey
    );

    @FormUrlEncoded
    @POST("GetNotification")
    Call<String> UsersNotificationList(
            @Field("UserConfigRSKey") int UserConfigRSKey
    );

    @FormUrlEncoded
    @POST("GetPointsList")
    Call<String> UsersPointsList(
            @Field("UserConfigRSKey") int UserConfigRSKey
    );

    /**
     * Fetches one point by its ID.
     */
    @FormUrlEncoded
    @POST("GetSinglePointDetails")
    Call<String> UsersPointsDetails(
            @Field("PointsID") int PointsID,
            @Field("UserConfigRSKey") int UserConfigRSKey
    );

    /**
     * Takes the same fields as GetSinglePointDetails but posts them to a different action.
     */
    @FormUrlEncoded
    @POST("UpdatePointClicked")
    Call<String> UpdatePointUserClicked(
            @Field("PointsID") int PointsID,
            @Field("UserConfigRSKey") int UserConfigRSKey
    );
}
