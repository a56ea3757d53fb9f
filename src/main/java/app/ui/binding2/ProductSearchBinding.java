/*
 * Binds an already inflated product search screen. It has filter inputs for barcode, product name,
 * short code, supplier and period, plus cancel, reset, search and period buttons. It also has a
 * not-found text, a progress view, a divider, two guidelines and a toolbar. bind requires all
 * twenty views, looks them up in the order the fields are declared, and throws naming the first
 * one missing; otherwise it returns them in final fields. The binding only locates views; it sets
 * no listeners, text or visibility.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * rootView is kept as a plain View and never cast, so the screen root can be any view class; only
 * the children have fixed types.
 */
public final class ProductSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText barcodeTextInputEditText;

  @NonNull
  public final TextInputLayout barcodeTextInputLayout;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Declared as a plain TextView, so the layout may use any TextView subclass for it, whereas the
   * narrower fields reject a view of a broader class.
   */
  @NonNull
  public final TextView notFoundTextView;

  /**
   * A plain Button, unlike the three MaterialButton fields, so a view of any Button subclass with
   * this id binds successfully.
   */
  @NonNull
  public final Button periodButton;

  @NonNull
  public final TextInputLayout periodInputLayout;

  @NonNull
  public final TextInputEditText periodTextInputEditText;

  @NonNull
  public final TextInputEditText productNameTextInputEditText;

  @NonNull
  public final TextInputLayout productNameTextInputLayout;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextInputEditText shortCodeTextInputEditText;

  @NonNull
  public final TextInputLayout shortCodeTextInputLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * MaterialAutoCompleteTextView supports a dropdown of choices from an adapter the caller
   * supplies; none is set here.
   */
  @NonNull
  public final MaterialAutoCompleteTextView supplierAutoCompleteTextView;

  @NonNull
  public final TextInputLayout supplierTextInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances come only from bind after every lookup succeeds, so each field is non-null
   * and fixed for the binding's life.
   */
  private ProductSearchBinding(@NonNull View rootView,
      @NonNull TextInputEditText barcodeTextInputEditText,
      @NonNull TextInputLayout barcodeTextInputLayout, @NonNull MaterialButton cancelButton,
      @NonNull View dividerView, @NonNull Guideline endGuideline, @NonNull TextView notFoundTextView,
      @NonNull Button periodButton, @NonNull TextInputLayout periodInputLayout,
      @NonNull TextInputEditText periodTextInputEditText,
      @NonNull TextInputEditText productNameTextInputEditText,
      @NonNull TextInputLayout productNameTextInputLayout,
      @NonNull ProgressStateView progressStateView, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton searchButton,
      @NonNull TextInputEditText shortCodeTextInputEditText,
      @NonNull TextInputLayout shortCodeTextInputLayout, @NonNull Guideline startGuideline,
      @NonNull MaterialAutoCompleteTextView supplierAutoCompleteTextView,
      @NonNull TextInputLayout supplierTextInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barcodeTextInputEditText = barcodeTextInputEditText;
    this.barcodeTextInputLayout = barcodeTextInputLayout;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.notFoundTextView = notFoundTextView;
    this.periodButton = periodButton;
    this.periodInputLayout = periodInputLayout;
    this.periodTextInputEditText = periodTextInputEditText;
    this.productNameTextInputEditText = productNameTextInputEditText;
    this.productNameTextInputLayout = productNameTextInputLayout;
    this.progressStateView = progressStateView;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
    this.shortCodeTextInputEditText = shortCodeTextInputEditText;
    this.shortCodeTextInputLayout = shortCodeTextInputLayout;
    this.startGuideline = startGuideline;
    this.supplierAutoCompleteTextView = supplierAutoCompleteTextView;
    this.supplierTextInputLayout = supplierTextInputLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same uncast root that bind received.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No inflate method is offered, so the caller inflates the layout and passes its root. Lookups
   * go through ViewBindings.findChildViewById, which searches the root's descendants and finds
   * nothing when the root is not a ViewGroup; such a root fails at the first lookup.
   */
  @NonNull
  public static ProductSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step writes id before its lookup, so on break the variable identifies the failing view.
    // With barcode and toolbar both missing, the message names barcodeTextInputEditText because it
    // is checked first.
    missingId: {
      id = R.id.barcodeTextInputEditText;
      TextInputEditText barcodeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.barcodeTextInputLayout;
      TextInputLayout barcodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = R.id.notFoundTextView;
      TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTextView == null) {
        break missingId;
      }

      id = R.id.periodButton;
      // The generic lookup is cast to Button at this assignment, so a view with this id that is
      // not a Button throws ClassCastException instead of the missing-view exception.
      Button periodButton = ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.periodInputLayout;
      TextInputLayout periodInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodInputLayout == null) {
        break missingId;
      }

      id = R.id.periodTextInputEditText;
      TextInputEditText periodTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (periodTextInputEditText == null) {
        break missingId;
      }

      id = R.id.productNameTextInputEditText;
      TextInputEditText productNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.productNameTextInputLayout;
      TextInputLayout productNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextInputLayout == null) {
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

      id = R.id.shortCodeTextInputEditText;
      TextInputEditText shortCodeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeTextInputEditText == null) {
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

      id = R.id.supplierAutoCompleteTextView;
      MaterialAutoCompleteTextView supplierAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.supplierTextInputLayout;
      TextInputLayout supplierTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplierTextInputLayout == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported only when all nineteen earlier views are
      // present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order. Swapping two
      // same-typed arguments, such as two edit texts, would compile but bind the wrong views.
      return new ProductSearchBinding(rootView, barcodeTextInputEditText, barcodeTextInputLayout,
          cancelButton, dividerView, endGuideline, notFoundTextView, periodButton,
          periodInputLayout, periodTextInputEditText, productNameTextInputEditText,
          productNameTextInputLayout, progressStateView, resetButton, searchButton,
          shortCodeTextInputEditText, shortCodeTextInputLayout, startGuideline,
          supplierAutoCompleteTextView, supplierTextInputLayout, toolbar);
    }
    // getResourceName expands the numeric id to its full resource name for the message; an id with
    // no resource entry throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException here makes a layout that lacks a required view fail at bind
    // time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
