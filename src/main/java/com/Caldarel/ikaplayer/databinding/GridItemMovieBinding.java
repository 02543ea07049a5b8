/*
 * Binds the grid cell layout for a movie item to its ImageView and title TextView under a
 * LinearLayout root. inflate parses the layout and calls bind. bind finds both views by id, image
 * first, and throws with the resource name of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

/**
 * Only bind creates instances, so both public fields always point at views that exist.
 */
public final class GridItemMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemTitleTextView;

  private GridItemMovieBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImageView,
      @NonNull TextView itemTitleTextView) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.itemTitleTextView = itemTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload gives the root no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A non-null parent only supplies LayoutParams unless attachToParent adds
    // the root explicitly, which calls addView on that parent.
    View root = inflater.inflate(R.layout.grid_item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemMovieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemTitleTextView;
      TextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextView == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The cast fails with ClassCastException if the cell
      // root is not a LinearLayout.
      return new GridItemMovieBinding((LinearLayout) rootView, itemImageView, itemTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
