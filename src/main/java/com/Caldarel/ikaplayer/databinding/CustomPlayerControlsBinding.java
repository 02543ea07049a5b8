/*
 * Binds the custom media player control layout to typed references for its ten required views.
 * Seven ids belong to the app, and five exo ids come from the media3 UI library's resource class.
 * inflate parses the layout and hands the root to bind. bind checks each id in a fixed order and
 * builds the binding only when all are present, otherwise it throws with the first missing id's
 * resource name.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

/**
 * Instances exist only after every required control, app-defined and library-defined alike, was
 * found under the root.
 */
public final class CustomPlayerControlsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a root of any other type
   * throws at the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton aspectRatioButton;

  @NonNull
  public final ImageButton audioTrackButton;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final TextView exoPosition;

  /**
   * DefaultTimeBar is the media3 UI seek bar, so this field is typed to that library class rather
   * than a plain platform view.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final TextView playerTitleText;

  @NonNull
  public final ImageButton subtitlesButton;

  /**
   * Stores references in the order bind passes them. There is no lookup or validation here.
   */
  private CustomPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton aspectRatioButton, @NonNull ImageButton audioTrackButton,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull ImageButton playPauseButton, @NonNull TextView playerTitleText,
      @NonNull ImageButton subtitlesButton) {
    this.rootView = rootView;
    this.aspectRatioButton = aspectRatioButton;
    this.audioTrackButton = audioTrackButton;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.playPauseButton = playPauseButton;
    this.playerTitleText = playerTitleText;
    this.subtitlesButton = subtitlesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the control root itself is returned. It is added to parent only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.aspect_ratio_button;
      ImageButton aspectRatioButton = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioButton == null) {
        break missingId;
      }

      id = R.id.audio_track_button;
      ImageButton audioTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackButton == null) {
        break missingId;
      }

      // This id comes from androidx.media3.ui.R, not the app's R, so the layout must declare the
      // view with the media3 UI library's exo_duration id for this lookup to find it.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      // The lookup result is assigned to a DefaultTimeBar, so a view with this id of an
      // incompatible type fails with ClassCastException rather than the missing-view error.
      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // The app's ids resume here. A library id missing earlier stops the search before any later
      // app id is checked.
      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.player_title_text;
      TextView playerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleText == null) {
        break missingId;
      }

      id = R.id.subtitles_button;
      ImageButton subtitlesButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. Arguments are positional and must
      // keep the constructor's order.
      return new CustomPlayerControlsBinding((ConstraintLayout) rootView, aspectRatioButton,
          audioTrackButton, exoDuration, exoFfwd, exoPosition, exoProgress, exoRew, playPauseButton,
          playerTitleText, subtitlesButton);
    }
    // For an exo id, getResourceName gives a name under the media3 UI library's resource package,
    // so a missing exo_rew is reported with that library package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
