/*
 * Binds the cash payment screen's layout. bind takes a root view that is already inflated and
 * looks up twenty child views by resource id in a fixed order. It builds an instance only when
 * every one of them is found, and the public final fields then hold those views. A missing view
 * ends the lookup chain at once and becomes a NullPointerException naming that id, so a binding
 * that is returned never has a null field. The root must be a ConstraintLayout, because it is cast
 * after the lookups and returned by getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class CashPaymentBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final View dividerToolbar;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so
   * changing this group's visibility affects those views together rather than one widget.
   */
  @NonNull
  public final Group cashInfoGroup;

  /**
   * Guidelines are invisible positioning aids in ConstraintLayout, but they are bound like any
   * other view, so bind fails if one is absent from the layout.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView cashInfoImageView;

  @NonNull
  public final TextInputEditText cardEditText;

  @NonNull
  public final TextInputEditText cashEditText;

  @NonNull
  public final TextInputLayout cardLayout;

  @NonNull
  public final TextInputLayout cashLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView cashInfoTextView;

  @NonNull
  public final TextView insufficientAmountTextView;

  @NonNull
  public final TextView requiredAmountTextView;

  @NonNull
  public final TextView requiredAmountLabelTextView;

  @NonNull
  public final TextView returnAmountTextView;

  @NonNull
  public final TextView returnAmountLabelTextView;

  @NonNull
  public final View requiredAmountDividerView;

  @NonNull
  public final View returnDividerView;

  /**
   * Private, so bind is the only way to build an instance; the argument order matches the lookup
   * order in bind, and bind has already checked each argument for null.
   */
  private CashPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull View dividerToolbar, @NonNull Group cashInfoGroup,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull ImageView cashInfoImageView, @NonNull TextInputEditText cardEditText,
      @NonNull TextInputEditText cashEditText, @NonNull TextInputLayout cardLayout,
      @NonNull TextInputLayout cashLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView cashInfoTextView, @NonNull TextView insufficientAmountTextView,
      @NonNull TextView requiredAmountTextView, @NonNull TextView requiredAmountLabelTextView,
      @NonNull TextView returnAmountTextView, @NonNull TextView returnAmountLabelTextView,
      @NonNull View requiredAmountDividerView, @NonNull View returnDividerView) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dividerToolbar = dividerToolbar;
    this.cashInfoGroup = cashInfoGroup;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.cashInfoImageView = cashInfoImageView;
    this.cardEditText = cardEditText;
    this.cashEditText = cashEditText;
    this.cardLayout = cardLayout;
    this.cashLayout = cashLayout;
    this.toolbar = toolbar;
    this.cashInfoTextView = cashInfoTextView;
    this.insufficientAmountTextView = insufficientAmountTextView;
    this.requiredAmountTextView = requiredAmountTextView;
    this.requiredAmountLabelTextView = requiredAmountLabelTextView;
    this.returnAmountTextView = returnAmountTextView;
    this.returnAmountLabelTextView = returnAmountLabelTextView;
    this.requiredAmountDividerView = requiredAmountDividerView;
    this.returnDividerView = returnDividerView;
  }

  /**
   * Returns the root exactly as it was handed to bind, typed as ConstraintLayout to match the cast
   * done there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Takes a root that has already been inflated and inflates nothing itself. It either returns a
   * fully populated binding or throws, so callers never receive a partial one.
   */
  @NonNull
  public static CashPaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the id of the
    // lookup that came back null.
    int id;
    // Every break inside this block jumps past the return to the code after the closing brace, and
    // the block itself ends in a return, so the failure code runs only after a break.
    missingId: {
      // Each step writes id before its lookup, so id always holds the most recent id tried. The
      // first missing view in this order is the one reported: if both b_confirm and toolbar were
      // absent, the message names b_confirm and toolbar is never searched.
      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.g_cash_info;
      Group cashInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashInfoGroup == null) {
        break missingId;
      }

      id = R.id.g_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.g_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.iv_cash_info;
      ImageView cashInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashInfoImageView == null) {
        break missingId;
      }

      id = R.id.tie_card;
      TextInputEditText cardEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardEditText == null) {
        break missingId;
      }

      id = R.id.tie_cash;
      TextInputEditText cashEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashEditText == null) {
        break missingId;
      }

      id = R.id.til_card;
      TextInputLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.til_cash;
      TextInputLayout cashLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cash_info;
      TextView cashInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashInfoTextView == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_amount;
      TextView insufficientAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (insufficientAmountTextView == null) {
        break missingId;
      }

      id = R.id.tv_required_amount;
      TextView requiredAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredAmountTextView == null) {
        break missingId;
      }

      id = R.id.tv_required_amount_label;
      TextView requiredAmountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredAmountLabelTextView == null) {
        break missingId;
      }

      id = R.id.tv_return_amount;
      TextView returnAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountTextView == null) {
        break missingId;
      }

      id = R.id.tv_return_amount_label;
      TextView returnAmountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountLabelTextView == null) {
        break missingId;
      }

      id = R.id.v_divider_required_amount;
      View requiredAmountDividerView = ViewBindings.findChildViewById(rootView, id);
      if (requiredAmountDividerView == null) {
        break missingId;
      }

      id = R.id.v_divider_return;
      View returnDividerView = ViewBindings.findChildViewById(rootView, id);
      if (returnDividerView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CashPaymentBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dividerToolbar, cashInfoGroup, endGuideline, startGuideline, cashInfoImageView,
          cardEditText, cashEditText, cardLayout, cashLayout, toolbar, cashInfoTextView,
          insufficientAmountTextView, requiredAmountTextView, requiredAmountLabelTextView,
          returnAmountTextView, returnAmountLabelTextView, requiredAmountDividerView, returnDividerView);
    }
    // Converts the numeric id into its full resource name so the message shows a readable id name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the missing-view failure as a NullPointerException at bind time, not as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
