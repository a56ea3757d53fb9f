/*
 * Binds a screen rooted at a NestedScrollView that holds a text input, a check button, a progress
 * bar, result text, an empty-state view and two included sub-layouts. bind finds each child by id
 * in a fixed order. It wraps each of the two included views in its own binding, ErrorBinding or
 * BottleItemBinding, as soon as that view is found. bottomBarrier may be null, while a missing
 * required view makes bind throw.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class ScanResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Null when the layout lacks bottomBarrier. bind does not reject that case, so any use needs a
   * null check.
   */
  @Nullable
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatButton checkButton;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Not a View but a nested binding built from the child found under exciseErrorStampView; the
   * views inside that sub-layout are reached through it.
   */
  @NonNull
  public final ErrorBinding exciseErrorStampView;

  /**
   * Nested binding built by BottleItemBinding.bind from the child found under
   * exciseSuccessStampView.
   */
  @NonNull
  public final BottleItemBinding exciseSuccessStampView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialTextView resultTextView;

  @NonNull
  public final TextInputEditText scanInputEditText;

  @NonNull
  public final TextInputLayout scanInputLayout;

  @NonNull
  public final Guideline startGuideline;

  private ScanResultBinding(@NonNull NestedScrollView rootView, @Nullable Barrier bottomBarrier,
      @NonNull AppCompatButton checkButton, @NonNull EmptyStateView emptyStateView,
      @NonNull Guideline endGuideline, @NonNull ErrorBinding exciseErrorStampView,
      @NonNull BottleItemBinding exciseSuccessStampView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialTextView resultTextView,
      @NonNull TextInputEditText scanInputEditText, @NonNull TextInputLayout scanInputLayout,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.checkButton = checkButton;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.exciseErrorStampView = exciseErrorStampView;
    this.exciseSuccessStampView = exciseSuccessStampView;
    this.progressBar = progressBar;
    this.resultTextView = resultTextView;
    this.scanInputEditText = scanInputEditText;
    this.scanInputLayout = scanInputLayout;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This type has no inflate helper, so the caller supplies a view already inflated from the
   * matching layout.
   */
  @NonNull
  public static ScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      id = R.id.bottomBarrier;
      // The result is kept as is. id is overwritten by the next step, so this lookup can never be
      // the one the error reports.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.checkButton;
      AppCompatButton checkButton = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View because only the nested binding is stored. The null check must
      // come before ErrorBinding.bind is called on it.
      View exciseErrorStampView = ViewBindings.findChildViewById(rootView, id);
      if (exciseErrorStampView == null) {
        break missingId;
      }
      ErrorBinding bindingExciseErrorStampView = ErrorBinding.bind(exciseErrorStampView);

      id = R.id.exciseSuccessStampView;
      View exciseSuccessStampView = ViewBindings.findChildViewById(rootView, id);
      if (exciseSuccessStampView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does happens before
      // progressBar and the later ids are checked.
      BottleItemBinding bindingExciseSuccessStampView = BottleItemBinding.bind(exciseSuccessStampView);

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

      id = R.id.scanInputEditText;
      TextInputEditText scanInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (scanInputEditText == null) {
        break missingId;
      }

      id = R.id.scanInputLayout;
      TextInputLayout scanInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanInputLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView as the last step, so a mismatched root type is only
      // detected after all children are found.
      return new ScanResultBinding((NestedScrollView) rootView, bottomBarrier, checkButton,
          emptyStateView, endGuideline, bindingExciseErrorStampView,
          bindingExciseSuccessStampView, progressBar, resultTextView, scanInputEditText,
          scanInputLayout, startGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
