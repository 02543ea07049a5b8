/*
 * Robolectric tests of the activation screen reached through the launcher. setUp empties the
 * database and routes HTTP through the activation server via the JVM proxy setting. answerWith
 * swaps in a local server that gives every request a fixed body. Each test checks the message
 * shown, that the loading bar is hidden, that no playlist URL is stored and that no next screen
 * starts. Both servers are stopped in tearDown.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.prefs;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.Caldarel.ikaplayer.stubs.ActivationServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivationServer activationServer;
    private HttpServer ownServer;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        activationServer = new ActivationServer();
        // Routes the app's HTTP requests to this server through the JVM's proxy properties.
        activationServer.useAsProxy();
    }

    @After
    public void tearDown() {
        activationServer.stop();
        // ownServer exists only in tests that called answerWith.
        if (ownServer != null) ownServer.stop(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForMessage(Activity activity, int message) {
        waitUntil(() -> text(activity, R.id.errorTextView).equals(activity.getString(message)));
        // The loading bar must be gone once a message is shown; a bar left visible fails the test.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgressBar).getVisibility());
    }

    /** Answers every request with 200 and this body, reached through the same proxy setting. */
    private void answerWith(String body) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        ownServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ownServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 encoding, which can be larger
            // than the string's character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        ownServer.start();
        // Only the proxy port is changed, so the rest of the proxy setting from setUp stays as it
        // is and requests now reach this server.
        System.setProperty("http.proxyPort", String.valueOf(ownServer.getAddress().getPort()));
    }

    @Test
    public void refusedDeviceShowsItsMacAndPriceAndStaysLocked() throws Exception {
        Activity activity = TestSupport.startLauncher();
        waitForMessage(activity, R.string.error_device_not_found);
        String mac = text(activity, R.id.macAddressTextView);
        // The MAC address must be six upper-case hex pairs separated by colons; on failure, the
        // value becomes the assertion message.
        assertTrue(mac, mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals(activity.getString(R.string.activation_price), text(activity, R.id.activationPrice));
        // Opening the screen sends exactly one activation request.
        assertEquals(1, activationServer.requestCount());

        // Continue sends the request again, raising the server's count to two, and the device is
        // still refused.
        activity.findViewById(R.id.continueButton).performClick();
        waitUntil(() -> activationServer.requestCount() == 2);
        waitForMessage(activity, R.string.error_device_not_found);

        // A refused device stores no playlist URL, starts no next screen and stays on this one.
        assertNull(prefs().getString(Constants.KEY_PLAYLIST_URL, null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // A second launch shows the same MAC address, so it stays the same across launches.
        Activity second = TestSupport.startLauncher();
        waitForMessage(second, R.string.error_device_not_found);
        assertEquals(mac, text(second, R.id.macAddressTextView));
    }

    @Test
    public void noActivePlaylistIsRefused() throws Exception {
        // The only playlist has the status "expired", so no active playlist is found and the
        // inactive subscription message is shown.
        answerWith("[{\"playlist_name\":\"Ancienne\",\"status\":\"expired\",\"api_credentials\":"
                + "{\"server_url\":\"http://127.0.0.1:9\",\"username\":\"u\",\"password\":\"p\"}}]");
        Activity activity = TestSupport.startLauncher();
        waitForMessage(activity, R.string.error_inactive_subscription);
        assertNull(prefs().getString(Constants.KEY_PLAYLIST_URL, null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bodyThatIsNoPlaylistArrayIsRefused() throws Exception {
        // A JSON object where a playlist array is expected is reported as an invalid server
        // response.
        answerWith("{\"error\":\"maintenance\"}");
        Activity activity = TestSupport.startLauncher();
        waitForMessage(activity, R.string.error_invalid_server_response);
        assertNull(prefs().getString(Constants.KEY_PLAYLIST_URL, null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
