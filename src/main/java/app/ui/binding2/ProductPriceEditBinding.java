/*
 * Wraps the product price edit layout and gives typed access to its input fields, checkbox,
 * toolbar, buttons and layout helpers. bind walks the ids in a fixed order, treating fourteen
 * views as required and six as optional. A required miss ends the walk with the exception, while
 * an optional miss just leaves its field null. The root must be a ConstraintLayout, and no inflate
 * method is offered, so the caller supplies an already inflated root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

public final class ProductPriceEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each value field comes as an edit text plus its TextInputLayout. Both are required, and the
   * layout is looked up right after its edit text.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountLayout;

  /**
   * Null when the bound layout has no cancelButton, so callers must check it before setting
   * listeners; saveButton is nullable in the same way.
   */
  @Nullable
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText countEditText;

  @NonNull
  public final TextInputLayout countLayout;

  /**
   * Typed as plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View dividerView;

  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final TextInputEditText extraPriceEditText;

  @NonNull
  public final TextInputLayout extraPriceLayout;

  /**
   * firstRowBarrier and secondRowBarrier are both optional and may be null independently of each
   * other.
   */
  @Nullable
  public final Barrier firstRowBarrier;

  /**
   * The keypad view is optional, so code that reads input from it must handle null.
   */
  @Nullable
  public final NumpadView numpadView;

  @NonNull
  public final TextInputEditText purchasePriceEditText;

  @NonNull
  public final TextInputLayout purchasePriceLayout;

  @NonNull
  public final TextInputEditText salePriceEditText;

  @NonNull
  public final TextInputLayout salePriceLayout;

  @Nullable
  public final MaterialButton saveButton;

  /**
   * The checkbox is required, so every layout bound here must contain it.
   */
  @NonNull
  public final MaterialCheckBox saveSalePriceCheckBox;

  @Nullable
  public final Barrier secondRowBarrier;

  /**
   * Unlike endGuideline, startGuideline is required, so a layout without it fails in bind.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private. bind calls it only after every required view is found, while the six nullable
   * arguments may still be null.
   */
  private ProductPriceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountLayout,
      @Nullable MaterialButton cancelButton, @NonNull TextInputEditText countEditText,
      @NonNull TextInputLayout countLayout, @NonNull View dividerView,
      @Nullable Guideline endGuideline, @NonNull TextInputEditText extraPriceEditText,
      @NonNull TextInputLayout extraPriceLayout, @Nullable Barrier firstRowBarrier,
      @Nullable NumpadView numpadView, @NonNull TextInputEditText purchasePriceEditText,
      @NonNull TextInputLayout purchasePriceLayout, @NonNull TextInputEditText salePriceEditText,
      @NonNull TextInputLayout salePriceLayout, @Nullable MaterialButton saveButton,
      @NonNull MaterialCheckBox saveSalePriceCheckBox, @Nullable Barrier secondRowBarrier,
      @NonNull Guideline startGuideline, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountLayout = amountLayout;
    this.cancelButton = cancelButton;
    this.countEditText = countEditText;
    this.countLayout = countLayout;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.extraPriceEditText = extraPriceEditText;
    this.extraPriceLayout = extraPriceLayout;
    this.firstRowBarrier = firstRowBarrier;
    this.numpadView = numpadView;
    this.purchasePriceEditText = purchasePriceEditText;
    this.purchasePriceLayout = purchasePriceLayout;
    this.salePriceEditText = salePriceEditText;
    this.salePriceLayout = salePriceLayout;
    this.saveButton = saveButton;
    this.saveSalePriceCheckBox = saveSalePriceCheckBox;
    this.secondRowBarrier = secondRowBarrier;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPriceEditBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception;
    // the buttons, the barriers, the end guideline and the numpad are optional.
    int id;
    missingId: {
      id = R.id.amountTextInputEditText;
      TextInputEditText amountEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountTextInputLayout;
      TextInputLayout amountLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // Optional lookups use their ids inline and leave id untouched, so a later failure still
      // names the right required view. For example, with cancelButton absent and
      // countTextInputEditText present, binding simply goes on.
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.cancelButton);

      id = R.id.countTextInputEditText;
      TextInputEditText countEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (countEditText == null) {
        break missingId;
      }

      id = R.id.countTextInputLayout;
      TextInputLayout countLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // No cast here since the field type is View, so any view with this id satisfies the check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      id = R.id.extraPriceTextInputEditText;
      TextInputEditText extraPriceEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (extraPriceEditText == null) {
        break missingId;
      }

      id = R.id.extraPriceTextInputLayout;
      TextInputLayout extraPriceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraPriceLayout == null) {
        break missingId;
      }

      Barrier firstRowBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.firstRowBarrier);

      // The cast throws ClassCastException if the view with this id is of another type; a null
      // result passes through the cast unchanged.
      NumpadView numpadView = (NumpadView) ViewBindings.findChildViewById(rootView, R.id.numpadView);

      id = R.id.purchasePriceTextInputEditText;
      TextInputEditText purchasePriceEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (purchasePriceEditText == null) {
        break missingId;
      }

      id = R.id.purchasePriceTextInputLayout;
      TextInputLayout purchasePriceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (purchasePriceLayout == null) {
        break missingId;
      }

      id = R.id.salePriceTextInputEditText;
      TextInputEditText salePriceEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (salePriceEditText == null) {
        break missingId;
      }

      id = R.id.salePriceTextInputLayout;
      TextInputLayout salePriceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (salePriceLayout == null) {
        break missingId;
      }

      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.saveButton);

      id = R.id.saveSalePriceCheckBox;
      MaterialCheckBox saveSalePriceCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (saveSalePriceCheckBox == null) {
        break missingId;
      }

      Barrier secondRowBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.secondRowBarrier);

      // Checked near the end of the walk, so when several views are missing, earlier required
      // views are reported first.
      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type throws ClassCastException rather than the missing-view message.
      return new ProductPriceEditBinding((ConstraintLayout) rootView, amountEditText, amountLayout,
          cancelButton, countEditText, countLayout, dividerView, endGuideline, extraPriceEditText,
          extraPriceLayout, firstRowBarrier, numpadView, purchasePriceEditText, purchasePriceLayout,
          salePriceEditText, salePriceLayout, saveButton, saveSalePriceCheckBox, secondRowBarrier,
          startGuideline, toolbar);
    }
    // Only the first missing required view is reported. For example, with toolbar and
    // saveSalePriceCheckBox both absent, the message names saveSalePriceCheckBox, which is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
