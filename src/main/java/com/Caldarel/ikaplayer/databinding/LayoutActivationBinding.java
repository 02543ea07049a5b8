/*
 * Binds the layout_activation screen, whose root is a ConstraintLayout, to an object with fields
 * for its required views and for several optional panels and labels. The inflate overloads build
 * the layout and pass its root to bind. bind looks up children by id. Seven children are required,
 * and a missing one throws a NullPointerException naming the first absent; six are fetched without
 * a check and may be null. The six are the fields marked @Nullable, so callers must null-check
 * them before use.
 */
package com.Caldarel.ikaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Caldarel.ikaplayer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationPrice;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView errorTextView;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final LinearLayout infoPanel;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView logoTextView;

  @Nullable
  public final TextView macAddressLabel;

  @NonNull
  public final TextView macAddressTextView;

  @Nullable
  public final MaterialCardView mainCard;

  @NonNull
  public final ImageView qrCodeImageView;

  @Nullable
  public final ConstraintLayout qrPanel;

  @Nullable
  public final TextView scanQrCodeLabel;

  /**
   * Takes the views in alphabetical field order, and bind passes them by position; many share the
   * TextView type, so a swapped pair would still compile but bind the wrong views.
   */
  private LayoutActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationPrice, @NonNull MaterialButton continueButton,
      @NonNull TextView errorTextView, @Nullable Guideline guideline,
      @Nullable LinearLayout infoPanel, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView logoTextView, @Nullable TextView macAddressLabel,
      @NonNull TextView macAddressTextView, @Nullable MaterialCardView mainCard,
      @NonNull ImageView qrCodeImageView, @Nullable ConstraintLayout qrPanel,
      @Nullable TextView scanQrCodeLabel) {
    this.rootView = rootView;
    this.activationPrice = activationPrice;
    this.continueButton = continueButton;
    this.errorTextView = errorTextView;
    this.guideline = guideline;
    this.infoPanel = infoPanel;
    this.loadingProgressBar = loadingProgressBar;
    this.logoTextView = logoTextView;
    this.macAddressLabel = macAddressLabel;
    this.macAddressTextView = macAddressTextView;
    this.mainCard = mainCard;
    this.qrCodeImageView = qrCodeImageView;
    this.qrPanel = qrPanel;
    this.scanQrCodeLabel = scanQrCodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the new root rather than parent;
    // attaching, if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    missingId: {
      id = R.id.activationPrice;
      TextView activationPrice = ViewBindings.findChildViewById(rootView, id);
      if (activationPrice == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // No id is assigned and no break follows, so an absent guideline yields a null field instead
      // of an exception; the same holds for the other unchecked lookups below.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, R.id.info_panel);

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.logoTextView;
      TextView logoTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoTextView == null) {
        break missingId;
      }

      TextView macAddressLabel = ViewBindings.findChildViewById(rootView, R.id.macAddressLabel);

      id = R.id.macAddressTextView;
      TextView macAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (macAddressTextView == null) {
        break missingId;
      }

      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, R.id.mainCard);

      // The last required check; passing it means every required field is non-null.
      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      ConstraintLayout qrPanel = ViewBindings.findChildViewById(rootView, R.id.qr_panel);

      TextView scanQrCodeLabel = ViewBindings.findChildViewById(rootView, R.id.scan_qr_code_label);

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutActivationBinding((ConstraintLayout) rootView, activationPrice,
          continueButton, errorTextView, guideline, infoPanel, loadingProgressBar, logoTextView,
          macAddressLabel, macAddressTextView, mainCard, qrCodeImageView, qrPanel, scanQrCodeLabel);
    }
    // Example: with continueButton and qrCodeImageView both absent, the checks stop at
    // continueButton, so only that name appears in the message; an absent optional view such as
    // mainCard never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
