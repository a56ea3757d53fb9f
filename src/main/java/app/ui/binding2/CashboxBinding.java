/*
 * Binds the cashbox screen's nineteen child views to typed final fields, so callers can reach them
 * without repeated id lookups. The static bind method is the only way to build an instance. It
 * searches below a given root for each id in a fixed order and stops at the first id that is not
 * found, throwing a NullPointerException that names it. Once bind returns, every field is non-null
 * and refers to a view inside the root that was passed in.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class CashboxBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast to a layout class, so bind accepts a root of any type and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView cashboxBalanceTextView;

  @NonNull
  public final View cashboxBalanceView;

  @NonNull
  public final MaterialTextView cashboxOpenTimeTextView;

  @NonNull
  public final MaterialTextView comingTextView;

  @NonNull
  public final View comingView;

  @NonNull
  public final MaterialTextView currentShiftLabelTextView;

  @NonNull
  public final MaterialTextView dayBeginBalanceTextView;

  @NonNull
  public final View dayBeginBalanceView;

  @NonNull
  public final MaterialButton depositButton;

  /**
   * Guidelines are layout-only helpers for ConstraintLayout. They are bound because the layout
   * gives them ids, and a missing one fails bind like any other view.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView expenseTextView;

  @NonNull
  public final View expenseView;

  /**
   * Typed as a plain View although named a button, so only View methods such as click listeners
   * are available without a cast. The same holds for xReportButton and zReportButton.
   */
  @NonNull
  public final View openShiftButton;

  @NonNull
  public final View openShiftView;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton withdrawButton;

  @NonNull
  public final View xReportButton;

  @NonNull
  public final View zReportButton;

  /**
   * Private, so instances only come from bind, which has already found every argument. The
   * constructor only stores references and does no checks of its own.
   */
  private CashboxBinding(@NonNull View rootView, @NonNull MaterialTextView cashboxBalanceTextView,
      @NonNull View cashboxBalanceView, @NonNull MaterialTextView cashboxOpenTimeTextView,
      @NonNull MaterialTextView comingTextView, @NonNull View comingView,
      @NonNull MaterialTextView currentShiftLabelTextView,
      @NonNull MaterialTextView dayBeginBalanceTextView, @NonNull View dayBeginBalanceView,
      @NonNull MaterialButton depositButton, @NonNull Guideline endGuideline,
      @NonNull MaterialTextView expenseTextView, @NonNull View expenseView,
      @NonNull View openShiftButton, @NonNull View openShiftView,
      @NonNull ProgressStateView progressStateView, @NonNull Guideline startGuideline,
      @NonNull MaterialButton withdrawButton, @NonNull View xReportButton,
      @NonNull View zReportButton) {
    this.rootView = rootView;
    this.cashboxBalanceTextView = cashboxBalanceTextView;
    this.cashboxBalanceView = cashboxBalanceView;
    this.cashboxOpenTimeTextView = cashboxOpenTimeTextView;
    this.comingTextView = comingTextView;
    this.comingView = comingView;
    this.currentShiftLabelTextView = currentShiftLabelTextView;
    this.dayBeginBalanceTextView = dayBeginBalanceTextView;
    this.dayBeginBalanceView = dayBeginBalanceView;
    this.depositButton = depositButton;
    this.endGuideline = endGuideline;
    this.expenseTextView = expenseTextView;
    this.expenseView = expenseView;
    this.openShiftButton = openShiftButton;
    this.openShiftView = openShiftView;
    this.progressStateView = progressStateView;
    this.startGuideline = startGuideline;
    this.withdrawButton = withdrawButton;
    this.xReportButton = xReportButton;
    this.zReportButton = zReportButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its id into id before calling findChildViewById. On a null result, the
   * break leaves the labelled block with id still holding the failing id, which the lines after
   * the block turn into an error message. findChildViewById searches only the children of
   * rootView, so a root that is not a ViewGroup yields null on the first lookup and fails naming
   * cashboxBalanceTextView.
   */
  @NonNull
  public static CashboxBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is used as a forward jump: any break skips the constructor call and lands
    // on the error lines below it.
    missingId: {
      // Ids are checked in the same order as the constructor arguments, and only the first missing
      // one is reported. A layout missing both depositButton and zReportButton fails naming
      // depositButton.
      id = R.id.cashboxBalanceTextView;
      MaterialTextView cashboxBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashboxBalanceTextView == null) {
        break missingId;
      }

      id = R.id.cashboxBalanceView;
      View cashboxBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (cashboxBalanceView == null) {
        break missingId;
      }

      id = R.id.cashboxOpenTimeTextView;
      MaterialTextView cashboxOpenTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashboxOpenTimeTextView == null) {
        break missingId;
      }

      id = R.id.comingTextView;
      MaterialTextView comingTextView = ViewBindings.findChildViewById(rootView, id);
      if (comingTextView == null) {
        break missingId;
      }

      id = R.id.comingView;
      View comingView = ViewBindings.findChildViewById(rootView, id);
      if (comingView == null) {
        break missingId;
      }

      id = R.id.currentShiftLabelTextView;
      MaterialTextView currentShiftLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentShiftLabelTextView == null) {
        break missingId;
      }

      id = R.id.dayBeginBalanceTextView;
      MaterialTextView dayBeginBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayBeginBalanceTextView == null) {
        break missingId;
      }

      id = R.id.dayBeginBalanceView;
      View dayBeginBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (dayBeginBalanceView == null) {
        break missingId;
      }

      id = R.id.depositButton;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.expenseTextView;
      MaterialTextView expenseTextView = ViewBindings.findChildViewById(rootView, id);
      if (expenseTextView == null) {
        break missingId;
      }

      id = R.id.expenseView;
      View expenseView = ViewBindings.findChildViewById(rootView, id);
      if (expenseView == null) {
        break missingId;
      }

      id = R.id.openShiftButton;
      View openShiftButton = ViewBindings.findChildViewById(rootView, id);
      if (openShiftButton == null) {
        break missingId;
      }

      id = R.id.openShiftView;
      View openShiftView = ViewBindings.findChildViewById(rootView, id);
      if (openShiftView == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      MaterialButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.xReportButton;
      View xReportButton = ViewBindings.findChildViewById(rootView, id);
      if (xReportButton == null) {
        break missingId;
      }

      id = R.id.zReportButton;
      View zReportButton = ViewBindings.findChildViewById(rootView, id);
      if (zReportButton == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every @NonNull parameter receives a
      // real view.
      return new CashboxBinding(rootView, cashboxBalanceTextView, cashboxBalanceView,
          cashboxOpenTimeTextView, comingTextView, comingView, currentShiftLabelTextView,
          dayBeginBalanceTextView, dayBeginBalanceView, depositButton, endGuideline,
          expenseTextView, expenseView, openShiftButton, openShiftView, progressStateView,
          startGuideline, withdrawButton, xReportButton, zReportButton);
    }
    // getResourceName returns the name in package:type/entry form, so a missing withdrawButton
    // produces a message ending in :id/withdrawButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a layout mismatch surfaces at
    // bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
