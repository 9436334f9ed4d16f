/*
 * Runs the three screens under Robolectric against a MockWebServer whose replies are wrapped by
 * Asmx.reply. Each test queues its reply first, launches the activity, and runs the main looper
 * with waitFor until the asynchronous reply has changed the screen. It then reads the recorded
 * request to check what was sent. Opened points are seeded through the same "PointsId" preferences
 * that the detail screen writes.
 */
package com.evsalin.pool.rewards.activityclass;

import static com.evsalin.pool.rewards.Asmx.reply;
import static com.evsalin.pool.rewards.Asmx.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalin.pool.rewards.Asmx;
import com.evsalin.pool.rewards.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The 2000dp height lets the list lay out every row as a child, so getChildAt can reach all six
 * rows of the longest list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScreensTest {

    /**
     * Every placeholder refers to the first argument, so one ID fills each field. For 7 that gives
     * title "Coins 7", details "Get 7", views "70", and a date field that starts with "07".
     */
    private static final String POINT = "{\"PointsID\":%d,\"PointsTitle\":\"Coins %1$d\",\"PointsDetails\":\"Get %1$d\","
            + "\"PointsURL\":\"https://rewards.example/%1$d\",\"PointsDate\":\"0%1$d-Dec-2026\",\"PointsUserViewed\":\"%1$d0\"}";

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it; Asmx.server
     * also sets the app's base URL property to point at it.
     */
    @Rule
    public MockWebServer server = Asmx.server();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pointsListShowsBannersGreysOpenedPointsAndOpensATappedOne() throws Exception {
        // Marks point 2 as opened, so its row, child 1, should get the grey background.
        prefs().edit().putString("Set", "[\"2\"]").commit();
        StringBuilder points = new StringBuilder();
        for (int id = 1; id <= 5; id++) {
            points.append(id > 1 ? "," : "[").append(String.format(POINT, id));
        }
        server.enqueue(reply(points + "]"));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Five points plus the banner inserted after the fourth make six children.
        waitFor(() -> list.getChildCount() == 6);

        assertEquals("UserConfigRSKey=1", server.takeRequest().getBody().readUtf8());
        assertEquals("Coins 1 01-Dec-2026 10", text(list.getChildAt(0)));
        assertEquals(Color.WHITE, background(list.getChildAt(0)));
        assertEquals(Color.parseColor("#e5e5e5"), background(list.getChildAt(1)));
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.ad_banner).getVisibility());
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.lin_item).getVisibility());
        // With no item animator, the change rebinds the same holder in place, so a single child in
        // ad_banner shows that rebinding does not add a second ad view.
        list.setItemAnimator(null);
        list.getAdapter().notifyItemChanged(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) list.getChildAt(4).findViewById(R.id.ad_banner)).getChildCount());
        // Child 5 is point 5, shifted one place by the banner at index 4.
        list.getChildAt(5).findViewById(R.id.lin_item).performClick();
        assertOpens(activity, 5);
    }

    @Test
    public void withoutNetworkAScreenShowsAMessageAndMakesNoCall() {
        // A null active network makes the screen take its no-network branch before any request is
        // made.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aFailedCallShowsAMessage() throws Exception {
        // A 500 reply leaves Retrofit's body null, which PointsCallback treats as a failure.
        server.enqueue(reply("System.InvalidOperationException: Missing parameter").setResponseCode(500));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The service could not be reached", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsListShowsSentPointsWithoutOpenButtons() throws Exception {
        server.enqueue(reply("[" + String.format(POINT, 4) + "," + String.format(POINT, 9) + "]"));
        Activity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // This screen inserts no banners, so two points make exactly two children.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("/svc/GetNotification", server.takeRequest().getPath());
        assertEquals("Coins 4 04-Dec-2026 40", text(list.getChildAt(0)));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lin_openbtn).getVisibility());
        // Here the whole row is clicked, not lin_item as in the main list.
        list.getChildAt(1).performClick();
        assertOpens(activity, 9);
    }

    @Test
    public void detailShowsThePointAndRecordsItAsOpenedOnce() throws Exception {
        prefs().edit().putString("Set", "[\"3\"]").commit();
        Activity activity = openDetail("[" + String.format(POINT, 7) + "]");
        assertEquals("Coins 7", text(activity, R.id.txt_title));
        assertEquals("Get 7", text(activity, R.id.txt_details));
        assertEquals("07-Dec-2026", text(activity, R.id.txt_date));
        // Loading the same point a second time must not add its ID again; the seeded "3" stays
        // first.
        openDetail("[" + String.format(POINT, 7) + "]");
        assertEquals("[\"3\",\"7\"]", prefs().getString("Set", ""));
    }

    @Test
    public void collectReportsTheClickAndOpensTheUrl() throws Exception {
        Activity activity = openDetail("[" + String.format(POINT, 7) + "]");
        // Queued as the reply to the click report that the Collect tap sends.
        server.enqueue(reply("4"));
        activity.findViewById(R.id.btn_collect).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://rewards.example/7", view.getDataString());
        // takeRequest blocks until the report reaches the server, because the report is enqueued
        // asynchronously and the intent is started without waiting for it.
        RecordedRequest clicked = server.takeRequest();
        assertEquals("/svc/UpdatePointClicked", clicked.getPath());
        assertEquals("PointsID=7&UserConfigRSKey=1", clicked.getBody().readUtf8());
    }

    @Test
    public void anUnknownPointShowsAMessageAndCloses() throws Exception {
        Activity activity = openDetail("[]");
        // The empty array makes the screen finish without filling any text view.
        assertTrue(activity.isFinishing());
        assertEquals("This point is no longer available", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.txt_title));
    }

    private Activity openDetail(String reply) throws Exception {
        server.enqueue(reply(reply));
        Intent intent = new Intent(context, DetailActivity.class).putExtra("PointsId", 7);
        Activity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Waits for either outcome: a filled title after a real point, or finishing after an empty
        // array.
        waitFor(() -> activity.isFinishing() || text(activity, R.id.txt_title).length() > 0);
        // Taking the request here consumes it, so later takeRequest calls in the same test see
        // only later requests.
        assertEquals("PointsID=7&UserConfigRSKey=1", server.takeRequest().getBody().readUtf8());
        return activity;
    }

    private static void assertOpens(Activity activity, int pointsId) {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next screen
        // that was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pointsId, next.getIntExtra("PointsId", 0));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("PointsId", Context.MODE_PRIVATE);
    }

    private static String text(View row) {
        // Joins title, date and views with spaces; for point 1 the result starts with "Coins 1"
        // and ends with "10".
        return text(row, R.id.txt_tilte) + " " + text(row, R.id.txt_date) + " " + text(row, R.id.txt_view);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int background(View row) {
        // The cast assumes that lin_item's background is a plain color drawable.
        return ((ColorDrawable) row.findViewById(R.id.lin_item).getBackground()).getColor();
    }
}
