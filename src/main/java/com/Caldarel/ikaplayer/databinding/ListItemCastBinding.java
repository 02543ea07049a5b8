/*
 * Binds the list_item_cast layout, a CardView holding an image and a name text, to an object with
 * fields for both children. The inflate overloads build the layout and call bind. bind finds each
 * child by id and throws a NullPointerException naming the first one absent, so every field of a
 * returned object is non-null.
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

public final class ListItemCastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView castImageView;

  @NonNull
  public final TextView castNameTextView;

  private ListItemCastBinding(@NonNull CardView rootView, @NonNull ImageView castImageView,
      @NonNull TextView castNameTextView) {
    this.rootView = rootView;
    this.castImageView = castImageView;
    this.castNameTextView = castNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the new root, not parent; parent is used only for
    // layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.castImageView;
      ImageView castImageView = ViewBindings.findChildViewById(rootView, id);
      if (castImageView == null) {
        break missingId;
      }

      id = R.id.castNameTextView;
      TextView castNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (castNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView and throws ClassCastException otherwise.
      return new ListItemCastBinding((CardView) rootView, castImageView, castNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
