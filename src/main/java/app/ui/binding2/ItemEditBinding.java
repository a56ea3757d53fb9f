/*
 * Holds typed references to the views of an item editing form. These are text fields with their
 * input layouts, three auto-complete pickers with their layouts, a barcode list with its heading,
 * a checkbox, a progress view, and layout helpers (two guidelines and a barrier). The static bind
 * method resolves twenty-one child views by resource ID in a fixed order and hands them to the
 * private constructor. The first missing ID ends binding with a NullPointerException that names
 * that ID. The root is kept as a plain View with no cast, so bind accepts any root type. Every
 * field is final and non-null once bind returns.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class ItemEditBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout, so getRoot returns whatever view bind was given
   * without narrowing it.
   */
  private final View rootView;

  public final MaterialTextView addedBarcodesTextView;

  public final Barrier barcodeBarrier;

  public final TextInputEditText barcodeInputEditText;

  public final TextInputLayout barcodeInputLayout;

  public final RecyclerView barcodesRecyclerView;

  public final AppCompatAutoCompleteTextView centerClassifierAutoCompleteTextView;

  public final TextInputLayout centerClassifierInputLayout;

  public final Guideline endGuideline;

  public final AppCompatAutoCompleteTextView groupAutoCompleteTextView;

  public final TextInputLayout groupInputLayout;

  public final AppCompatAutoCompleteTextView measureAutoCompleteTextView;

  public final TextInputLayout measureInputLayout;

  public final TextInputEditText nameInputEditText;

  public final TextInputLayout nameInputLayout;

  public final TextInputEditText priceInputEditText;

  public final TextInputLayout priceInputLayout;

  public final ProgressStateView progressStateView;

  public final TextInputEditText shortCodeInputEditText;

  public final TextInputLayout shortCodeInputLayout;

  public final Guideline startGuideline;

  public final MaterialCheckBox weightGoodCheckBox;

  /**
   * The twenty-two parameters are assigned by position. The three AppCompatAutoCompleteTextView
   * pickers share a type, as do the six TextInputLayout wrappers, the four TextInputEditText
   * fields and the two guidelines. Swapping any same-typed pair in the call inside bind therefore
   * compiles but binds views to the wrong fields.
   */
  private ItemEditBinding(View rootView, MaterialTextView addedBarcodesTextView,
      Barrier barcodeBarrier, TextInputEditText barcodeInputEditText,
      TextInputLayout barcodeInputLayout, RecyclerView barcodesRecyclerView,
      AppCompatAutoCompleteTextView centerClassifierAutoCompleteTextView,
      TextInputLayout centerClassifierInputLayout, Guideline endGuideline,
      AppCompatAutoCompleteTextView groupAutoCompleteTextView, TextInputLayout groupInputLayout,
      AppCompatAutoCompleteTextView measureAutoCompleteTextView, TextInputLayout measureInputLayout,
      TextInputEditText nameInputEditText, TextInputLayout nameInputLayout,
      TextInputEditText priceInputEditText, TextInputLayout priceInputLayout,
      ProgressStateView progressStateView, TextInputEditText shortCodeInputEditText,
      TextInputLayout shortCodeInputLayout, Guideline startGuideline,
      MaterialCheckBox weightGoodCheckBox) {
    this.rootView = rootView;
    this.addedBarcodesTextView = addedBarcodesTextView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeInputEditText = barcodeInputEditText;
    this.barcodeInputLayout = barcodeInputLayout;
    this.barcodesRecyclerView = barcodesRecyclerView;
    this.centerClassifierAutoCompleteTextView = centerClassifierAutoCompleteTextView;
    this.centerClassifierInputLayout = centerClassifierInputLayout;
    this.endGuideline = endGuideline;
    this.groupAutoCompleteTextView = groupAutoCompleteTextView;
    this.groupInputLayout = groupInputLayout;
    this.measureAutoCompleteTextView = measureAutoCompleteTextView;
    this.measureInputLayout = measureInputLayout;
    this.nameInputEditText = nameInputEditText;
    this.nameInputLayout = nameInputLayout;
    this.priceInputEditText = priceInputEditText;
    this.priceInputLayout = priceInputLayout;
    this.progressStateView = progressStateView;
    this.shortCodeInputEditText = shortCodeInputEditText;
    this.shortCodeInputLayout = shortCodeInputLayout;
    this.startGuideline = startGuideline;
    this.weightGoodCheckBox = weightGoodCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBinding bind(@NonNull View rootView) {
    // Declared before the labeled block and reassigned before every lookup, so after a break it
    // still holds the ID of the view that was missing.
    int id;
    // Every failed lookup breaks out of this block. This skips the constructor call and lands on
    // the throw at the end of the method.
    missingId: {
      id = R.id.addedBarcodesTextView;
      MaterialTextView addedBarcodesTextView = ViewBindings.findChildViewById(rootView, id);
      if (addedBarcodesTextView == null) {
        break missingId;
      }

      id = R.id.barcodeBarrier;
      Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBarrier == null) {
        break missingId;
      }

      // The lookups follow the layout's IDs, not the field names. This edit field's ID matches its
      // field, but its wrapper is found through barcodeTextInputLayout while the field is
      // barcodeInputLayout. A renamed ID must therefore be changed here as well.
      id = R.id.barcodeInputEditText;
      TextInputEditText barcodeInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputEditText == null) {
        break missingId;
      }

      id = R.id.barcodeTextInputLayout;
      TextInputLayout barcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.barcodesRecyclerView;
      RecyclerView barcodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodesRecyclerView == null) {
        break missingId;
      }

      // Each picker is looked up just before its TextInputLayout wrapper. Both must be present,
      // and if either is missing, binding stops at whichever comes first in this sequence.
      id = R.id.centerClassifierAutoCompleteTextView;
      AppCompatAutoCompleteTextView centerClassifierAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerClassifierAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.centerClassifierTextInputLayout;
      TextInputLayout centerClassifierInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerClassifierInputLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.groupAutoCompleteTextView;
      AppCompatAutoCompleteTextView groupAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.groupTextInputLayout;
      TextInputLayout groupInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInputLayout == null) {
        break missingId;
      }

      id = R.id.measureAutoCompleteTextView;
      AppCompatAutoCompleteTextView measureAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.measureTextInputLayout;
      TextInputLayout measureInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureInputLayout == null) {
        break missingId;
      }

      // The name views use the IDs nameTextInputEditText and nameTextInputLayout. The price and
      // short code edit fields use priceInputEditText and shortCodeInputEditText, while their
      // wrappers use the TextInputLayout form. Each ID must match the layout exactly.
      id = R.id.nameTextInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.priceInputEditText;
      TextInputEditText priceInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceInputEditText == null) {
        break missingId;
      }

      id = R.id.priceTextInputLayout;
      TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInputLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.shortCodeInputEditText;
      TextInputEditText shortCodeInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeInputEditText == null) {
        break missingId;
      }

      id = R.id.shortCodeTextInputLayout;
      TextInputLayout shortCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // This is the final lookup. The constructor is reached only after it succeeds as well.
      id = R.id.weightGoodCheckBox;
      MaterialCheckBox weightGoodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (weightGoodCheckBox == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so no ClassCastException can arise here. The
      // other arguments must stay in the constructor's parameter order.
      return new ItemEditBinding(rootView, addedBarcodesTextView, barcodeBarrier,
          barcodeInputEditText, barcodeInputLayout, barcodesRecyclerView,
          centerClassifierAutoCompleteTextView, centerClassifierInputLayout, endGuideline,
          groupAutoCompleteTextView, groupInputLayout, measureAutoCompleteTextView,
          measureInputLayout, nameInputEditText, nameInputLayout, priceInputEditText,
          priceInputLayout, progressStateView, shortCodeInputEditText, shortCodeInputLayout,
          startGuideline, weightGoodCheckBox);
    }
    // Example: the layout has every view up to the price field but lacks priceTextInputLayout. At
    // the break, id holds R.id.priceTextInputLayout, getResourceName turns it into a name of the
    // form package:id/priceTextInputLayout, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
