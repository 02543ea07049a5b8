/*
 * Binds the item_playlist layout, whose root is a LinearLayout, to an object holding its two text
 * views for a playlist name and an expiry date. The inflate overloads build the layout and pass
 * its root to bind. bind fetches each required child by id in field order and throws a
 * NullPointerException naming the first absent one, so a returned object never has a null field.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expiryDateTextView;

  @NonNull
  public final TextView playlistNameTextView;

  private ItemPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expiryDateTextView, @NonNull TextView playlistNameTextView) {
    this.rootView = rootView;
    this.expiryDateTextView = expiryDateTextView;
    this.playlistNameTextView = playlistNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand, so the inflater always returns the new root, not parent,
    // and bind receives the layout it expects.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.expiryDateTextView;
      TextView expiryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTextView == null) {
        break missingId;
      }

      id = R.id.playlistNameTextView;
      TextView playlistNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPlaylistBinding((LinearLayout) rootView, expiryDateTextView,
          playlistNameTextView);
    }
    // Reached only through a break, because the success path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
