/*
 * Wraps the list_item_episode_rich layout so callers reach its description text, image and title
 * views through final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds each child by id and calls the private constructor
 * only once all three are present. bind can also be called directly on a view inflated elsewhere.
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

public final class ListItemEpisodeRichBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodeDescriptionTextView;

  @NonNull
  public final ImageView episodeImageView;

  @NonNull
  public final TextView episodeTitleTextView;

  private ListItemEpisodeRichBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView episodeDescriptionTextView, @NonNull ImageView episodeImageView,
      @NonNull TextView episodeTitleTextView) {
    this.rootView = rootView;
    this.episodeDescriptionTextView = episodeDescriptionTextView;
    this.episodeImageView = episodeImageView;
    this.episodeTitleTextView = episodeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpisodeRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpisodeRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while false
    // defers attaching so it happens only on request; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.list_item_episode_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpisodeRichBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view, so if several are missing
    // only the first in this order (description, image, title) is named.
    missingId: {
      id = R.id.episodeDescriptionTextView;
      TextView episodeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.episodeImageView;
      ImageView episodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (episodeImageView == null) {
        break missingId;
      }

      id = R.id.episodeTitleTextView;
      TextView episodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ListItemEpisodeRichBinding((ConstraintLayout) rootView,
          episodeDescriptionTextView, episodeImageView, episodeTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
