/*
 * Binds the live TV layout to typed fields. Either inflate overload builds the view tree from the
 * activity_live_tv layout and hands its root to bind. bind looks up eight child views by id in a
 * fixed order and stores them in final public fields. It either returns a complete binding or
 * throws naming the first id it could not find, so a caller never holds a binding with a null view
 * field. The root must be a LinearLayout, because bind casts it.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

/**
 * Holds the live TV screen's lists, search box, preview player and channel details under a
 * LinearLayout root.
 */
public final class ActivityLiveTvBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; the other fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView channelInfoTextview;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final TextView logoTextView;

  @NonNull
  public final PlayerView previewPlayerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityLiveTvBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull TextView channelInfoTextview,
      @NonNull TextView channelNameTextView, @NonNull RecyclerView channelsRecyclerView,
      @NonNull ImageButton favoriteButton, @NonNull TextView logoTextView,
      @NonNull PlayerView previewPlayerView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.channelInfoTextview = channelInfoTextview;
    this.channelNameTextView = channelNameTextView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.favoriteButton = favoriteButton;
    this.logoTextView = logoTextView;
    this.previewPlayerView = previewPlayerView;
    this.searchView = searchView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent; the caller attaches the root itself, for example
   * through setContentView.
   */
  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are computed from it; attaching is
    // kept separate and done below.
    View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups are delegated to bind, so both inflate overloads and a direct bind fail in the same
    // way when a view is missing.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the eight ids is not found under rootView; the lookup
   * order decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityLiveTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null, id still holds the id
    // that failed.
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.channel_info_textview;
      TextView channelInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoTextview == null) {
        break missingId;
      }

      id = R.id.channelNameTextView;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.logoTextView;
      TextView logoTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoTextView == null) {
        break missingId;
      }

      id = R.id.previewPlayerView;
      PlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityLiveTvBinding((LinearLayout) rootView, categoriesRecyclerView,
          channelInfoTextview, channelNameTextView, channelsRecyclerView, favoriteButton,
          logoTextView, previewPlayerView, searchView);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a layout
    // without the favorite button yields a message ending in "id/favoriteButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
