/*
 * Holds typed references to the views of a payment entry layout under a ConstraintLayout root.
 * These include the amount-to-pay, paid, return-amount and xin fields, the payment buttons, numpad
 * and cash pad views, guidelines, barriers and a progress state view. bind looks up twenty
 * children: thirteen are required and checked one by one, while seven are looked up without a
 * check and may be null in the resulting holder. The first absent required view causes a
 * NullPointerException naming its id; the holder is built only when every required view is found.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.CashPadView;
import kz.soldanor.trinity.common.ui.NumpadView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentDebtRepayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * May be null: bind looks it up without a check, so callers must test it before use.
   */
  public final MaterialButton cashPaymentButton;

  public final TextInputLayout paidInputLayout;

  public final TextInputEditText paidEditText;

  /**
   * May be null, since it is bound from b_fields_two without a check.
   */
  public final Barrier fieldsTwoBarrier;

  /**
   * May be null; its absence does not stop bind.
   */
  public final CashPadView cashPadView;

  /**
   * Bound from the view with id torroLorButton, not from an id matching this field's name, and
   * required.
   */
  public final MaterialButton cashlessPaymentButton;

  public final TextInputEditText returnAmountEditText;

  /**
   * May be null, since it is looked up without a check.
   */
  public final Guideline centerGuideline;

  public final ProgressStateView progressStateView;

  /**
   * May be null, since it is bound from b_fields without a check.
   */
  public final Barrier fieldsBarrier;

  public final Guideline endGuideline;

  public final TextInputLayout xinInputLayout;

  public final TextInputLayout amountToPayInputLayout;

  public final TextInputEditText amountToPayEditText;

  /**
   * May be null; bind takes whatever the lookup returns.
   */
  public final NumpadView numpadView;

  public final Guideline startGuideline;

  public final TextInputEditText xinEditText;

  public final MaterialButton withoutReturnPaymentButton;

  /**
   * May be null, since it is looked up without a check.
   */
  public final View contentView;

  public final TextInputLayout returnAmountInputLayout;

  /**
   * Only bind calls this, and its twenty-one parameters are matched by position. Several share a
   * type, so the call in bind must keep this exact order for each field to receive the intended
   * view.
   */
  private FragmentDebtRepayBinding(@NonNull final ConstraintLayout rootView,
      final TextInputEditText amountToPayEditText, final TextInputLayout amountToPayInputLayout,
      final Barrier fieldsBarrier, final Barrier fieldsTwoBarrier, final CashPadView cashPadView,
      final MaterialButton cashPaymentButton, final MaterialButton cashlessPaymentButton,
      final Guideline centerGuideline, final View contentView, final Guideline endGuideline,
      final TextInputEditText xinEditText, final NumpadView numpadView,
      final TextInputEditText paidEditText, final TextInputLayout paidInputLayout,
      final ProgressStateView progressStateView, final TextInputEditText returnAmountEditText,
      final TextInputLayout returnAmountInputLayout, final Guideline startGuideline,
      final TextInputLayout xinInputLayout, final MaterialButton withoutReturnPaymentButton) {
    this.rootView = rootView;
    this.amountToPayEditText = amountToPayEditText;
    this.amountToPayInputLayout = amountToPayInputLayout;
    this.fieldsBarrier = fieldsBarrier;
    this.fieldsTwoBarrier = fieldsTwoBarrier;
    this.cashPadView = cashPadView;
    this.cashPaymentButton = cashPaymentButton;
    this.cashlessPaymentButton = cashlessPaymentButton;
    this.centerGuideline = centerGuideline;
    this.contentView = contentView;
    this.endGuideline = endGuideline;
    this.xinEditText = xinEditText;
    this.numpadView = numpadView;
    this.paidEditText = paidEditText;
    this.paidInputLayout = paidInputLayout;
    this.progressStateView = progressStateView;
    this.returnAmountEditText = returnAmountEditText;
    this.returnAmountInputLayout = returnAmountInputLayout;
    this.startGuideline = startGuideline;
    this.xinInputLayout = xinInputLayout;
    this.withoutReturnPaymentButton = withoutReturnPaymentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebtRepayBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The two amount-to-pay views are checked first, so a missing one is reported before any
      // optional lookup runs.
      id = R.id.amountToPayTextInputEditText;
      final TextInputEditText amountToPayEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayEditText != null) {
        id = R.id.amountToPayTextInputLayout;
        final TextInputLayout amountToPayInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (amountToPayInputLayout != null) {
          // Optional views are bound without a null check
          final Barrier fieldsBarrier = ViewBindings.findChildViewById(rootView, R.id.b_fields);
          final Barrier fieldsTwoBarrier = ViewBindings.findChildViewById(rootView, R.id.b_fields_two);
          final CashPadView cashPadView = ViewBindings.findChildViewById(rootView, R.id.cashPadView);
          final MaterialButton cashPaymentButton = ViewBindings.findChildViewById(rootView, R.id.cashPaymentButton);
          // id is assigned only before required lookups, so the error message never names an
          // optional view such as cashPadView or centerGuideline.
          id = R.id.torroLorButton;
          final MaterialButton cashlessPaymentButton = ViewBindings.findChildViewById(rootView, id);
          if (cashlessPaymentButton != null) {
            final Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);
            final View contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
            id = R.id.endGuideline;
            final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline != null) {
              id = R.id.et_xin;
              final TextInputEditText xinEditText = ViewBindings.findChildViewById(rootView, id);
              if (xinEditText != null) {
                // numpadView sits between required lookups but leaves id unchanged. A failure at
                // paidTextInputEditText therefore still reports that id.
                final NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);
                id = R.id.paidTextInputEditText;
                final TextInputEditText paidEditText = ViewBindings.findChildViewById(rootView, id);
                if (paidEditText != null) {
                  id = R.id.paidTextInputLayout;
                  final TextInputLayout paidInputLayout = ViewBindings.findChildViewById(rootView, id);
                  if (paidInputLayout != null) {
                    id = R.id.progressStateView;
                    final ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
                    if (progressStateView != null) {
                      id = R.id.returnAmountTextInputEditText;
                      final TextInputEditText returnAmountEditText = ViewBindings.findChildViewById(rootView, id);
                      if (returnAmountEditText != null) {
                        id = R.id.returnAmountTextInputLayout;
                        final TextInputLayout returnAmountInputLayout = ViewBindings.findChildViewById(rootView, id);
                        if (returnAmountInputLayout != null) {
                          id = R.id.startGuideline;
                          final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                          if (startGuideline != null) {
                            id = R.id.til_xin;
                            final TextInputLayout xinInputLayout = ViewBindings.findChildViewById(rootView, id);
                            if (xinInputLayout != null) {
                              id = R.id.withoutReturnPaymentButton;
                              final MaterialButton withoutReturnPaymentButton = ViewBindings.findChildViewById(rootView, id);
                              if (withoutReturnPaymentButton != null) {
                                // Optional views may be passed as null here, and the constructor
                                // stores them as given.
                                return new FragmentDebtRepayBinding((ConstraintLayout) rootView, amountToPayEditText, amountToPayInputLayout, fieldsBarrier, fieldsTwoBarrier, cashPadView, cashPaymentButton, cashlessPaymentButton, centerGuideline, contentView, endGuideline, xinEditText, numpadView, paidEditText, paidInputLayout, progressStateView, returnAmountEditText, returnAmountInputLayout, startGuideline, xinInputLayout, withoutReturnPaymentButton);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a required view is missing. For example, if et_xin is absent, its lookup
    // returns null and the message names et_xin via getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
