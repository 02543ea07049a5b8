/*
 * Binds the list_item_episode layout, a ConstraintLayout with an episode image and number, title
 * and description texts, to an object with a field per view. Both inflate overloads create the
 * layout and hand its root to bind. bind looks up the four children by id in the order
 * description, image, number, title. The first absent one ends the lookup with a
 * NullPointerException carrying its resource name, so a returned object never has a null field.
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

public final class ListItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodeDescriptionTextView;

  @NonNull
  public final ImageView episodeImageView;

  @NonNull
  public final TextView episodeNumberTextView;

  @NonNull
  public final TextView episodeTitleTextView;

  /**
   * Three of the four views are TextViews passed by position, so bind must keep the same argument
   * order or the fields would silently point at the wrong views.
   */
  private ListItemEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView episodeDescriptionTextView, @NonNull ImageView episodeImageView,
      @NonNull TextView episodeNumberTextView, @NonNull TextView episodeTitleTextView) {
    this.rootView = rootView;
    this.episodeDescriptionTextView = episodeDescriptionTextView;
    this.episodeImageView = episodeImageView;
    this.episodeNumberTextView = episodeNumberTextView;
    this.episodeTitleTextView = episodeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the new root; attaching follows only if
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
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

      id = R.id.episodeNumberTextView;
      TextView episodeNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumberTextView == null) {
        break missingId;
      }

      id = R.id.episodeTitleTextView;
      TextView episodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListItemEpisodeBinding((ConstraintLayout) rootView, episodeDescriptionTextView,
          episodeImageView, episodeNumberTextView, episodeTitleTextView);
    }
    // Example: if the image and title views are both absent, the image check breaks first with id
    // equal to R.id.episodeImageView, so only the image is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
