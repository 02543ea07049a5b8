/*
 * Wraps the list_item_live_channel layout so a list row's logo, name, favorite icon, program title
 * and text container are reached through final fields. inflate builds the tree and hands it to
 * bind, which checks each child by id in turn and builds the binding only when all five exist.
 * channelItemRoot is not looked up: it is the root view itself, so it and getRoot() return the
 * same object.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

public final class ListItemLiveChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout channelItemRoot;

  @NonNull
  public final ImageView channelLogoImageView;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ImageView favoriteIconImageView;

  @NonNull
  public final TextView programTitleTextView;

  @NonNull
  public final LinearLayout textContainer;

  private ListItemLiveChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelItemRoot, @NonNull ImageView channelLogoImageView,
      @NonNull TextView channelNameTextView, @NonNull ImageView favoriteIconImageView,
      @NonNull TextView programTitleTextView, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.channelItemRoot = channelItemRoot;
    this.channelLogoImageView = channelLogoImageView;
    this.channelNameTextView = channelNameTextView;
    this.favoriteIconImageView = favoriteIconImageView;
    this.programTitleTextView = programTitleTextView;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params; attaching happens only when attachToParent
    // is true, which with a null parent throws on addView.
    View root = inflater.inflate(R.layout.list_item_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLiveChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as channelItemRoot; this cast runs before any lookup, so a root that is
      // not a ConstraintLayout fails with ClassCastException rather than with a missing-view
      // message.
      ConstraintLayout channelItemRoot = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so with several views absent only
      // the earliest in this sequence, starting with the logo, appears in the exception.
      id = R.id.channelLogoImageView;
      ImageView channelLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoImageView == null) {
        break missingId;
      }

      id = R.id.channelNameTextView;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.favoriteIconImageView;
      ImageView favoriteIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconImageView == null) {
        break missingId;
      }

      id = R.id.programTitleTextView;
      TextView programTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTitleTextView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new ListItemLiveChannelBinding((ConstraintLayout) rootView, channelItemRoot,
          channelLogoImageView, channelNameTextView, favoriteIconImageView, programTitleTextView,
          textContainer);
    }
    // Reached only through a break, with id naming the view that was not found; getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
