package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.Caldarel.ikaplayer.stubs.PanelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = TestSupport.fullPanel();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private static ActivityController<PlayerActivity> start(String url, String name, long startPosition) {
        Intent intent = new Intent(TestSupport.app(), PlayerActivity.class)
                .putExtra("channel_url", url).putExtra("channel_name", name).putExtra("START_POSITION", startPosition);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static PlayerActivity open(String url, String name, long startPosition) {
        return start(url, name, startPosition).get();
    }

    /** Two taps at x on the player view, 100 ms apart, as a finger gives them. */
    private static void doubleTap(PlayerView playerView, float x) {
        long time = SystemClock.uptimeMillis();
        for (long down : new long[] {time, time + 150}) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(down, action == MotionEvent.ACTION_DOWN ? down : down + 50, action, x, playerView.getHeight() / 2f, 0);
                playerView.dispatchTouchEvent(event);
                event.recycle();
            }
        }
    }

    @Test
    public void playsTheStreamFromTheStartPositionAndReturnsWhereItStopped() {
        String path = "/movie/demo/secret/201.mkv";
        PlayerActivity activity = open(panel.url() + path, "Le Grand Bleu", 3000);
        PlayerView playerView = activity.findViewById(R.id.player_view);
        Player player = playerView.getPlayer();
        assertEquals("Le Grand Bleu", ((TextView) playerView.findViewById(R.id.player_title_text)).getText().toString());
        waitUntil(player::isPlaying);
        assertTrue(panel.requests().contains(path));
        assertTrue(player.getCurrentPosition() >= 3000);

        playerView.findViewById(R.id.play_pause_button).performClick();
        waitUntil(() -> !player.isPlaying());
        playerView.findViewById(R.id.play_pause_button).performClick();
        waitUntil(player::isPlaying);

        List<String> toasts = new ArrayList<>();
        List<Integer> modes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            playerView.findViewById(R.id.aspect_ratio_button).performClick();
            toasts.add(ShadowToast.getTextOfLatestToast());
            modes.add(playerView.getResizeMode());
        }
        assertEquals(List.of("Largeur fixe", "Hauteur fixe", "Remplir", "Zoom", "Ajusté"), toasts);
        assertEquals(List.of(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT), modes);

        long position = player.getCurrentPosition();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getLongExtra("LAST_POSITION", -1) >= position);
    }

    @Test
    public void doubleTapSeeksTenSecondsOnTheRightAndLeftThirds() {
        PlayerActivity activity = open(panel.url() + "/movie/demo/secret/201.mkv", "Le Grand Bleu", 30000);
        PlayerView playerView = activity.findViewById(R.id.player_view);
        Player player = playerView.getPlayer();
        waitUntil(player::isPlaying);

        long position = player.getCurrentPosition();
        doubleTap(playerView, playerView.getWidth() * 5 / 6f);
        assertEquals("+10s", ShadowToast.getTextOfLatestToast());
        assertEquals(position + 10000, player.getCurrentPosition(), 500);

        position = player.getCurrentPosition();
        doubleTap(playerView, playerView.getWidth() / 6f);
        assertEquals("-10s", ShadowToast.getTextOfLatestToast());
        assertEquals(position - 10000, player.getCurrentPosition(), 500);
    }

    @Test
    public void leavingWhilePausedKeepsThePlaceForTheNextStartAndTheResult() {
        ActivityController<PlayerActivity> controller = start(panel.url() + "/movie/demo/secret/201.mkv", "Le Grand Bleu", 3000);
        PlayerView playerView = controller.get().findViewById(R.id.player_view);
        Player player = playerView.getPlayer();
        waitUntil(player::isPlaying);
        playerView.findViewById(R.id.play_pause_button).performClick();
        waitUntil(() -> !player.isPlaying());
        player.seekTo(70000);
        waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        long paused = player.getCurrentPosition();

        controller.pause().stop().restart().resume();
        Player restarted = playerView.getPlayer();
        waitUntil(restarted::isPlaying);
        assertEquals(paused, restarted.getCurrentPosition(), 2000);

        long position = restarted.getCurrentPosition();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(controller.get()).getResultIntent().getLongExtra("LAST_POSITION", -1) >= position);
    }

    @Test
    public void emptyUrlIsRefusedWithoutResult() {
        PlayerActivity activity = open("", "Vide", 0);
        assertEquals("URL du flux invalide.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
