/*
 * Wraps one inflated close-shift terminal item layout and exposes its six required child views as
 * final fields. inflate builds the view tree from the layout resource and hands the new root to
 * bind. bind looks each child up by id under that root, casts the root to ConstraintLayout and
 * builds the holder through the private constructor. The fields are final, so a built holder keeps
 * the same views for its whole life, and callers can store it and read the views directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.soldanor.trinity.R;

public final class CloseShiftTerminalItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView paymentTypeTextView;

  @NonNull
  public final TextView terminalNameTextView;

  /**
   * Private, so instances come only through bind, which passes views it has already null-checked.
   */
  private CloseShiftTerminalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ImageView logoImageView,
      @NonNull SwitchMaterial switchMaterial, @NonNull TextView errorTextView,
      @NonNull TextView paymentTypeTextView, @NonNull TextView terminalNameTextView) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.logoImageView = logoImageView;
    this.switchMaterial = switchMaterial;
    this.errorTextView = errorTextView;
    this.paymentTypeTextView = paymentTypeTextView;
    this.terminalNameTextView = terminalNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseShiftTerminalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the item root rather
    // than parent, which is what bind needs. parent, when given, still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.item_close_shift_terminal, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseShiftTerminalItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.g_end;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView paymentTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeTextView == null) {
        break missingId;
      }

      id = R.id.tv_terminal_name;
      TextView terminalNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terminalNameTextView == null) {
        break missingId;
      }

      return new CloseShiftTerminalItemBinding((ConstraintLayout) rootView, endGuideline,
          logoImageView, switchMaterial, errorTextView, paymentTypeTextView, terminalNameTextView);
    }
    // Reached only through a break, with id holding the first required id that was not found. For
    // example, a missing iv_logo gives "Missing required view with ID: <package>:id/iv_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
