/*
 * Binds the item_playlist_styled layout, a MaterialCardView with a playlist icon, name and expiry
 * date, to an object exposing those three children. Both inflate overloads build the layout and
 * pass its root to bind, which resolves the children by id in the order expiry date, icon, name. A
 * missing child stops the lookup and raises a NullPointerException naming its resource, so callers
 * never see a partly filled object.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPlaylistStyledBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView expiryDateTextView;

  @NonNull
  public final ImageView playlistIcon;

  @NonNull
  public final TextView playlistNameTextView;

  private ItemPlaylistStyledBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView expiryDateTextView, @NonNull ImageView playlistIcon,
      @NonNull TextView playlistNameTextView) {
    this.rootView = rootView;
    this.expiryDateTextView = expiryDateTextView;
    this.playlistIcon = playlistIcon;
    this.playlistNameTextView = playlistNameTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistStyledBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistStyledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_styled, parent, false);
    // The root is added only when attachToParent is true, and parent must then be non-null;
    // inflating with attach false keeps the returned view the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistStyledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.expiryDateTextView;
      TextView expiryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTextView == null) {
        break missingId;
      }

      id = R.id.playlistIcon;
      ImageView playlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (playlistIcon == null) {
        break missingId;
      }

      id = R.id.playlistNameTextView;
      TextView playlistNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistNameTextView == null) {
        break missingId;
      }

      return new ItemPlaylistStyledBinding((MaterialCardView) rootView, expiryDateTextView,
          playlistIcon, playlistNameTextView);
    }
    // Example: if both the icon and the name are absent, id still holds R.id.playlistIcon, so the
    // message names the icon, whose check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
