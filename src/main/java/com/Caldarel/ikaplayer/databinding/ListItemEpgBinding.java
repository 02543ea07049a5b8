/*
 * Binds the list_item_epg layout, a LinearLayout with a time text and a title text, to an object
 * holding both. The inflate overloads build the layout and pass its root to bind. bind looks up
 * the time view before the title view and throws a NullPointerException naming the first one
 * absent.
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

public final class ListItemEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView epgTimeTextView;

  @NonNull
  public final TextView epgTitleTextView;

  private ListItemEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView epgTimeTextView,
      @NonNull TextView epgTitleTextView) {
    this.rootView = rootView;
    this.epgTimeTextView = epgTimeTextView;
    this.epgTitleTextView = epgTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than parent; the
    // attach step below requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.epgTimeTextView;
      TextView epgTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (epgTimeTextView == null) {
        break missingId;
      }

      id = R.id.epgTitleTextView;
      TextView epgTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (epgTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemEpgBinding((LinearLayout) rootView, epgTimeTextView, epgTitleTextView);
    }
    // Only reached via break, since the success path returns inside the labeled block; id then
    // names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
