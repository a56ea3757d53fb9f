/*
 * Gives typed access to a form whose root is a NestedScrollView. It holds TextInputLayout and
 * TextInputEditText fields, an auto-complete text view, three buttons, a progress view, a text
 * view, a divider, guidelines and a toolbar. bind first makes one optional barrier lookup, then
 * resolves twenty-one required views in field order. It either builds the binding or throws an
 * exception naming the first absent id. Since every field is final, a caller gets one fixed set of
 * view references per bind call.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class PaymentFilterBinding implements ViewBinding {
  /**
   * The NestedScrollView root, cast in bind and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only nullable field. bind stores null here when the root has no amountBarrier, so callers
   * must check it; every other field is guaranteed non-null.
   */
  @Nullable
  public final Barrier amountBarrier;

  /**
   * Each input is exposed twice, as its edit text and as its surrounding layout, each fetched by
   * its own id.
   */
  @NonNull
  public final TextInputEditText amountFromEditText;

  @NonNull
  public final TextInputLayout amountFromLayout;

  @NonNull
  public final TextInputEditText amountToEditText;

  @NonNull
  public final TextInputLayout amountToLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText createPeriodEditText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextInputEditText fiscalAttributeEditText;

  @NonNull
  public final TextInputLayout fiscalAttributeLayout;

  @NonNull
  public final TextView notFoundTextView;

  /**
   * An AppCompatAutoCompleteTextView, not a TextInputEditText like the other inputs, so text-field
   * code written for the others does not apply to it unchanged.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView paymentTypeAutoComplete;

  @NonNull
  public final TextInputLayout paymentTypeLayout;

  @NonNull
  public final TextInputLayout periodLayout;

  /**
   * An app-defined view type; bind only checks that a view with this id exists and has this type.
   */
  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText ticketNumberEditText;

  @NonNull
  public final TextInputLayout ticketNumberLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only source of instances, with every non-null argument already
   * checked.
   */
  private PaymentFilterBinding(@NonNull NestedScrollView rootView, @Nullable Barrier amountBarrier,
      @NonNull TextInputEditText amountFromEditText, @NonNull TextInputLayout amountFromLayout,
      @NonNull TextInputEditText amountToEditText, @NonNull TextInputLayout amountToLayout,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText createPeriodEditText,
      @NonNull View dividerView, @NonNull Guideline endGuideline,
      @NonNull TextInputEditText fiscalAttributeEditText,
      @NonNull TextInputLayout fiscalAttributeLayout, @NonNull TextView notFoundTextView,
      @NonNull AppCompatAutoCompleteTextView paymentTypeAutoComplete,
      @NonNull TextInputLayout paymentTypeLayout, @NonNull TextInputLayout periodLayout,
      @NonNull ProgressStateView progressStateView, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton searchButton, @NonNull Guideline startGuideline,
      @NonNull TextInputEditText ticketNumberEditText,
      @NonNull TextInputLayout ticketNumberLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountBarrier = amountBarrier;
    this.amountFromEditText = amountFromEditText;
    this.amountFromLayout = amountFromLayout;
    this.amountToEditText = amountToEditText;
    this.amountToLayout = amountToLayout;
    this.cancelButton = cancelButton;
    this.createPeriodEditText = createPeriodEditText;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.fiscalAttributeEditText = fiscalAttributeEditText;
    this.fiscalAttributeLayout = fiscalAttributeLayout;
    this.notFoundTextView = notFoundTextView;
    this.paymentTypeAutoComplete = paymentTypeAutoComplete;
    this.paymentTypeLayout = paymentTypeLayout;
    this.periodLayout = periodLayout;
    this.progressStateView = progressStateView;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
    this.startGuideline = startGuideline;
    this.ticketNumberEditText = ticketNumberEditText;
    this.ticketNumberLayout = ticketNumberLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root object passed to bind.
    return rootView;
  }

  /**
   * Precondition: rootView must be a NestedScrollView whose children contain all twenty-one
   * required ids.
   */
  @NonNull
  public static PaymentFilterBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    // The block is left only by break on a failed required lookup, because it ends in a return.
    missingId: {
      // Not required: may be null.
      Barrier amountBarrier = ViewBindings.findChildViewById(rootView, R.id.amountBarrier);

      // id is first assigned here, after the optional lookup. The barrier lookup uses its id
      // directly, so amountBarrier can never be the id reported.
      id = R.id.amountFromTextInputEditText;
      TextInputEditText amountFromEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountFromEditText == null) {
        break missingId;
      }

      id = R.id.amountFromTextInputLayout;
      TextInputLayout amountFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountFromLayout == null) {
        break missingId;
      }

      id = R.id.amountToTextInputEditText;
      TextInputEditText amountToEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountToEditText == null) {
        break missingId;
      }

      id = R.id.amountToTextInputLayout;
      TextInputLayout amountToLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountToLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.createPeriodTextInputEditText;
      TextInputEditText createPeriodEditText = ViewBindings.findChildViewById(rootView, id);
      if (createPeriodEditText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fiscalAttributeTextInputEditText;
      TextInputEditText fiscalAttributeEditText = ViewBindings.findChildViewById(rootView, id);
      if (fiscalAttributeEditText == null) {
        break missingId;
      }

      id = R.id.fiscalAttributeTextInputLayout;
      TextInputLayout fiscalAttributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiscalAttributeLayout == null) {
        break missingId;
      }

      id = R.id.notFoundTextView;
      TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTextView == null) {
        break missingId;
      }

      id = R.id.paymentTypeAutoCompleteTextView;
      // findChildViewById is generic, so its result is cast to the variable's type. A view of
      // another class under this id throws ClassCastException at assignment instead of producing
      // null.
      AppCompatAutoCompleteTextView paymentTypeAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeAutoComplete == null) {
        break missingId;
      }

      id = R.id.paymentTypeTextInputLayout;
      TextInputLayout paymentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeLayout == null) {
        break missingId;
      }

      // The period input's layout uses the id periodTextInputLayout, while its edit text uses
      // createPeriodTextInputEditText; both ids must exist.
      id = R.id.periodTextInputLayout;
      TextInputLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // This id is ticketNumberInputEditText, unlike its TextInputEditText siblings; an error
      // message would show that exact name.
      id = R.id.ticketNumberInputEditText;
      TextInputEditText ticketNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberEditText == null) {
        break missingId;
      }

      id = R.id.ticketNumberTextInputLayout;
      TextInputLayout ticketNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberLayout == null) {
        break missingId;
      }

      // This is the last check, so with several views missing, toolbar is reported only when it is
      // the sole absent one.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every required lookup has passed; a root of
      // another type fails here with ClassCastException.
      return new PaymentFilterBinding((NestedScrollView) rootView, amountBarrier, amountFromEditText,
          amountFromLayout, amountToEditText, amountToLayout, cancelButton, createPeriodEditText,
          dividerView, endGuideline, fiscalAttributeEditText, fiscalAttributeLayout,
          notFoundTextView, paymentTypeAutoComplete, paymentTypeLayout, periodLayout,
          progressStateView, resetButton, searchButton, startGuideline, ticketNumberEditText,
          ticketNumberLayout, toolbar);
    }
    // Turns the id of the failed lookup into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
