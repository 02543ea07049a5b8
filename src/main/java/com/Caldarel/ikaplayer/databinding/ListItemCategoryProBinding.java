/*
 * Binds the list_item_category_pro layout, a ConstraintLayout with a category name text and a
 * count text, to an object exposing both. The inflate overloads create the layout and delegate to
 * bind. bind resolves the count view first and then the name view, stopping at the first absent
 * one with a NullPointerException that names it.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

public final class ListItemCategoryProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryCountTextView;

  @NonNull
  public final TextView categoryNameTextView;

  private ListItemCategoryProBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryCountTextView, @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.categoryCountTextView = categoryCountTextView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the root itself; the optional attach below then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_category_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryProBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.categoryCountTextView;
      TextView categoryCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryCountTextView == null) {
        break missingId;
      }

      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListItemCategoryProBinding((ConstraintLayout) rootView, categoryCountTextView,
          categoryNameTextView);
    }
    // Example: if both text views are absent, id still holds R.id.categoryCountTextView because
    // the first break leaves before the second assignment, so the message names the count view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
