/*
 * Binds the views of a payment screen whose root is a ConstraintLayout: amount, paid, return,
 * total and discount fields, payment-mode buttons, guidelines, barriers and pad views. bind looks
 * up thirty children by id under the root. Twenty are required and checked in the order the fields
 * are declared, so the first absent one stops bind with a NullPointerException naming its id. The
 * other ten are taken as found, possibly null, and stored in fields the constructor marks
 * @Nullable, so one binding class serves layouts that include or omit them; callers must
 * null-check those ten before use.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.CashPadView;
import kz.soldanor.trinity.common.ui.NumpadView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind means a root of any other type fails with
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextInputEditText amountToPayTextInputEditText;

  public final TextInputLayout amountToPayTextInputLayout;

  public final Barrier buttonsBarrier;

  public final Barrier buttonsTwoBarrier;

  /**
   * Like the two button barriers, fieldsBarrier is optional and may be null.
   */
  public final Barrier fieldsBarrier;

  public final CashPadView cashPadView;

  public final MaterialButton cashPaymentButton;

  /**
   * Bound from the id torroLorButton, not from an id matching the field name, so renaming that id
   * in the layout makes bind throw at its lookup.
   */
  public final MaterialButton cashlessPaymentButton;

  /**
   * centerGuideline and topGuideline are optional, while startGuideline and endGuideline are
   * required, so only the latter two can be used without a null check.
   */
  public final Guideline centerGuideline;

  public final MaterialButton combinedPaymentButton;

  /**
   * Typed as plain View, so only View methods are available without a cast; may be null.
   */
  public final View contentView;

  public final MaterialButton debtPaymentButton;

  public final Guideline endGuideline;

  public final TextInputEditText etXinEditText;

  public final NumpadView numpadView;

  /**
   * May be null; bind does not require orTextView.
   */
  public final MaterialTextView orTextView;

  public final TextInputEditText paidTextInputEditText;

  public final TextInputLayout paidTextInputLayout;

  public final ProgressStateView progressStateView;

  public final TextInputEditText returnAmountTextInputEditText;

  public final TextInputLayout returnAmountTextInputLayout;

  /**
   * An AppCompatButton rather than a MaterialButton like the payment buttons, and null when the
   * layout omits sellButton.
   */
  public final AppCompatButton sellButton;

  public final Guideline startGuideline;

  public final TextInputEditText sumDiscountEditText;

  public final TextInputLayout sumDiscountInputLayout;

  public final TextInputLayout tilXinInputLayout;

  public final Guideline topGuideline;

  public final TextInputEditText totalAmountTextInputEditText;

  public final TextInputLayout totalAmountTextInputLayout;

  /**
   * The last required lookup in bind; a binding is returned only once this one also succeeds.
   */
  public final MaterialButton withoutReturnPaymentButton;

  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountToPayTextInputEditText,
      @NonNull TextInputLayout amountToPayTextInputLayout, @Nullable Barrier buttonsBarrier,
      @Nullable Barrier buttonsTwoBarrier, @Nullable Barrier fieldsBarrier,
      @Nullable CashPadView cashPadView, @NonNull MaterialButton cashPaymentButton,
      @NonNull MaterialButton cashlessPaymentButton, @Nullable Guideline centerGuideline,
      @NonNull MaterialButton combinedPaymentButton, @Nullable View contentView,
      @NonNull MaterialButton debtPaymentButton, @NonNull Guideline endGuideline,
      @NonNull TextInputEditText etXinEditText, @Nullable NumpadView numpadView,
      @Nullable MaterialTextView orTextView, @NonNull TextInputEditText paidTextInputEditText,
      @NonNull TextInputLayout paidTextInputLayout, @NonNull ProgressStateView progressStateView,
      @NonNull TextInputEditText returnAmountTextInputEditText,
      @NonNull TextInputLayout returnAmountTextInputLayout, @Nullable AppCompatButton sellButton,
      @NonNull Guideline startGuideline, @NonNull TextInputEditText sumDiscountEditText,
      @NonNull TextInputLayout sumDiscountInputLayout, @NonNull TextInputLayout tilXinInputLayout,
      @Nullable Guideline topGuideline, @NonNull TextInputEditText totalAmountTextInputEditText,
      @NonNull TextInputLayout totalAmountTextInputLayout,
      @NonNull MaterialButton withoutReturnPaymentButton) {
    this.rootView = rootView;
    this.amountToPayTextInputEditText = amountToPayTextInputEditText;
    this.amountToPayTextInputLayout = amountToPayTextInputLayout;
    this.buttonsBarrier = buttonsBarrier;
    this.buttonsTwoBarrier = buttonsTwoBarrier;
    this.fieldsBarrier = fieldsBarrier;
    this.cashPadView = cashPadView;
    this.cashPaymentButton = cashPaymentButton;
    this.cashlessPaymentButton = cashlessPaymentButton;
    this.centerGuideline = centerGuideline;
    this.combinedPaymentButton = combinedPaymentButton;
    this.contentView = contentView;
    this.debtPaymentButton = debtPaymentButton;
    this.endGuideline = endGuideline;
    this.etXinEditText = etXinEditText;
    this.numpadView = numpadView;
    this.orTextView = orTextView;
    this.paidTextInputEditText = paidTextInputEditText;
    this.paidTextInputLayout = paidTextInputLayout;
    this.progressStateView = progressStateView;
    this.returnAmountTextInputEditText = returnAmountTextInputEditText;
    this.returnAmountTextInputLayout = returnAmountTextInputLayout;
    this.sellButton = sellButton;
    this.startGuideline = startGuideline;
    this.sumDiscountEditText = sumDiscountEditText;
    this.sumDiscountInputLayout = sumDiscountInputLayout;
    this.tilXinInputLayout = tilXinInputLayout;
    this.topGuideline = topGuideline;
    this.totalAmountTextInputEditText = totalAmountTextInputEditText;
    this.totalAmountTextInputLayout = totalAmountTextInputLayout;
    this.withoutReturnPaymentButton = withoutReturnPaymentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Views found without a null check are optional in some layout variants.
    int id;
    // Labeled block: the only way out without an exception is the return at its end; each break
    // jumps to the code that builds the error message.
    missingId: {
      id = R.id.amountToPayTextInputEditText;
      TextInputEditText amountToPayTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayTextInputEditText == null) {
        break missingId;
      }

      id = R.id.amountToPayTextInputLayout;
      TextInputLayout amountToPayTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayTextInputLayout == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and leave id untouched; that does not mislead the
      // error path, because every required lookup assigns id again before it can break.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, R.id.b_buttons);

      Barrier buttonsTwoBarrier = ViewBindings.findChildViewById(rootView, R.id.b_buttons_two);

      Barrier fieldsBarrier = ViewBindings.findChildViewById(rootView, R.id.b_fields);

      // Both pad views, cashPadView here and numpadView further down, are fetched without checks,
      // so a layout may contain either, both or neither.
      CashPadView cashPadView = ViewBindings.findChildViewById(rootView, R.id.cashPadView);

      id = R.id.cashPaymentButton;
      MaterialButton cashPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (cashPaymentButton == null) {
        break missingId;
      }

      // Example: if torroLorButton is absent, id equals R.id.torroLorButton at the break, so the
      // message names torroLorButton even though the field is cashlessPaymentButton.
      id = R.id.torroLorButton;
      MaterialButton cashlessPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (cashlessPaymentButton == null) {
        break missingId;
      }

      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

      id = R.id.combinedPaymentButton;
      MaterialButton combinedPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (combinedPaymentButton == null) {
        break missingId;
      }

      View contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);

      id = R.id.debtPaymentButton;
      MaterialButton debtPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (debtPaymentButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // et_xin and til_xin are both required but checked far apart; a layout missing only til_xin
      // passes this check and fails later at its own lookup.
      id = R.id.et_xin;
      TextInputEditText etXinEditText = ViewBindings.findChildViewById(rootView, id);
      if (etXinEditText == null) {
        break missingId;
      }

      NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

      MaterialTextView orTextView = ViewBindings.findChildViewById(rootView, R.id.orTextView);

      id = R.id.paidTextInputEditText;
      TextInputEditText paidTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (paidTextInputEditText == null) {
        break missingId;
      }

      id = R.id.paidTextInputLayout;
      TextInputLayout paidTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.returnAmountTextInputEditText;
      TextInputEditText returnAmountTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountTextInputEditText == null) {
        break missingId;
      }

      id = R.id.returnAmountTextInputLayout;
      TextInputLayout returnAmountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountTextInputLayout == null) {
        break missingId;
      }

      // Yields null rather than throwing when sellButton is absent; the null flows unchanged into
      // the constructor and the public field.
      AppCompatButton sellButton = ViewBindings.findChildViewById(rootView, R.id.sellButton);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.sumDiscountEditText;
      TextInputEditText sumDiscountEditText = ViewBindings.findChildViewById(rootView, id);
      if (sumDiscountEditText == null) {
        break missingId;
      }

      id = R.id.sumDiscountInputLayout;
      TextInputLayout sumDiscountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumDiscountInputLayout == null) {
        break missingId;
      }

      id = R.id.til_xin;
      TextInputLayout tilXinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilXinInputLayout == null) {
        break missingId;
      }

      Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.topGuideline);

      id = R.id.totalAmountTextInputEditText;
      TextInputEditText totalAmountTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextInputEditText == null) {
        break missingId;
      }

      id = R.id.totalAmountTextInputLayout;
      TextInputLayout totalAmountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextInputLayout == null) {
        break missingId;
      }

      id = R.id.withoutReturnPaymentButton;
      MaterialButton withoutReturnPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (withoutReturnPaymentButton == null) {
        break missingId;
      }

      // Arguments must stay in the exact constructor parameter order; many neighbours share a
      // type, such as the TextInputEditText and TextInputLayout pairs, so a swap would still
      // compile yet bind the wrong view to a field.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, amountToPayTextInputEditText,
          amountToPayTextInputLayout, buttonsBarrier, buttonsTwoBarrier, fieldsBarrier, cashPadView,
          cashPaymentButton, cashlessPaymentButton, centerGuideline, combinedPaymentButton,
          contentView, debtPaymentButton, endGuideline, etXinEditText, numpadView, orTextView,
          paidTextInputEditText, paidTextInputLayout, progressStateView, returnAmountTextInputEditText,
          returnAmountTextInputLayout, sellButton, startGuideline, sumDiscountEditText,
          sumDiscountInputLayout, tilXinInputLayout, topGuideline, totalAmountTextInputEditText,
          totalAmountTextInputLayout, withoutReturnPaymentButton);
    }
    // Reached only through a break, with id holding the first required id not found; a missing
    // optional view never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
