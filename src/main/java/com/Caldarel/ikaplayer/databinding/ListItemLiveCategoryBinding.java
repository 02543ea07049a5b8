/*
 * Wraps the list_item_live_category layout, exposing its root and one category name text view;
 * inflate builds the view tree and passes it to bind, which resolves the text view by id.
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

public final class ListItemLiveCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryNameTextView;

  private ListItemLiveCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for attachToParent, and true with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.list_item_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLiveCategoryBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed: a missing view is reported by its resource
    // name straight away, and the root cast below runs only after the lookup succeeds.
    int id = R.id.categoryNameTextView;
    TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
    if (categoryNameTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ListItemLiveCategoryBinding((ConstraintLayout) rootView, categoryNameTextView);
  }
}
