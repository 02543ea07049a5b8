package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

/**
 * Holds the home screen's header views and menu list under a LinearLayout root.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expiryDateTextView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final TextView logoTextView;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final TextView subscriptionNameTextView;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView expiryDateTextView,
      @NonNull RecyclerView homeRecyclerView, @NonNull TextView logoTextView,
      @NonNull ImageButton settingsButton, @NonNull TextView subscriptionNameTextView) {
    this.rootView = rootView;
    this.expiryDateTextView = expiryDateTextView;
    this.homeRecyclerView = homeRecyclerView;
    this.logoTextView = logoTextView;
    this.settingsButton = settingsButton;
    this.subscriptionNameTextView = subscriptionNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.expiryDateTextView;
      TextView expiryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTextView == null) {
        break missingId;
      }

      id = R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.logoTextView;
      TextView logoTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoTextView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subscriptionNameTextView;
      TextView subscriptionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameTextView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, expiryDateTextView, homeRecyclerView,
          logoTextView, settingsButton, subscriptionNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
