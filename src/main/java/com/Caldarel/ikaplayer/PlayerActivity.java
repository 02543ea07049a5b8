/*
 * Full-screen playback screen for one stream. onCreate wires the views and reads the URL, title,
 * start position and origin screen from the launching Intent, and onStart builds a fresh ExoPlayer
 * that plays from startPosition. releasePlayer stores the reached position in startPosition before
 * freeing the player, so each stop and start cycle resumes where playback left off, and finish
 * reports that position back as LAST_POSITION. The controls offer play/pause, audio and subtitle
 * pickers fed by the track lists that the player listener refills, and a resize-mode cycle; touch
 * devices also get double-tap seeking. Pressing Home while playing enters picture-in-picture,
 * during which pausing and releasing are skipped.
 */
package com.Caldarel.ikaplayer;

import android.app.PictureInPictureParams;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity {

    private PlayerView playerView;
    private ExoPlayer player;
    private String streamUrl;
    private String streamName;
    private ProgressBar progressBar;
    private GestureDetector gestureDetector;
    private ImageButton playPauseButton;
    private TextView playerTitleTextView;
    /**
     * Screen to return to after picture-in-picture; it stays null when the origin_activity extra
     * is missing or not a Class, and back then opens HomeActivity instead.
     */
    private Class<?> originActivityClass;

    private ImageButton audioTrackButton, subtitlesButton, aspectRatioButton;
    /**
     * Filled by onTracksChanged with supported, non-empty groups only; the selection dialog
     * indexes into these lists, so their order is the order of the dialog entries.
     */
    private final ArrayList<Tracks.Group> audioTrackGroups = new ArrayList<>();
    private final ArrayList<Tracks.Group> subtitleTrackGroups = new ArrayList<>();

    /**
     * Position in ms for the next player to seek to: first the START_POSITION extra, then whatever
     * releasePlayer saved.
     */
    private long startPosition = 0;

    // Tracks whether the activity has come back from picture-in-picture mode
    private boolean isRestoredFromPip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar);
        playPauseButton = playerView.findViewById(R.id.play_pause_button);
        playerTitleTextView = playerView.findViewById(R.id.player_title_text);
        audioTrackButton = playerView.findViewById(R.id.audio_track_button);
        subtitlesButton = playerView.findViewById(R.id.subtitles_button);
        aspectRatioButton = playerView.findViewById(R.id.aspect_ratio_button);

        // The buttons sit inside the PlayerView's controller layout, which is why they are looked
        // up through playerView; their listeners are attached here even though the player is only
        // built in onStart.
        setupActionButtons();

        streamUrl = getIntent().getStringExtra("channel_url");
        streamName = getIntent().getStringExtra("channel_name");
        // Defaults to 0, so a launch without START_POSITION plays from the beginning.
        startPosition = getIntent().getLongExtra("START_POSITION", 0);

        Serializable extra = getIntent().getSerializableExtra("origin_activity");
        // The instanceof check leaves the field null instead of throwing when the extra is absent
        // or of another type.
        if (extra instanceof Class) { originActivityClass = (Class<?>) extra; }

        // Double-tap seeking is wired only on non-TV devices.
        if (!isTV()) { setupDoubleTapGesture(); }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Only after coming back from PiP is the origin screen started explicitly;
                // otherwise the activity just finishes.
                if (isRestoredFromPip) {
                    // If we came back from PiP, we manually return to the origin activity
                    if (originActivityClass != null) {
                        Intent intent = new Intent(PlayerActivity.this, originActivityClass);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the origin
                        // screen and drops activities above it instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(PlayerActivity.this, HomeActivity.class));
                    }
                }
                // Reached in both branches; the finish override attaches LAST_POSITION when a
                // player still exists.
                finish();
            }
        });
    }

    private void setupDoubleTapGesture() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (player == null) return false;
                // The view is split into thirds: on a 1080 px wide view, a double tap with x below
                // 360 seeks back, above 720 seeks forward, and in the middle third nothing moves
                // though the tap is still consumed.
                float screenWidth = playerView.getWidth();
                float touchX = e.getX();
                if (touchX < screenWidth / 3) {
                    // seekBack and seekForward use the 10000 ms increments set in
                    // initializePlayer, matching the toast text.
                    player.seekBack();
                    Toast.makeText(PlayerActivity.this, "-10s", Toast.LENGTH_SHORT).show();
                } else if (touchX > 2 * screenWidth / 3) {
                    player.seekForward();
                    Toast.makeText(PlayerActivity.this, "+10s", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // Returning false lets the PlayerView's own touch handling run as well, so the detector
        // only observes the events.
        playerView.setOnTouchListener((v, event) -> { gestureDetector.onTouchEvent(event); return false; });
    }

    private boolean isTV() {
        UiModeManager manager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private void setupActionButtons() {
        aspectRatioButton.setOnClickListener(v -> toggleAspectRatio());
        audioTrackButton.setOnClickListener(v -> showTrackSelectionDialog(C.TRACK_TYPE_AUDIO, "Choisir une piste audio"));
        subtitlesButton.setOnClickListener(v -> showTrackSelectionDialog(C.TRACK_TYPE_TEXT, "Choisir les sous-titres"));
        playPauseButton.setOnClickListener(v -> {
            // Ignored while no player exists, for example between onStop and the next onStart.
            if (player != null) { if (player.isPlaying()) player.pause(); else player.play(); }
        });
    }

    private void initializePlayer() {
        // A missing or empty URL closes the screen before any player is created, so player stays
        // null.
        if (streamUrl == null || streamUrl.isEmpty()) { Toast.makeText(this, "URL du flux invalide.", Toast.LENGTH_LONG).show(); finish(); return; }
        // Both seek increments are 10 s, which is what the double-tap toasts announce.
        player = new ExoPlayer.Builder(this).setSeekBackIncrementMs(10000).setSeekForwardIncrementMs(10000).build();
        playerView.setPlayer(player);
        if (playerTitleTextView != null) { playerTitleTextView.setText(streamName); }
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(streamUrl)).build();
        player.setMediaItem(mediaItem);
        // Seeking before prepare sets where playback begins; startPosition is 0 on a fresh launch
        // without an extra.
        player.seekTo(startPosition);
        player.addListener(new Player.Listener() {
            // The spinner shows only while buffering and is hidden in every other state.
            @Override public void onPlaybackStateChanged(int playbackState) { progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE); }
            @Override public void onIsPlayingChanged(boolean isPlaying) { if (playPauseButton != null) { playPauseButton.setImageDrawable(ContextCompat.getDrawable(PlayerActivity.this, isPlaying ? R.drawable.ic_pause_circle : R.drawable.ic_play_circle)); } }
            // Only connection failures, connection timeouts and unsupported containers get
            // specific messages; every other error code shows the generic one.
            @Override public void onPlayerError(@NonNull PlaybackException error) { String errorMessage = "Une erreur de lecture est survenue."; if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED || error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) { errorMessage = "Erreur de connexion. Vérifiez votre réseau."; } else if (error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED) { errorMessage = "Format du flux non supporté."; } Toast.makeText(PlayerActivity.this, errorMessage, Toast.LENGTH_LONG).show(); }
            // Both lists are rebuilt from scratch on every change. The audio button appears only
            // with at least two audio groups, since one leaves nothing to choose, while the
            // subtitles button appears with one or more text groups because the dialog also offers
            // an off entry.
            @Override public void onTracksChanged(@NonNull Tracks tracks) { audioTrackGroups.clear(); subtitleTrackGroups.clear(); for (Tracks.Group group : tracks.getGroups()) { if (group.isSupported() && group.length > 0) { if (group.getType() == C.TRACK_TYPE_AUDIO) audioTrackGroups.add(group); else if (group.getType() == C.TRACK_TYPE_TEXT) subtitleTrackGroups.add(group); } } audioTrackButton.setVisibility(audioTrackGroups.size() > 1 ? View.VISIBLE : View.GONE); subtitlesButton.setVisibility(subtitleTrackGroups.isEmpty() ? View.GONE : View.VISIBLE); }
        });
        // prepare starts loading the media item, and play makes it start as soon as it is ready.
        player.prepare();
        player.play();
    }

    /**
     * The modulo cycle relies on Media3's five resize modes being numbered 0 to 4: from
     * RESIZE_MODE_ZOOM (4), (4 + 1) % 5 gives 0, RESIZE_MODE_FIT, so the cycle wraps; the toast
     * names the mode just applied.
     */
    private void toggleAspectRatio() { int currentMode = playerView.getResizeMode(); int nextMode = (currentMode + 1) % 5; playerView.setResizeMode(nextMode); String modeMessage = ""; switch(nextMode) { case AspectRatioFrameLayout.RESIZE_MODE_ZOOM: modeMessage = "Zoom"; break; case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT: modeMessage = "Hauteur fixe"; break; case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH: modeMessage = "Largeur fixe"; break; case AspectRatioFrameLayout.RESIZE_MODE_FILL: modeMessage = "Remplir"; break; case AspectRatioFrameLayout.RESIZE_MODE_FIT: modeMessage = "Ajusté"; break; } Toast.makeText(this, modeMessage, Toast.LENGTH_SHORT).show(); }
    /**
     * For text tracks, index 0 is "Désactivé", so dialog item `which` maps to group `which - 1`;
     * audio maps one-to-one. With no selected audio group, nothing is checked (-1). For text it
     * defaults to 0. Names fall back from label to language to "Piste n". Each override picks
     * track 0 of its group and enables text again; index 0 clears text overrides and disables text, so
     * a default or forced track is hidden too.
     */
    private void showTrackSelectionDialog(int trackType, String title) { ArrayList<Tracks.Group> trackGroups = (trackType == C.TRACK_TYPE_AUDIO) ? audioTrackGroups : subtitleTrackGroups; if (trackGroups.isEmpty()) return; final ArrayList<String> trackNames = new ArrayList<>(); int currentSelectionIndex = -1; if (trackType == C.TRACK_TYPE_TEXT) { trackNames.add("Désactivé"); } for (int i = 0; i < trackGroups.size(); i++) { Tracks.Group group = trackGroups.get(i); String name = group.getTrackFormat(0).label; String lang = group.getTrackFormat(0).language; if (name == null || name.isEmpty()) name = (lang != null && !lang.isEmpty()) ? lang : "Piste " + (i + 1); trackNames.add(name); if (group.isSelected()) { currentSelectionIndex = (trackType == C.TRACK_TYPE_TEXT) ? i + 1 : i; } } if(trackType == C.TRACK_TYPE_TEXT && currentSelectionIndex == -1) { currentSelectionIndex = 0; } AlertDialog.Builder builder = new AlertDialog.Builder(this); builder.setTitle(title); builder.setSingleChoiceItems(trackNames.toArray(new String[0]), currentSelectionIndex, (dialog, which) -> { if (trackType == C.TRACK_TYPE_AUDIO) { player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(trackGroups.get(which).getMediaTrackGroup(), 0)).build()); } else if (trackType == C.TRACK_TYPE_TEXT) { if (which == 0) { player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()); } else { player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setOverrideForType(new TrackSelectionOverride(trackGroups.get(which - 1).getMediaTrackGroup(), 0)).build()); } } dialog.dismiss(); }); AlertDialog dialog = builder.create(); dialog.show(); }
    /**
     * The place reached becomes startPosition, so the next onStart resumes there. Nulling the field
     * makes every later `player != null` check skip work on a released instance.
     */
    private void releasePlayer() { if (player != null) { startPosition = player.getCurrentPosition(); player.release(); player = null; } }
    /**
     * The result carries the current position only while a player exists; once releasePlayer has
     * run, no result is set here.
     */
    @Override public void finish() { if (player != null) { Intent resultIntent = new Intent(); resultIntent.putExtra("LAST_POSITION", player.getCurrentPosition()); setResult(RESULT_OK, resultIntent); } super.finish(); }
    /**
     * Releasing first drops any player kept alive through PiP, then the new one resumes from the
     * position that release just saved.
     */
    @Override protected void onStart() { super.onStart(); releasePlayer(); initializePlayer(); }
    /**
     * Immersive mode is reapplied on every resume, and playback restarts if a player exists.
     */
    @Override protected void onResume() { super.onResume(); hideSystemUi(); if (player != null) player.play(); }
    /**
     * In PiP the video stays on screen, so playback keeps running; otherwise it is paused.
     */
    @Override protected void onPause() { super.onPause(); if (player != null && !isInPictureInPictureMode()) { player.pause(); } }
    /**
     * In PiP the activity is still visible, so the player is released only when leaving normally.
     * One kept that way is released by the next onStart or by onDestroy.
     */
    @Override protected void onStop() { super.onStop(); if (!isInPictureInPictureMode()) { releasePlayer(); } }
    /**
     * Frees a player that survived onStop because the activity was in PiP at the time.
     */
    @Override protected void onDestroy() { super.onDestroy(); releasePlayer(); }
    /**
     * From API 30 the WindowInsetsController hides both bars and lets a swipe show them briefly;
     * older versions get the same effect from the immersive-sticky fullscreen flags.
     */
    private void hideSystemUi() { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { WindowInsetsController controller = getWindow().getInsetsController(); if (controller != null) { controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()); controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE); } } else { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN); } }
    /**
     * PiP is entered only on API 26 and later and only while playing, so a paused video goes
     * through the normal onStop release instead.
     */
    @Override protected void onUserLeaveHint() { super.onUserLeaveHint(); if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && player != null && player.isPlaying()) { PictureInPictureParams params = new PictureInPictureParams.Builder().build(); enterPictureInPictureMode(params); } }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            // We are starting PiP, reset the flag
            isRestoredFromPip = false;
            // Hiding the controller leaves only the video in the small PiP window.
            playerView.hideController();
        } else {
            // We are restoring from PiP, set the flag to true
            isRestoredFromPip = true;
        }
    }
}
