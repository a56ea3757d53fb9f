/*
 * Binds an already inflated product edit form to typed fields. The form has name, price, short
 * code and barcode inputs, measure and center classifier pickers, a barcode list with an
 * added-barcodes text view, a progress view and two guidelines. bind looks up all seventeen
 * children by id in the order the fields are declared. It returns them in final fields only if
 * every one is found; otherwise it throws, naming the first missing view. Each text input appears
 * twice, as the TextInputLayout container and the edit text inside it, and both are held as
 * separate fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * rootView here is typed View and passed through uncast, so bind accepts a form root of any view
 * class.
 */
public final class ProductFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView addedBarcodesTextView;

  @NonNull
  public final TextInputEditText barcodeInputEditText;

  @NonNull
  public final TextInputLayout barcodeTextInputLayout;

  @NonNull
  public final RecyclerView barcodesRecyclerView;

  /**
   * An AppCompatAutoCompleteTextView, so it can show a dropdown of suggestions from whatever
   * adapter the caller sets; measureAutoCompleteTextView is the same kind of view.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView centerClassifierAutoCompleteTextView;

  @NonNull
  public final TextInputLayout centerClassifierTextInputLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatAutoCompleteTextView measureAutoCompleteTextView;

  @NonNull
  public final TextInputLayout measureTextInputLayout;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextInputEditText priceInputEditText;

  @NonNull
  public final TextInputLayout priceTextInputLayout;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final TextInputEditText shortCodeInputEditText;

  @NonNull
  public final TextInputLayout shortCodeTextInputLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Private, with one parameter per field in the same order. Adding a view means changing the
   * fields, this signature and the call in bind together.
   */
  private ProductFormBinding(@NonNull View rootView,
      @NonNull MaterialTextView addedBarcodesTextView,
      @NonNull TextInputEditText barcodeInputEditText,
      @NonNull TextInputLayout barcodeTextInputLayout, @NonNull RecyclerView barcodesRecyclerView,
      @NonNull AppCompatAutoCompleteTextView centerClassifierAutoCompleteTextView,
      @NonNull TextInputLayout centerClassifierTextInputLayout, @NonNull Guideline endGuideline,
      @NonNull AppCompatAutoCompleteTextView measureAutoCompleteTextView,
      @NonNull TextInputLayout measureTextInputLayout,
      @NonNull TextInputEditText nameInputEditText, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull TextInputEditText priceInputEditText,
      @NonNull TextInputLayout priceTextInputLayout, @NonNull ProgressStateView progressStateView,
      @NonNull TextInputEditText shortCodeInputEditText,
      @NonNull TextInputLayout shortCodeTextInputLayout, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.addedBarcodesTextView = addedBarcodesTextView;
    this.barcodeInputEditText = barcodeInputEditText;
    this.barcodeTextInputLayout = barcodeTextInputLayout;
    this.barcodesRecyclerView = barcodesRecyclerView;
    this.centerClassifierAutoCompleteTextView = centerClassifierAutoCompleteTextView;
    this.centerClassifierTextInputLayout = centerClassifierTextInputLayout;
    this.endGuideline = endGuideline;
    this.measureAutoCompleteTextView = measureAutoCompleteTextView;
    this.measureTextInputLayout = measureTextInputLayout;
    this.nameInputEditText = nameInputEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.priceInputEditText = priceInputEditText;
    this.priceTextInputLayout = priceTextInputLayout;
    this.progressStateView = progressStateView;
    this.shortCodeInputEditText = shortCodeInputEditText;
    this.shortCodeTextInputLayout = shortCodeTextInputLayout;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Expects a root already inflated from the form's layout; this class has no inflate method.
   * ViewBindings.findChildViewById searches the root's descendants, so a lookup fails both when
   * the id is absent and when the root is not a ViewGroup.
   */
  @NonNull
  public static ProductFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookup order decides which view is reported when several are missing. With both
    // priceInputEditText and startGuideline gone, the exception names priceInputEditText, because
    // the block exits at the first failure.
    missingId: {
      id = R.id.addedBarcodesTextView;
      MaterialTextView addedBarcodesTextView = ViewBindings.findChildViewById(rootView, id);
      if (addedBarcodesTextView == null) {
        break missingId;
      }

      id = R.id.barcodeInputEditText;
      TextInputEditText barcodeInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputEditText == null) {
        break missingId;
      }

      id = R.id.barcodeTextInputLayout;
      TextInputLayout barcodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.barcodesRecyclerView;
      // The barcode list is required like every other view here. bind attaches no adapter or
      // layout manager, so the caller must.
      RecyclerView barcodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.centerClassifierAutoCompleteTextView;
      // The generic lookup is cast to the declared type at this assignment. A view with this id
      // that belongs to an unrelated class throws ClassCastException rather than reaching the
      // missing-view path.
      AppCompatAutoCompleteTextView centerClassifierAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerClassifierAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.centerClassifierTextInputLayout;
      TextInputLayout centerClassifierTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerClassifierTextInputLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.measureAutoCompleteTextView;
      AppCompatAutoCompleteTextView measureAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.measureTextInputLayout;
      TextInputLayout measureTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureTextInputLayout == null) {
        break missingId;
      }

      id = R.id.nameInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.priceInputEditText;
      TextInputEditText priceInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceInputEditText == null) {
        break missingId;
      }

      id = R.id.priceTextInputLayout;
      TextInputLayout priceTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      // ProgressStateView comes from the app's shared UI package; like the platform views, it is
      // only located here, never configured.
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
      TextInputLayout shortCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass, so every @NonNull field of the new binding
      // really is non-null.
      return new ProductFormBinding(rootView, addedBarcodesTextView, barcodeInputEditText,
          barcodeTextInputLayout, barcodesRecyclerView, centerClassifierAutoCompleteTextView,
          centerClassifierTextInputLayout, endGuideline, measureAutoCompleteTextView,
          measureTextInputLayout, nameInputEditText, nameTextInputLayout, priceInputEditText,
          priceTextInputLayout, progressStateView, shortCodeInputEditText, shortCodeTextInputLayout,
          startGuideline);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // if the id has no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a NullPointerException here makes a missing view fail at bind time, not later when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
