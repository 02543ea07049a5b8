/*
 * Binds the list_item_channel layout, a ConstraintLayout with a logo image and a name text, to an
 * object with fields for both. Either inflate overload builds the layout and passes its root to
 * bind, which fetches the logo and then the name by id. If either is absent, bind throws a
 * NullPointerException with that view's resource name; otherwise it returns a wrapper whose fields
 * are all non-null.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

public final class ListItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLogoImageView;

  @NonNull
  public final TextView itemNameTextView;

  private ListItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLogoImageView, @NonNull TextView itemNameTextView) {
    this.rootView = rootView;
    this.itemLogoImageView = itemLogoImageView;
    this.itemNameTextView = itemNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the new root, which bind needs; when
    // attachToParent is true the root is added to parent next, so parent must not be null then.
    View root = inflater.inflate(R.layout.list_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.itemLogoImageView;
      ImageView itemLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemLogoImageView == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemChannelBinding((ConstraintLayout) rootView, itemLogoImageView,
          itemNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
