/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload is shown as a
 * local notification that opens NotificationActivity. Each new token is registered with the server
 * through InsertUsers. Every notification uses ID 1, so a new one replaces the one still showing.
 * On Android O and later, the channel is created before every post.
 */
package com.evsalin.pool.rewards.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evsalin.pool.rewards.R;
import com.evsalin.pool.rewards.activityclass.NotificationActivity;
import com.evsalin.pool.rewards.apiclass.ApiClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Data-only messages carry no notification payload
        if (message.getNotification() == null) {
            return;
        }

        String title = message.getNotification().getTitle();

        String body = message.getNotification().getBody();

        // The arguments go in the order body, then title, to match the parameters.
        SendNotificatios(body, title);
    }

    @Override
    public void onNewToken(String token) {

        super.onNewToken(token);

        // The new token is registered on every token refresh, not only on first install.
        getUserInfo(token);
    }

    public void SendNotificatios(String str_body, String str_title) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, NotificationActivity.class);

        // CLEAR_TOP drops any activities above an existing NotificationActivity instead of
        // stacking a new one on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The fixed request code 1 with UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras. ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel ID is the package name, which matches the channel created below for Android
        // O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getPackageName())
                .setSmallIcon(R.drawable.rewards_logo_48)
                .setContentTitle(str_title)
                .setContentText(str_body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Notification channels exist only from API 26, so older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationManager.notify(1, notificationBuilder.build());
        } else {

            String notifcationChannelID = getPackageName();

            String notificationChanelName = "NORTHWIND_8BALL_POOL_REWARDS";

            NotificationChannel notificationChannel = new NotificationChannel(
                    notifcationChannelID,
                    notificationChanelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            // The channel description takes the body of the message being shown.
            notificationChannel.setDescription(str_body);

            notificationManager.createNotificationChannel(notificationChannel);

            notificationManager.notify(1, notificationBuilder.build());
        }
    }


    public void getUserInfo(String token) {

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // The pattern gives day, short month name and four-digit year, and uses the default
        // locale, so the month name follows the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        String strSaveDate = simpleDateFormat.format(date);

        Locale locale = getResources().getConfiguration().locale;
        // getCountry gives an empty string when the locale has no region.
        String CountryCode = locale.getCountry();

        ApiClient apiClient = new ApiClient();

        Call<String> call = apiClient.getApiService()
                .InsertUsers(
                        token,
                        CountryCode,
                        strSaveDate,
                        "",
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        true,
                        Integer.parseInt(getString(R.string.config_key))
                );

        // The reply and any failure are ignored, so a failed registration is not retried here.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
