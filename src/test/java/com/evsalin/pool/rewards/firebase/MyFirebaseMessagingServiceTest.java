/*
 * Drives the messaging service directly with RemoteMessage bundles and reads what it posts from
 * Robolectric's NotificationManager shadow. A bundle with notification keys must post one
 * notification that opens the notifications screen, and a data-only bundle must post none. A new
 * token must send a registration request to the MockWebServer.
 */
package com.evsalin.pool.rewards.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import com.evsalin.pool.rewards.Asmx;
import com.evsalin.pool.rewards.activityclass.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Rule
    public MockWebServer server = Asmx.server();

    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /**
     * Returns how many notifications the manager holds after the message, counting everything the
     * service has posted so far in the test.
     */
    private int posted(Bundle message) {
        service.onMessageReceived(new RemoteMessage(message));
        return shadowOf(service.getSystemService(NotificationManager.class)).size();
    }

    @Test
    public void aNotificationMessagePostsANotificationThatOpensTheNotificationsScreen() {
        Bundle message = new Bundle();
        // The "gcm.n." keys are where RemoteMessage finds a notification payload; without them, as
        // in the data-only test, the message carries only data.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New reward");
        message.putString("gcm.n.body", "Collect your spins");
        assertEquals(1, posted(message));

        // The notification is looked up under ID 1, so the service must post it with that ID.
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("New reward", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Collect your spins", notification.extras.getString(Notification.EXTRA_TEXT));
        // The expected channel ID is the app's package name.
        assertEquals(service.getPackageName(), notification.getChannelId());
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        message.putString("reward", "spins");
        assertEquals(0, posted(message));
    }

    @Test
    public void aNewTokenRegistersTheDevice() throws Exception {
        server.enqueue(Asmx.reply("1"));
        service.onNewToken("token-1");
        // Registration runs off the test thread, so the wait is bounded at ten seconds; if nothing
        // arrives, takeRequest returns null.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/svc/InsertUsers", request.getPath());
        String body = request.getBody().readUtf8();
        // The form fields must appear in this order. The date must be two digits, a capitalised
        // three-letter month and a four-digit year, and UserToken is sent empty. The body is
        // passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.matches("UserAndroidID=token-1&CountryCode=US&DateOfRegistration=\\d\\d-[A-Z][a-z]{2}-\\d{4}"
                + "&UserToken=&AndroidVersionDetails=" + Build.VERSION.RELEASE + "&AndroidOtherDetails=" + Build.MODEL
                + "&isActive=true&UserConfigRSKey=1"));
    }
}
