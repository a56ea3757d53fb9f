/*
 * Holds typed references to the views of a barcode search screen whose root is a NestedScrollView,
 * so callers can reach each input, button and layout without their own id lookups. Instances come
 * only from the static bind method, because the constructor is private. bind looks up every
 * required child by resource id in a fixed order. It stops at the first child that is absent and
 * throws with that id's resource name; otherwise it casts the root and passes all views to the
 * constructor. Callers then read the public final fields and getRoot, none of which change after
 * construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each field below is
 * assigned exactly once, in the constructor.
 */
public final class BarcodeSearchBinding implements ViewBinding {
  /**
   * The root handed to bind; it is private and exposed only through getRoot, whose return type is
   * narrowed to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to R.id.barcodeInputEditText, the first id bind checks, so a missing barcode input is
   * always the one reported when it is absent.
   */
  @NonNull
  public final TextInputEditText barcodeEditText;

  /**
   * Bound to R.id.barcodeTextInputLayout.
   */
  @NonNull
  public final TextInputLayout barcodeLayout;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Bound to R.id.commentTextInputEditText.
   */
  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final TextInputLayout commentLayout;

  /**
   * Bound to R.id.createPeriodInputLayout; bind looks it up before createPeriodEditText, the
   * reverse of the barcode and comment pairs.
   */
  @NonNull
  public final TextInputLayout createPeriodLayout;

  @NonNull
  public final TextInputEditText createPeriodEditText;

  @NonNull
  public final View dividerView;

  /**
   * A ConstraintLayout Guideline, a helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextInputEditText endSumEditText;

  @NonNull
  public final TextInputLayout endSumLayout;

  @NonNull
  public final MaterialTextView notFoundTextView;

  /**
   * Typed as plain Button rather than MaterialButton, so only Button methods are available without
   * a cast.
   */
  @NonNull
  public final Button periodButton;

  /**
   * Bound to R.id.productNameAutoComplete.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView productNameAutoComplete;

  @NonNull
  public final TextInputLayout productNameLayout;

  /**
   * Bound to R.id.progressStateView; its type comes from the app's common UI package.
   */
  @NonNull
  public final ProgressStateView progressStateView;

  /**
   * Bound to R.id.purposesAutoCompleteTextView.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView purposesAutoComplete;

  @NonNull
  public final TextInputLayout purposesLayout;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextInputEditText shortCodeEditText;

  @NonNull
  public final TextInputLayout shortCodeLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText startSumEditText;

  @NonNull
  public final TextInputLayout startSumLayout;

  /**
   * Bound to R.id.toolbar, the last id checked, so it is reported only when every earlier view was
   * found.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private BarcodeSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText barcodeEditText, @NonNull TextInputLayout barcodeLayout,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText commentEditText,
      @NonNull TextInputLayout commentLayout, @NonNull TextInputLayout createPeriodLayout,
      @NonNull TextInputEditText createPeriodEditText, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull TextInputEditText endSumEditText,
      @NonNull TextInputLayout endSumLayout, @NonNull MaterialTextView notFoundTextView,
      @NonNull Button periodButton, @NonNull AppCompatAutoCompleteTextView productNameAutoComplete,
      @NonNull TextInputLayout productNameLayout, @NonNull ProgressStateView progressStateView,
      @NonNull AppCompatAutoCompleteTextView purposesAutoComplete,
      @NonNull TextInputLayout purposesLayout, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton searchButton, @NonNull TextInputEditText shortCodeEditText,
      @NonNull TextInputLayout shortCodeLayout, @NonNull Guideline startGuideline,
      @NonNull TextInputEditText startSumEditText, @NonNull TextInputLayout startSumLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barcodeEditText = barcodeEditText;
    this.barcodeLayout = barcodeLayout;
    this.cancelButton = cancelButton;
    this.commentEditText = commentEditText;
    this.commentLayout = commentLayout;
    this.createPeriodLayout = createPeriodLayout;
    this.createPeriodEditText = createPeriodEditText;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.endSumEditText = endSumEditText;
    this.endSumLayout = endSumLayout;
    this.notFoundTextView = notFoundTextView;
    this.periodButton = periodButton;
    this.productNameAutoComplete = productNameAutoComplete;
    this.productNameLayout = productNameLayout;
    this.progressStateView = progressStateView;
    this.purposesAutoComplete = purposesAutoComplete;
    this.purposesLayout = purposesLayout;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
    this.shortCodeEditText = shortCodeEditText;
    this.shortCodeLayout = shortCodeLayout;
    this.startGuideline = startGuideline;
    this.startSumEditText = startSumEditText;
    this.startSumLayout = startSumLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root that was passed to bind, already cast to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the inflated barcode search layout. For example, if cancelButton is
   * absent, the two earlier lookups succeed, id is left equal to R.id.cancelButton, and the
   * exception names that id. None of the later lookups run.
   */
  @NonNull
  public static BarcodeSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and reaches the error
    // path below.
    int id;
    // A labelled block used as a forward jump: any failed lookup breaks out to the throw, and full
    // success leaves through the return inside.
    missingId: {
      id = R.id.barcodeInputEditText;
      // findChildViewById searches the views under rootView and yields null when none carries this
      // id. A view with the id but a different type throws ClassCastException at this assignment
      // instead of reaching the null check.
      TextInputEditText barcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeEditText == null) {
        break missingId;
      }

      id = R.id.barcodeTextInputLayout;
      TextInputLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commentTextInputEditText;
      TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentTextInputLayout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // Checked before its edit text, so if both createPeriod views are missing, the layout's id
      // is the one reported.
      id = R.id.createPeriodInputLayout;
      TextInputLayout createPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPeriodLayout == null) {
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

      id = R.id.endSumInputEditText;
      TextInputEditText endSumEditText = ViewBindings.findChildViewById(rootView, id);
      if (endSumEditText == null) {
        break missingId;
      }

      id = R.id.endSumTextInputLayout;
      TextInputLayout endSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (endSumLayout == null) {
        break missingId;
      }

      id = R.id.notFoundTextView;
      MaterialTextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTextView == null) {
        break missingId;
      }

      id = R.id.periodButton;
      Button periodButton = ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.productNameAutoComplete;
      AppCompatAutoCompleteTextView productNameAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (productNameAutoComplete == null) {
        break missingId;
      }

      id = R.id.productNameTextInputLayout;
      TextInputLayout productNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (productNameLayout == null) {
        break missingId;
      }

      // The found view must be a ProgressStateView or a subclass of it for this assignment to
      // succeed.
      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.purposesAutoCompleteTextView;
      AppCompatAutoCompleteTextView purposesAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (purposesAutoComplete == null) {
        break missingId;
      }

      id = R.id.purposesTextInputLayout;
      TextInputLayout purposesLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposesLayout == null) {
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

      id = R.id.shortCodeInputEditText;
      TextInputEditText shortCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeEditText == null) {
        break missingId;
      }

      id = R.id.shortCodeTextInputLayout;
      TextInputLayout shortCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.startSumInputEditText;
      TextInputEditText startSumEditText = ViewBindings.findChildViewById(rootView, id);
      if (startSumEditText == null) {
        break missingId;
      }

      id = R.id.startSumTextInputLayout;
      TextInputLayout startSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSumLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The cast requires rootView to be a
      // NestedScrollView and throws ClassCastException otherwise, which happens only after the
      // child lookups have run.
      return new BarcodeSearchBinding((NestedScrollView) rootView, barcodeEditText, barcodeLayout,
          cancelButton, commentEditText, commentLayout, createPeriodLayout, createPeriodEditText,
          dividerView, endGuideline, endSumEditText, endSumLayout, notFoundTextView, periodButton,
          productNameAutoComplete, productNameLayout, progressStateView, purposesAutoComplete,
          purposesLayout, resetButton, searchButton, shortCodeEditText, shortCodeLayout,
          startGuideline, startSumEditText, startSumLayout, toolbar);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a package:type/entry string and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive an incomplete layout must catch NullPointerException; the
    // message ends with the entry, for example id/cancelButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
