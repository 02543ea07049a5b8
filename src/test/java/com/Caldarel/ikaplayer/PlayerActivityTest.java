/*
 * Drives PlayerActivity under Robolectric and checks playback, controls, gestures, lifecycle
 * handling, subtitle choice and the refusal of bad input. Each test starts the activity with the
 * channel_url, channel_name and START_POSITION extras. It reads the outcome from the player view's
 * Player, the latest toast or dialog, and the LAST_POSITION extra of the result intent. A fresh
 * stub panel from TestSupport.fullPanel serves the stream in every test and is stopped afterwards;
 * the subtitle test instead writes its own Matroska file with join and element and plays it from a
 * file URI. Checks go through waitUntil because the player reaches its states asynchronously.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.C;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Stub panel recreated before each test and stopped after it, so requests recorded in one test
     * never show up in another.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = TestSupport.fullPanel();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /**
     * setup() takes the activity through create, start and resume; returning the controller lets a
     * test go on to pause, stop, restart or destroy it.
     */
    private static ActivityController<PlayerActivity> start(String url, String name, long startPosition) {
        Intent intent = new Intent(TestSupport.app(), PlayerActivity.class)
                .putExtra("channel_url", url).putExtra("channel_name", name).putExtra("START_POSITION", startPosition);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /**
     * For tests that only need the resumed activity, not its lifecycle controller.
     */
    private static PlayerActivity open(String url, String name, long startPosition) {
        return start(url, name, startPosition).get();
    }

    /** Two taps at x on the player view, 100 ms apart, as a finger gives them. */
    private static void doubleTap(PlayerView playerView, float x) {
        long time = SystemClock.uptimeMillis();
        for (long down : new long[] {time, time + 150}) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Down times are t and t+150, and each up follows its down by 50 ms, which leaves
                // 100 ms between the first up and the second down; y is the vertical middle of the
                // view.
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
        // The player prepares asynchronously, so the test waits for playback before checking the
        // request log and the position.
        waitUntil(player::isPlaying);
        assertTrue(panel.requests().contains(path));
        // The 3000 ms START_POSITION must be honoured: playback may not sit earlier than where it
        // was asked to begin.
        assertTrue(player.getCurrentPosition() >= 3000);

        // The same button toggles: the first click pauses and the second resumes.
        playerView.findViewById(R.id.play_pause_button).performClick();
        waitUntil(() -> !player.isPlaying());
        playerView.findViewById(R.id.play_pause_button).performClick();
        waitUntil(player::isPlaying);

        List<String> toasts = new ArrayList<>();
        List<Integer> modes = new ArrayList<>();
        // Five clicks walk the whole resize-mode cycle; each click must change the mode and show a
        // toast naming it, and the fifth lands on RESIZE_MODE_FIT ("Ajusté").
        for (int i = 0; i < 5; i++) {
            playerView.findViewById(R.id.aspect_ratio_button).performClick();
            toasts.add(ShadowToast.getTextOfLatestToast());
            modes.add(playerView.getResizeMode());
        }
        assertEquals(List.of("Largeur fixe", "Hauteur fixe", "Remplir", "Zoom", "Ajusté"), toasts);
        assertEquals(List.of(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT), modes);

        // Playback keeps running until back is handled, so the returned position may only be equal
        // to this one or later.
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
        // Five sixths of the width is the middle of the right third; one sixth, used below, is the
        // middle of the left third.
        doubleTap(playerView, playerView.getWidth() * 5 / 6f);
        assertEquals("+10s", ShadowToast.getTextOfLatestToast());
        // 500 ms of slack covers the time playback advances between reading the position and the
        // seek.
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
        // Seeking while paused and then waiting for STATE_READY fixes the position the restart
        // must come back to, about 70 s.
        player.seekTo(70000);
        waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        long paused = player.getCurrentPosition();

        // Replays leaving and coming back; the activity is expected to give the view a player that
        // plays again and resumes within 2 s of the paused spot.
        controller.pause().stop().restart().resume();
        // The view is asked again because after the restart it may hold another Player instance.
        Player restarted = playerView.getPlayer();
        waitUntil(restarted::isPlaying);
        assertEquals(paused, restarted.getCurrentPosition(), 2000);

        long position = restarted.getCurrentPosition();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(controller.get()).getResultIntent().getLongExtra("LAST_POSITION", -1) >= position);
    }

    @Test
    public void aPlayerKeptInPictureInPictureIsReleasedByTheNextStartAndByDestroy() {
        ActivityController<PlayerActivity> controller = start(panel.url() + "/movie/demo/secret/201.mkv", "Le Grand Bleu", 3000);
        PlayerView playerView = controller.get().findViewById(R.id.player_view);
        Player player = playerView.getPlayer();
        waitUntil(player::isPlaying);
        // userLeaving before pause is the hint that sends the activity into picture-in-picture,
        // and the player must keep playing through stop.
        controller.userLeaving().pause().stop();
        assertTrue(controller.get().isInPictureInPictureMode());
        assertTrue(player.isPlaying());

        // Restart must give the view a new player and leave the one kept for picture-in-picture in
        // STATE_IDLE.
        controller.restart();
        Player restarted = playerView.getPlayer();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        waitUntil(restarted::isPlaying);
        // Destroy must in turn leave the second player idle.
        controller.stop().destroy();
        assertEquals(Player.STATE_IDLE, restarted.getPlaybackState());
    }

    /** The parts one after the other: strings as UTF-8, the rest as bytes. */
    private static byte[] join(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Any part that is not a String is cast to byte[], so a part of another type throws
        // ClassCastException.
        for (Object part : parts) out.writeBytes(part instanceof String ? ((String) part).getBytes(StandardCharsets.UTF_8) : (byte[]) part);
        return out.toByteArray();
    }

    /** A Matroska element: its id, an eight-byte size and the content. */
    private static byte[] element(int id, Object... content) {
        byte[] body = join(content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes only the id's significant bytes, big-endian, skipping leading zero bytes: 0x4282
        // gives 42 82, and 0xAE gives the single byte AE.
        for (int shift = 24; shift >= 0; shift -= 8) if (id >>> shift != 0) out.write(id >>> shift);
        // In EBML a first size byte of 0x01 marks an eight-byte size, leaving seven bytes for the
        // length itself.
        out.write(1);
        // The seven length bytes, big-endian, each taking the low 8 bits after the shift: a 7-byte
        // body gives 00 00 00 00 00 00 07.
        for (int shift = 48; shift >= 0; shift -= 8) out.write((int) ((long) body.length >>> shift));
        out.writeBytes(body);
        return out.toByteArray();
    }

    private static boolean subtitlesSelected(Player player) {
        // True when any text track group is selected, which is how these tests tell whether
        // subtitles are on.
        return player.getCurrentTracks().getGroups().stream().anyMatch(group -> group.getType() == C.TRACK_TYPE_TEXT && group.isSelected());
    }

    @Test
    public void theOffEntryHidesADefaultSubtitleTrackAndPickingItShowsItAgain() throws Exception {
        // deleteOnExit removes the file when the JVM exits, not at the end of this test.
        File file = File.createTempFile("subtitled", ".mkv");
        file.deleteOnExit();
        byte[] one = {1};
        // Nested elements holding one S_TEXT/UTF8 track tagged "fre" and the text "Bonjour".
        Files.write(file.toPath(), join(element(0x1A45DFA3, element(0x4282, "matroska")), element(0x18538067,
                element(0x1549A966),
                element(0x1654AE6B, element(0xAE, element(0xD7, one), element(0x73C5, one), element(0x83, new byte[] {0x11}),
                        element(0x86, "S_TEXT/UTF8"), element(0x88, one), element(0x22B59C, "fre"))),
                element(0x1F43B675, element(0xE7, new byte[] {0}),
                        element(0xA0, element(0xA1, new byte[] {(byte) 0x81, 0, 0, 0}, "Bonjour"), element(0x9B, new byte[] {0x13, (byte) 0x88}))))));
        PlayerActivity activity = open(Uri.fromFile(file).toString(), "Sous-titré", 0);
        PlayerView playerView = activity.findViewById(R.id.player_view);
        Player player = playerView.getPlayer();
        View subtitlesButton = playerView.findViewById(R.id.subtitles_button);
        // The button only counts once it is visible and the track is already selected without any
        // user choice.
        waitUntil(() -> subtitlesButton.getVisibility() == View.VISIBLE && subtitlesSelected(player));

        // The dialog is reopened each round: entry 0 is the off entry and must deselect every text
        // group, and entry 1 is the track, listed as "fr", which must be selected again.
        for (int entry : new int[] {0, 1}) {
            subtitlesButton.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(List.of("Désactivé", "fr"), List.of(dialog.getListView().getItemAtPosition(0), dialog.getListView().getItemAtPosition(1)));
            // With a null view the list's item listener still runs, with position and id both set
            // to the entry.
            dialog.getListView().performItemClick(null, entry, entry);
            waitUntil(() -> subtitlesSelected(player) == (entry == 1));
        }
    }

    @Test
    public void emptyUrlIsRefusedWithoutResult() {
        // An empty URL must be refused before playback: a toast, the activity finishing,
        // RESULT_CANCELED and no result intent, so the caller gets no LAST_POSITION.
        PlayerActivity activity = open("", "Vide", 0);
        assertEquals("URL du flux invalide.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
