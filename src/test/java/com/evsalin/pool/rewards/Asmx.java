package com.evsalin.pool.rewards;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Points the app at a MockWebServer that answers as the ASMX service does. */
public class Asmx {

    public static MockWebServer server() {
        MockWebServer server = new MockWebServer();
        System.setProperty("api.base.url", server.url("/svc/").toString());
        return server;
    }

    public static MockResponse reply(String text) {
        return new MockResponse().setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<string xmlns=\"http://tempuri.org/\">" + text + "</string>");
    }

    /** Runs the main looper until the reply that the app waits for has been handled. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no reply reached the screen");
    }
}
