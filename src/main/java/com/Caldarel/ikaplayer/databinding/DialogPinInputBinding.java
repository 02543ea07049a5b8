/*
 * Binds the PIN input dialog layout to its title text, help text and PIN EditText under a
 * LinearLayout root. inflate creates the view tree and bind checks the three ids in order. It
 * returns a binding only when all are present, and otherwise throws naming the first missing id.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;

/**
 * Holds views that bind has verified. The private constructor makes bind the only way to get an
 * instance.
 */
public final class DialogPinInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView forgotPinHelpText;

  /**
   * EditText holding whatever the user types. Its content is not read or checked anywhere in this
   * code.
   */
  @NonNull
  public final EditText pinEditText;

  private DialogPinInputBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitleText,
      @NonNull TextView forgotPinHelpText, @NonNull EditText pinEditText) {
    this.rootView = rootView;
    this.dialogTitleText = dialogTitleText;
    this.forgotPinHelpText = forgotPinHelpText;
    this.pinEditText = pinEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the dialog's own LinearLayout is returned, even when a
    // parent is given for LayoutParams.
    View root = inflater.inflate(R.layout.dialog_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.forgot_pin_help_text;
      TextView forgotPinHelpText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinHelpText == null) {
        break missingId;
      }

      id = R.id.pinEditText;
      EditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has a different
      // type.
      return new DialogPinInputBinding((LinearLayout) rootView, dialogTitleText, forgotPinHelpText,
          pinEditText);
    }
    // Uses the id left by the failed step. For example, a missing title gives a name ending in
    // "id/dialog_title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
