/*
 * Binds the rich series-detail layout, with its backdrop, gradient overlay, poster and scrolling
 * details, to ten typed view references. Inflation and direct binding both end in bind. bind
 * resolves each id in turn under a labeled block and returns a new binding only when every view
 * exists. If one is missing, control leaves the block and an exception reports the missing id by
 * resource name.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Has the same shape as the plain series-detail binding but a different view set: no toolbar or
 * seasons list, and a ConstraintLayout root instead of a CoordinatorLayout.
 */
public final class ActivitySeriesDetailRichBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type. Binding any other
   * root type throws a ClassCastException before the object exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImageView;

  @NonNull
  public final ScrollView detailsScrollView;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final TextView genresTextView;

  /**
   * Declared only as View, so any view class carrying this id passes the lookup. No narrower cast
   * is applied.
   */
  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final TextView overviewTextView;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView seriesTitleTextView;

  /**
   * Stores references that bind has already checked for null.
   */
  private ActivitySeriesDetailRichBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImageView, @NonNull ScrollView detailsScrollView,
      @NonNull MaterialButton favoriteButton, @NonNull TextView genresTextView,
      @NonNull View gradientOverlay, @NonNull TextView overviewTextView,
      @NonNull MaterialButton playButton, @NonNull ImageView posterImageView,
      @NonNull RatingBar ratingBar, @NonNull TextView seriesTitleTextView) {
    this.rootView = rootView;
    this.backdropImageView = backdropImageView;
    this.detailsScrollView = detailsScrollView;
    this.favoriteButton = favoriteButton;
    this.genresTextView = genresTextView;
    this.gradientOverlay = gradientOverlay;
    this.overviewTextView = overviewTextView;
    this.playButton = playButton;
    this.posterImageView = posterImageView;
    this.ratingBar = ratingBar;
    this.seriesTitleTextView = seriesTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the method always gets its root back. Attaching happens
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.activity_series_detail_rich, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ten ids in declaration order. The first null ends the search, so a layout missing
   * several views reports only the earliest one in this sequence.
   */
  @NonNull
  public static ActivitySeriesDetailRichBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backdropImageView;
      ImageView backdropImageView = ViewBindings.findChildViewById(rootView, id);
      if (backdropImageView == null) {
        break missingId;
      }

      id = R.id.detailsScrollView;
      ScrollView detailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailsScrollView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.genresTextView;
      TextView genresTextView = ViewBindings.findChildViewById(rootView, id);
      if (genresTextView == null) {
        break missingId;
      }

      id = R.id.gradientOverlay;
      // Because the variable is typed View, this lookup can only fail when no view at all carries
      // this id.
      View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.overviewTextView;
      TextView overviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTextView == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.posterImageView;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.seriesTitleTextView;
      TextView seriesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTextView == null) {
        break missingId;
      }

      // Runs only if no break happened, meaning all ten views were found under rootView.
      return new ActivitySeriesDetailRichBinding((ConstraintLayout) rootView, backdropImageView,
          detailsScrollView, favoriteButton, genresTextView, gradientOverlay, overviewTextView,
          playButton, posterImageView, ratingBar, seriesTitleTextView);
    }
    // id still holds the value from the failed lookup, so the message names that view. A missing
    // genres view, for example, ends in "id/genresTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
