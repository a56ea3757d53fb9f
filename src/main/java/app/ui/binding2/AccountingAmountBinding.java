/*
 * Gives typed access to the views of a screen laid out in a ConstraintLayout: a toolbar, six text
 * views, four dividers, two guidelines and two buttons. The only way to get an instance is the
 * static bind method. It looks up each view by resource id under a given root, then either passes
 * all of them to the private constructor or throws an exception naming the first id it could not
 * find. Every field is final, so a binding keeps pointing at the same view objects for its whole
 * life.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class AccountingAmountBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountingAmountLabel;

  @NonNull
  public final TextView accountingAmount;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView deviationLabel;

  @NonNull
  public final TextView deviation;

  @NonNull
  public final View dividerAccounting;

  @NonNull
  public final View dividerDeviation;

  @NonNull
  public final View dividerFact;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView factAmountLabel;

  @NonNull
  public final TextView factAmount;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private AccountingAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountingAmountLabel, @NonNull TextView accountingAmount,
      @NonNull MaterialButton cancelButton, @NonNull TextView deviationLabel,
      @NonNull TextView deviation, @NonNull View dividerAccounting, @NonNull View dividerDeviation,
      @NonNull View dividerFact, @NonNull View dividerToolbar, @NonNull Guideline endGuideline,
      @NonNull TextView factAmountLabel, @NonNull TextView factAmount,
      @NonNull MaterialButton saveButton, @NonNull Guideline startGuideline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountingAmountLabel = accountingAmountLabel;
    this.accountingAmount = accountingAmount;
    this.cancelButton = cancelButton;
    this.deviationLabel = deviationLabel;
    this.deviation = deviation;
    this.dividerAccounting = dividerAccounting;
    this.dividerDeviation = dividerDeviation;
    this.dividerFact = dividerFact;
    this.dividerToolbar = dividerToolbar;
    this.endGuideline = endGuideline;
    this.factAmountLabel = factAmountLabel;
    this.factAmount = factAmount;
    this.saveButton = saveButton;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very object that was passed to bind; no new lookup is made.
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with all fifteen ids below it, or the call
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static AccountingAmountBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    // The block is left by break only when a lookup fails, because its last statement returns; the
    // code after it therefore runs only in the error case.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds exactly the id that came back
      // null. For example, if the first two lookups succeed and cancelButton is absent, id equals
      // R.id.cancelButton when the block exits.
      id = R.id.accountingAmountLabelTextView;
      // findChildViewById searches the root's child views and returns null when none has this id;
      // the check below turns that null into a break.
      TextView accountingAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountingAmountLabel == null) {
        break missingId;
      }

      id = R.id.accountingAmountTextView;
      TextView accountingAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountingAmount == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deviationLabelTextView;
      TextView deviationLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviationLabel == null) {
        break missingId;
      }

      id = R.id.deviationTextView;
      TextView deviation = ViewBindings.findChildViewById(rootView, id);
      if (deviation == null) {
        break missingId;
      }

      id = R.id.dividerAccounting;
      View dividerAccounting = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccounting == null) {
        break missingId;
      }

      id = R.id.dividerDeviation;
      View dividerDeviation = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeviation == null) {
        break missingId;
      }

      id = R.id.dividerFact;
      View dividerFact = ViewBindings.findChildViewById(rootView, id);
      if (dividerFact == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.factAmountLabelTextView;
      TextView factAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (factAmountLabel == null) {
        break missingId;
      }

      id = R.id.factAmountTextView;
      TextView factAmount = ViewBindings.findChildViewById(rootView, id);
      if (factAmount == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several views are missing only the earliest one in
      // the sequence is reported.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of any other type fails here
      // with ClassCastException rather than with the missing-view message.
      return new AccountingAmountBinding((ConstraintLayout) rootView, accountingAmountLabel,
          accountingAmount, cancelButton, deviationLabel, deviation, dividerAccounting,
          dividerDeviation, dividerFact, dividerToolbar, endGuideline, factAmountLabel, factAmount,
          saveButton, startGuideline, toolbar);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced; the missing
    // view's name is carried in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
