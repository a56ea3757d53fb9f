/*
 * Binds the views of a layout rooted in a NestedScrollView: text inputs, an auto-complete field, a
 * progress bar, a result text, guidelines, a barrier and two included layouts. Every view is
 * required: bind looks each one up by id in a fixed order and throws a NullPointerException naming
 * the first one absent. The fields for the two included layouts hold ErrorBinding and
 * BottleItemBinding objects, built by those classes' own bind methods, rather than plain views.
 * getRoot returns the scroll view that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExciseCheckBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Exposed only as a View, so only View methods are available without a cast; helpButton is the
   * same.
   */
  @NonNull
  public final View checkButton;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * A binding object for the included error layout, not a view; the views inside that layout are
   * reached through its own fields.
   */
  @NonNull
  public final ErrorBinding exciseErrorStampView;

  @NonNull
  public final TextInputEditText exciseNumberInput;

  @NonNull
  public final TextInputLayout exciseNumberLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView exciseSeriesAutoComplete;

  @NonNull
  public final TextInputLayout exciseSeriesLayout;

  /**
   * Likewise a nested binding, for the included success layout, created by BottleItemBinding.bind.
   */
  @NonNull
  public final BottleItemBinding exciseSuccessStampView;

  @NonNull
  public final View helpButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialTextView resultTextView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Private; bind is the only caller, and for the two included layouts it passes nested bindings,
   * not raw views.
   */
  private ExciseCheckBinding(@NonNull NestedScrollView rootView, @NonNull Barrier bottomBarrier,
      @NonNull View checkButton, @NonNull EmptyStateView emptyStateView,
      @NonNull Guideline endGuideline, @NonNull ErrorBinding exciseErrorStampView,
      @NonNull TextInputEditText exciseNumberInput, @NonNull TextInputLayout exciseNumberLayout,
      @NonNull AppCompatAutoCompleteTextView exciseSeriesAutoComplete,
      @NonNull TextInputLayout exciseSeriesLayout,
      @NonNull BottleItemBinding exciseSuccessStampView, @NonNull View helpButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialTextView resultTextView,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.checkButton = checkButton;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.exciseErrorStampView = exciseErrorStampView;
    this.exciseNumberInput = exciseNumberInput;
    this.exciseNumberLayout = exciseNumberLayout;
    this.exciseSeriesAutoComplete = exciseSeriesAutoComplete;
    this.exciseSeriesLayout = exciseSeriesLayout;
    this.exciseSuccessStampView = exciseSuccessStampView;
    this.helpButton = helpButton;
    this.progressBar = progressBar;
    this.resultTextView = resultTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExciseCheckBinding bind(@NonNull View rootView) {
    // Holds the id of the view being checked, so the throw after the block reports the one that
    // was missing.
    int id;
    // A null from any lookup breaks here, skipping any nested binds still pending as well as the
    // return.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.checkButton;
      View checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.exciseErrorStampView;
      // Looked up as a plain View and bound through ErrorBinding.bind straight away. The
      // nested bind therefore runs before the later views are checked, and any exception it raises
      // leaves this method.
      View exciseErrorStampView = ViewBindings.findChildViewById(rootView, id);
      if (exciseErrorStampView == null) {
        break missingId;
      }
      ErrorBinding binding_exciseErrorStampView = ErrorBinding.bind(exciseErrorStampView);

      id = R.id.exciseNumberInputEditText;
      TextInputEditText exciseNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (exciseNumberInput == null) {
        break missingId;
      }

      id = R.id.exciseNumberInputLayout;
      TextInputLayout exciseNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (exciseNumberLayout == null) {
        break missingId;
      }

      id = R.id.exciseSeriesAutoComplete;
      AppCompatAutoCompleteTextView exciseSeriesAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (exciseSeriesAutoComplete == null) {
        break missingId;
      }

      // The id name ends in InputLayout while the field is named exciseSeriesLayout; the id, not
      // the field name, has to match the layout.
      id = R.id.exciseSeriesInputLayout;
      TextInputLayout exciseSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (exciseSeriesLayout == null) {
        break missingId;
      }

      id = R.id.exciseSuccessStampView;
      View exciseSuccessStampView = ViewBindings.findChildViewById(rootView, id);
      if (exciseSuccessStampView == null) {
        break missingId;
      }
      // Only this nested binding is kept; the View found above is not stored in any field.
      BottleItemBinding binding_exciseSuccessStampView = BottleItemBinding.bind(exciseSuccessStampView);

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      MaterialTextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Casts the original root; a root of another type throws ClassCastException here, after all
      // lookups and both nested binds have already run.
      return new ExciseCheckBinding((NestedScrollView) rootView, bottomBarrier, checkButton,
          emptyStateView, endGuideline, binding_exciseErrorStampView, exciseNumberInput,
          exciseNumberLayout, exciseSeriesAutoComplete, exciseSeriesLayout,
          binding_exciseSuccessStampView, helpButton, progressBar, resultTextView, startGuideline);
    }
    // Builds the message from the resource name of the last id assigned, which is the id of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
