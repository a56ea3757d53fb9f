/*
 * Binds the views of a form layout into typed fields. The views are text inputs with their
 * TextInputLayouts, from/to auto-complete pickers for outlets and warehouses, three labels and a
 * date button. bind looks up each id under the root in alphabetical order. Three barriers and two
 * guidelines are fetched without any check and may stay null. Every other view is required, and
 * the first one absent aborts binding with a NullPointerException naming it. The private
 * constructor only stores what bind found, and getRoot returns the root unchanged, as a plain
 * View.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

/**
 * Differs from the acceptance binding in two ways: the root is kept as a plain View with no cast,
 * and five layout helpers are optional rather than required.
 */
public final class DocumentMovementBinding implements ViewBinding {
  /**
   * Declared as View, so bind accepts a root of any type and never fails on a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind fetches it without a null check. Any code using it, or outletBarrier,
   * warehouseBarrier, startGuideline or endGuideline, must test for null first.
   */
  @Nullable
  public final Barrier documentBarrier;

  /**
   * Required together with documentDateInputLayout and documentDateTextInputEditText. If any of
   * the three is missing, bind throws.
   */
  @NonNull
  public final Button documentDateButton;

  /**
   * Unlike its neighbours, its name ends in InputLayout rather than TextInputLayout, but it is
   * still the TextInputLayout that goes with documentDateTextInputEditText.
   */
  @NonNull
  public final TextInputLayout documentDateInputLayout;

  @NonNull
  public final TextInputEditText documentDateTextInputEditText;

  @NonNull
  public final TextInputEditText documentNameTextInputEditText;

  @NonNull
  public final TextInputLayout documentNameTextInputLayout;

  @NonNull
  public final TextInputEditText documentNumberTextInputEditText;

  @NonNull
  public final TextInputLayout documentNumberTextInputLayout;

  /**
   * Nullable for the same reason as documentBarrier: its lookup has no check, so an absent
   * guideline leaves this field null.
   */
  @Nullable
  public final Guideline endGuideline;

  /**
   * The three labels movementFromTextView, movementToTextView and reasonTextView are all required.
   * A missing label aborts binding just as a missing input does.
   */
  @NonNull
  public final TextView movementFromTextView;

  @NonNull
  public final TextView movementToTextView;

  @Nullable
  public final Barrier outletBarrier;

  /**
   * Each from/to picker has its own TextInputLayout field, for outlets and warehouses alike. All
   * eight of these views are required.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView outletFromAutoCompleteTextView;

  @NonNull
  public final TextInputLayout outletFromTextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView outletToAutoCompleteTextView;

  @NonNull
  public final TextInputLayout outletToTextInputLayout;

  @NonNull
  public final TextView reasonTextView;

  @NonNull
  public final TextInputEditText responsibleTextInputEditText;

  @NonNull
  public final TextInputLayout responsibleTextInputLayout;

  @Nullable
  public final Guideline startGuideline;

  @Nullable
  public final Barrier warehouseBarrier;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseFromAutoCompleteTextView;

  @NonNull
  public final TextInputLayout warehouseFromTextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseToAutoCompleteTextView;

  @NonNull
  public final TextInputLayout warehouseToTextInputLayout;

  /**
   * Nullable and non-null parameters are interleaved in alphabetical order, so the call in bind
   * must match this order exactly. Several neighbours share a type, such as
   * outletFromAutoCompleteTextView and outletToAutoCompleteTextView. Swapping two of them would
   * still compile and would silently wire each field to the wrong view.
   */
  private DocumentMovementBinding(@NonNull View rootView, @Nullable Barrier documentBarrier,
      @NonNull Button documentDateButton, @NonNull TextInputLayout documentDateInputLayout,
      @NonNull TextInputEditText documentDateTextInputEditText,
      @NonNull TextInputEditText documentNameTextInputEditText,
      @NonNull TextInputLayout documentNameTextInputLayout,
      @NonNull TextInputEditText documentNumberTextInputEditText,
      @NonNull TextInputLayout documentNumberTextInputLayout, @Nullable Guideline endGuideline,
      @NonNull TextView movementFromTextView, @NonNull TextView movementToTextView,
      @Nullable Barrier outletBarrier,
      @NonNull AppCompatAutoCompleteTextView outletFromAutoCompleteTextView,
      @NonNull TextInputLayout outletFromTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView outletToAutoCompleteTextView,
      @NonNull TextInputLayout outletToTextInputLayout, @NonNull TextView reasonTextView,
      @NonNull TextInputEditText responsibleTextInputEditText,
      @NonNull TextInputLayout responsibleTextInputLayout, @Nullable Guideline startGuideline,
      @Nullable Barrier warehouseBarrier,
      @NonNull AppCompatAutoCompleteTextView warehouseFromAutoCompleteTextView,
      @NonNull TextInputLayout warehouseFromTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView warehouseToAutoCompleteTextView,
      @NonNull TextInputLayout warehouseToTextInputLayout) {
    this.rootView = rootView;
    this.documentBarrier = documentBarrier;
    this.documentDateButton = documentDateButton;
    this.documentDateInputLayout = documentDateInputLayout;
    this.documentDateTextInputEditText = documentDateTextInputEditText;
    this.documentNameTextInputEditText = documentNameTextInputEditText;
    this.documentNameTextInputLayout = documentNameTextInputLayout;
    this.documentNumberTextInputEditText = documentNumberTextInputEditText;
    this.documentNumberTextInputLayout = documentNumberTextInputLayout;
    this.endGuideline = endGuideline;
    this.movementFromTextView = movementFromTextView;
    this.movementToTextView = movementToTextView;
    this.outletBarrier = outletBarrier;
    this.outletFromAutoCompleteTextView = outletFromAutoCompleteTextView;
    this.outletFromTextInputLayout = outletFromTextInputLayout;
    this.outletToAutoCompleteTextView = outletToAutoCompleteTextView;
    this.outletToTextInputLayout = outletToTextInputLayout;
    this.reasonTextView = reasonTextView;
    this.responsibleTextInputEditText = responsibleTextInputEditText;
    this.responsibleTextInputLayout = responsibleTextInputLayout;
    this.startGuideline = startGuideline;
    this.warehouseBarrier = warehouseBarrier;
    this.warehouseFromAutoCompleteTextView = warehouseFromAutoCompleteTextView;
    this.warehouseFromTextInputLayout = warehouseFromTextInputLayout;
    this.warehouseToAutoCompleteTextView = warehouseToAutoCompleteTextView;
    this.warehouseToTextInputLayout = warehouseToTextInputLayout;
  }

  /**
   * Returns the root exactly as it was passed to bind, typed as View because no cast was ever
   * made.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the same lookup-and-break pattern as the acceptance binding, with the optional views
   * placed at their alphabetical positions. Required steps set id before searching, so the
   * exception names the view that failed. Optional steps pass their id literal directly and leave
   * id untouched, so a missing optional view neither stops binding nor changes the reported name.
   * For example, if outletBarrier and reasonTextView are both absent, binding continues past the
   * barrier with null and then throws naming reasonTextView.
   */
  @NonNull
  public static DocumentMovementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Barriers and guidelines are optional and may be null.
    int id;
    missingId: {
      // Runs before id has been assigned at all. Java still accepts the throw below, because every
      // break is preceded by an assignment to id, so id is definitely set on each path that
      // reaches it.
      Barrier documentBarrier = ViewBindings.findChildViewById(rootView, R.id.documentBarrier);

      id = R.id.documentDateButton;
      Button documentDateButton = ViewBindings.findChildViewById(rootView, id);
      if (documentDateButton == null) {
        break missingId;
      }

      id = R.id.documentDateInputLayout;
      TextInputLayout documentDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentDateInputLayout == null) {
        break missingId;
      }

      id = R.id.documentDateTextInputEditText;
      TextInputEditText documentDateTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentDateTextInputEditText == null) {
        break missingId;
      }

      id = R.id.documentNameTextInputEditText;
      TextInputEditText documentNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.documentNameTextInputLayout;
      TextInputLayout documentNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.documentNumberTextInputEditText;
      TextInputEditText documentNumberTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextInputEditText == null) {
        break missingId;
      }

      id = R.id.documentNumberTextInputLayout;
      TextInputLayout documentNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextInputLayout == null) {
        break missingId;
      }

      // No check and no id assignment: if the guideline is absent, endGuideline stays null and
      // binding carries on.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      id = R.id.movementFromTextView;
      TextView movementFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (movementFromTextView == null) {
        break missingId;
      }

      id = R.id.movementToTextView;
      TextView movementToTextView = ViewBindings.findChildViewById(rootView, id);
      if (movementToTextView == null) {
        break missingId;
      }

      // Like documentBarrier, a missing outletBarrier yields null and does not end the search.
      Barrier outletBarrier = ViewBindings.findChildViewById(rootView, R.id.outletBarrier);

      id = R.id.outletFromAutoCompleteTextView;
      AppCompatAutoCompleteTextView outletFromAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (outletFromAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.outletFromTextInputLayout;
      TextInputLayout outletFromTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outletFromTextInputLayout == null) {
        break missingId;
      }

      id = R.id.outletToAutoCompleteTextView;
      AppCompatAutoCompleteTextView outletToAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (outletToAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.outletToTextInputLayout;
      TextInputLayout outletToTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outletToTextInputLayout == null) {
        break missingId;
      }

      id = R.id.reasonTextView;
      TextView reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      id = R.id.responsibleTextInputEditText;
      TextInputEditText responsibleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (responsibleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.responsibleTextInputLayout;
      TextInputLayout responsibleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsibleTextInputLayout == null) {
        break missingId;
      }

      // startGuideline and warehouseBarrier are the last two optional lookups. Either can be null
      // without affecting the required views that follow.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      Barrier warehouseBarrier = ViewBindings.findChildViewById(rootView, R.id.warehouseBarrier);

      id = R.id.warehouseFromAutoCompleteTextView;
      AppCompatAutoCompleteTextView warehouseFromAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (warehouseFromAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.warehouseFromTextInputLayout;
      TextInputLayout warehouseFromTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseFromTextInputLayout == null) {
        break missingId;
      }

      id = R.id.warehouseToAutoCompleteTextView;
      AppCompatAutoCompleteTextView warehouseToAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (warehouseToAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.warehouseToTextInputLayout;
      TextInputLayout warehouseToTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseToTextInputLayout == null) {
        break missingId;
      }

      // rootView is passed through as a View with no cast, so reaching this line always produces a
      // binding.
      return new DocumentMovementBinding(rootView, documentBarrier, documentDateButton,
          documentDateInputLayout, documentDateTextInputEditText, documentNameTextInputEditText,
          documentNameTextInputLayout, documentNumberTextInputEditText, documentNumberTextInputLayout,
          endGuideline, movementFromTextView, movementToTextView, outletBarrier,
          outletFromAutoCompleteTextView, outletFromTextInputLayout, outletToAutoCompleteTextView,
          outletToTextInputLayout, reasonTextView, responsibleTextInputEditText,
          responsibleTextInputLayout, startGuideline, warehouseBarrier,
          warehouseFromAutoCompleteTextView, warehouseFromTextInputLayout,
          warehouseToAutoCompleteTextView, warehouseToTextInputLayout);
    }
    // Reached only by a break, at which point id holds the last required id that was looked up and
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the first missing required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
