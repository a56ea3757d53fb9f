/*
 * Wraps a shift row that shows a logo, a switch, a shift name, a status label and value, and an
 * error text. inflate builds the row from its layout and hands the inflated view to bind. bind
 * requires every child view, checks them in field order, and throws a NullPointerException that
 * names the first one missing. The root must be a ConstraintLayout, because bind casts it when
 * building the instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.soldanor.trinity.R;

public final class CloseShiftItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline endGuideline;

  public final ImageView logoImageView;

  public final SwitchMaterial switchMaterial;

  public final TextView errorTextView;

  public final TextView shiftNameTextView;

  public final TextView statusTextView;

  public final TextView statusValueTextView;

  private CloseShiftItemBinding(ConstraintLayout rootView, Guideline endGuideline,
      ImageView logoImageView, SwitchMaterial switchMaterial,
      TextView errorTextView, TextView shiftNameTextView,
      TextView statusTextView, TextView statusValueTextView) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.logoImageView = logoImageView;
    this.switchMaterial = switchMaterial;
    this.errorTextView = errorTextView;
    this.shiftNameTextView = shiftNameTextView;
    this.statusTextView = statusTextView;
    this.statusValueTextView = statusValueTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that the returned view is the row itself, not the
   * parent. The parent still supplies layout parameters, and attaching is then done by hand.
   */
  public static CloseShiftItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_close_shift_fiscal_shift, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    // bind always receives the row root, whether or not it was attached.
    return bind(root);
  }

  /**
   * All seven views are required. Each step stores the id before the lookup, so a null result
   * leaves id naming that view. Lookups run from the end guideline to the status value, and the
   * first missing one in that order is reported.
   */
  public static CloseShiftItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.g_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.tv_shift_name;
      TextView shiftNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shiftNameTextView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView statusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusValueTextView == null) {
        break missingId;
      }

      // The cast runs only after every check has passed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new CloseShiftItemBinding((ConstraintLayout) rootView, endGuideline, logoImageView,
          switchMaterial, errorTextView, shiftNameTextView, statusTextView, statusValueTextView);
    }
    // Only a break reaches here. The resource name of the stored id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
