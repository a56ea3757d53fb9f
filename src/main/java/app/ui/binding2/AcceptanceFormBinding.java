/*
 * Holds typed references to the views of a form layout whose root is a ConstraintLayout, so
 * callers reach each widget through a field instead of looking it up by id. The static bind method
 * is the only way to build an instance. It searches under the given root for each id in turn. If
 * all twenty views are found, it passes them to the private constructor; if one is absent, it
 * stops there and throws an exception carrying that view's resource name. After that the fields
 * never change, and getRoot returns the same root that was bound.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

/**
 * The constructor is private, so instances come only from bind. Every field can be marked non-null
 * because bind refuses to construct when any required view is absent.
 */
public final class AcceptanceFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract while
   * returning the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup acceptanceTypeRadioGroup;

  /**
   * Typed as a TextInputLayout even though the name ends in EditText. The TextInputEditText is the
   * separate amountInputEditText field. The same split holds for consignmentDayCountEditText with
   * consignmentDayCountInputEditText and documentNumberEditText with documentNumberInputEditText.
   * supplierEditText pairs instead with the auto-complete view supplierAutoCompleteTextView.
   */
  @NonNull
  public final TextInputLayout amountEditText;

  @NonNull
  public final TextInputEditText amountInputEditText;

  /**
   * Unlike the barriers and guidelines in the movement binding, this barrier and both guidelines
   * are required here, so a layout without them makes bind throw.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputLayout consignmentDayCountEditText;

  @NonNull
  public final TextInputEditText consignmentDayCountInputEditText;

  /**
   * Both radio buttons are bound as their own fields next to acceptanceTypeRadioGroup. All three
   * must be present for bind to succeed.
   */
  @NonNull
  public final MaterialRadioButton consignmentRadioButton;

  @NonNull
  public final MaterialRadioButton defaultRadioButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextInputLayout documentNumberEditText;

  @NonNull
  public final TextInputEditText documentNumberInputEditText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatAutoCompleteTextView supplierAutoCompleteTextView;

  @NonNull
  public final TextInputLayout supplierEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCheckBox withoutPaymentCheckBox;

  /**
   * Only stores its arguments and checks nothing. The non-null promise on every field rests
   * entirely on bind having tested each view before calling this.
   */
  private AcceptanceFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup acceptanceTypeRadioGroup, @NonNull TextInputLayout amountEditText,
      @NonNull TextInputEditText amountInputEditText, @NonNull Barrier buttonBarrier,
      @NonNull MaterialButton cancelButton,
      @NonNull TextInputLayout consignmentDayCountEditText,
      @NonNull TextInputEditText consignmentDayCountInputEditText,
      @NonNull MaterialRadioButton consignmentRadioButton,
      @NonNull MaterialRadioButton defaultRadioButton, @NonNull View dividerView,
      @NonNull TextInputLayout documentNumberEditText,
      @NonNull TextInputEditText documentNumberInputEditText, @NonNull Guideline endGuideline,
      @NonNull MaterialButton saveButton, @NonNull Guideline startGuideline,
      @NonNull AppCompatAutoCompleteTextView supplierAutoCompleteTextView,
      @NonNull TextInputLayout supplierEditText, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialCheckBox withoutPaymentCheckBox) {
    this.rootView = rootView;
    this.acceptanceTypeRadioGroup = acceptanceTypeRadioGroup;
    this.amountEditText = amountEditText;
    this.amountInputEditText = amountInputEditText;
    this.buttonBarrier = buttonBarrier;
    this.cancelButton = cancelButton;
    this.consignmentDayCountEditText = consignmentDayCountEditText;
    this.consignmentDayCountInputEditText = consignmentDayCountInputEditText;
    this.consignmentRadioButton = consignmentRadioButton;
    this.defaultRadioButton = defaultRadioButton;
    this.dividerView = dividerView;
    this.documentNumberEditText = documentNumberEditText;
    this.documentNumberInputEditText = documentNumberInputEditText;
    this.endGuideline = endGuideline;
    this.saveButton = saveButton;
    this.startGuideline = startGuideline;
    this.supplierAutoCompleteTextView = supplierAutoCompleteTextView;
    this.supplierEditText = supplierEditText;
    this.toolbar = toolbar;
    this.withoutPaymentCheckBox = withoutPaymentCheckBox;
  }

  /**
   * Covariant override: callers get the ConstraintLayout without casting the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs a fixed sequence of lookups in alphabetical id order. Each step first stores the id in id
   * and then searches, so a null result followed by a break leaves id naming exactly the view that
   * failed. Only the first missing view is ever reported. For example, if both cancelButton and
   * toolbar are absent, the search stops at cancelButton, which comes fourth after the three
   * earlier finds, and the exception names cancelButton.
   */
  @NonNull
  public static AcceptanceFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: break missingId skips the return and lands on the throw below. Breaking out
    // is the only way control reaches that throw.
    missingId: {
      // The assignment must come before the search, because the throw reads whatever id holds at
      // the moment of the break.
      id = R.id.acceptanceTypeRadioGroup;
      RadioGroup acceptanceTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      TextInputLayout amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountInputEditText;
      TextInputEditText amountInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.consignmentDayCountEditText;
      TextInputLayout consignmentDayCountEditText = ViewBindings.findChildViewById(rootView, id);
      if (consignmentDayCountEditText == null) {
        break missingId;
      }

      id = R.id.consignmentDayCountInputEditText;
      TextInputEditText consignmentDayCountInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (consignmentDayCountInputEditText == null) {
        break missingId;
      }

      id = R.id.consignmentRadioButton;
      MaterialRadioButton consignmentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (consignmentRadioButton == null) {
        break missingId;
      }

      id = R.id.defaultRadioButton;
      MaterialRadioButton defaultRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadioButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.documentNumberEditText;
      TextInputLayout documentNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberEditText == null) {
        break missingId;
      }

      id = R.id.documentNumberInputEditText;
      TextInputEditText documentNumberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputEditText == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.supplierAutoCompleteTextView;
      AppCompatAutoCompleteTextView supplierAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.supplierEditText;
      TextInputLayout supplierEditText = ViewBindings.findChildViewById(rootView, id);
      if (supplierEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withoutPaymentCheckBox;
      MaterialCheckBox withoutPaymentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (withoutPaymentCheckBox == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout. A root of any other type passes
      // all twenty lookups and then fails here with ClassCastException rather than the
      // NullPointerException below.
      return new AcceptanceFormBinding((ConstraintLayout) rootView, acceptanceTypeRadioGroup,
          amountEditText, amountInputEditText, buttonBarrier, cancelButton,
          consignmentDayCountEditText, consignmentDayCountInputEditText, consignmentRadioButton,
          defaultRadioButton, dividerView, documentNumberEditText, documentNumberInputEditText,
          endGuideline, saveButton, startGuideline, supplierAutoCompleteTextView, supplierEditText,
          toolbar, withoutPaymentCheckBox);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view readably instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what a caller sees when the inflated layout lacks one of the
    // ids this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
