/*
 * Binds the series-detail layout to typed references for its fourteen required views, so callers
 * reach them as fields instead of looking each one up by id. Both inflate overloads parse the
 * layout and pass the root to bind. bind looks up every child id in a fixed order and builds the
 * object only when all of them are present. Otherwise it throws, naming the first id it could not
 * find. getRoot returns the CoordinatorLayout at the top of the layout.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Objects can only be made through bind, because the constructor is private, so every public field
 * of a returned object refers to a view that was found.
 */
public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * The layout root is private and reached through getRoot. bind casts it to CoordinatorLayout, so
   * a layout with a different root type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A Group is a ConstraintLayout helper, not a container. Setting its visibility applies to each
   * view it references by id, so one call can show or hide several views at once.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final TextView metadataTextView;

  @NonNull
  public final TextView overviewTextView;

  @NonNull
  public final TextView overviewTitleTextView;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView seasonsRecyclerView;

  @NonNull
  public final TextView seasonsTitleTextView;

  @NonNull
  public final TextView seriesTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores what bind found. It does no lookup or check of its own, so the arguments must
   * already be non-null.
   */
  private ActivitySeriesDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull Group detailsGroup, @NonNull MaterialButton favoriteButton,
      @NonNull TextView metadataTextView, @NonNull TextView overviewTextView,
      @NonNull TextView overviewTitleTextView, @NonNull MaterialButton playButton,
      @NonNull ImageView posterImageView, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView seasonsRecyclerView, @NonNull TextView seasonsTitleTextView,
      @NonNull TextView seriesTitleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.appBarLayout = appBarLayout;
    this.detailsGroup = detailsGroup;
    this.favoriteButton = favoriteButton;
    this.metadataTextView = metadataTextView;
    this.overviewTextView = overviewTextView;
    this.overviewTitleTextView = overviewTitleTextView;
    this.playButton = playButton;
    this.posterImageView = posterImageView;
    this.ratingBar = ratingBar;
    this.seasonsRecyclerView = seasonsRecyclerView;
    this.seasonsTitleTextView = seasonsTitleTextView;
    this.seriesTitleTextView = seriesTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams built from a parent's type. The
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent. A non-null parent still lets the inflater build LayoutParams that match it.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root that was inflated elsewhere, provided it holds all fourteen ids. The
   * lookups run in field order, so when several views are missing only the first in that order is
   * reported.
   */
  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionButtonsLayout;
      // findChildViewById searches beneath rootView and returns null when the id is absent instead
      // of throwing, and that null is what triggers each break.
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.metadataTextView;
      TextView metadataTextView = ViewBindings.findChildViewById(rootView, id);
      if (metadataTextView == null) {
        break missingId;
      }

      id = R.id.overviewTextView;
      TextView overviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTextView == null) {
        break missingId;
      }

      id = R.id.overviewTitleTextView;
      TextView overviewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitleTextView == null) {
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

      id = R.id.seasonsRecyclerView;
      RecyclerView seasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seasonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.seasonsTitleTextView;
      TextView seasonsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonsTitleTextView == null) {
        break missingId;
      }

      id = R.id.seriesTitleTextView;
      TextView seriesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The constructor's parameters are
      // positional, so this argument order must match them exactly.
      return new ActivitySeriesDetailBinding((CoordinatorLayout) rootView, actionButtonsLayout,
          appBarLayout, detailsGroup, favoriteButton, metadataTextView, overviewTextView,
          overviewTitleTextView, playButton, posterImageView, ratingBar, seasonsRecyclerView,
          seasonsTitleTextView, seriesTitleTextView, toolbar);
    }
    // getResourceName gives "package:type/name". For example, a missing toolbar yields "Missing
    // required view with ID: com.Caldarel.ikaplayer:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that has lost a view fails at the inflate or bind call
    // without any caller having to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
