/*
 * Wraps the list_item_series_name layout, whose root is itself the series name TextView, so the
 * binding has no children to look up; inflate builds the view and passes it to bind.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Caldarel.ikaplayer.R;

public final class ListItemSeriesNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView seriesNameTextView;

  private ListItemSeriesNameBinding(@NonNull TextView rootView,
      @NonNull TextView seriesNameTextView) {
    this.rootView = rootView;
    this.seriesNameTextView = seriesNameTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeriesNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeriesNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_series_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeriesNameBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts unnoticed, since casting null does not
    // throw, and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same view, so changes made through seriesNameTextView change
    // the root; a root that is not a TextView fails here with ClassCastException.
    TextView seriesNameTextView = (TextView) rootView;

    return new ListItemSeriesNameBinding((TextView) rootView, seriesNameTextView);
  }
}
