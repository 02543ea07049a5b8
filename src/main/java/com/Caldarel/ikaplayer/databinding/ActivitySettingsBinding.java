/*
 * Binds the settings screen layout to its two required views: a FrameLayout container and a
 * Toolbar under a LinearLayout root. Inflation goes through bind. bind checks both ids in order
 * and throws with the resource name of the first one that is absent.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

/**
 * The private constructor means instances come only from bind, after both views were found.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked before the toolbar, so when both views are missing the error names
      // settings_container.
      id = R.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is some
      // other view type.
      return new ActivitySettingsBinding((LinearLayout) rootView, settingsContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is still set from the failed lookup, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
