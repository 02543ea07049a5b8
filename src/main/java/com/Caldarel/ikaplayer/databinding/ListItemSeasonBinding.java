/*
 * Wraps the list_item_season layout, whose root is a CardView, exposing the season cover image and
 * season number text. inflate builds the tree and hands it to bind, which finds both children by
 * id and builds the binding only if each is present.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

public final class ListItemSeasonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView seasonCoverImageView;

  @NonNull
  public final TextView seasonNumberTextView;

  private ListItemSeasonBinding(@NonNull CardView rootView,
      @NonNull ImageView seasonCoverImageView, @NonNull TextView seasonNumberTextView) {
    this.rootView = rootView;
    this.seasonCoverImageView = seasonCoverImageView;
    this.seasonNumberTextView = seasonNumberTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView runs when attachToParent is true, and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.list_item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cover is looked up first, so if both children are missing the exception names the
      // cover's id.
      id = R.id.seasonCoverImageView;
      ImageView seasonCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (seasonCoverImageView == null) {
        break missingId;
      }

      id = R.id.seasonNumberTextView;
      TextView seasonNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonNumberTextView == null) {
        break missingId;
      }

      // The root must be a CardView; any other type fails this cast with ClassCastException, and
      // only after both lookups have succeeded.
      return new ListItemSeasonBinding((CardView) rootView, seasonCoverImageView,
          seasonNumberTextView);
    }
    // Only a break reaches here, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
