/*
 * Gives typed access to a sale screen with an amount label and value, a RecyclerView of lines, an
 * empty state view, a fragment container for goods search and a footer guideline under a
 * ConstraintLayout root. bind checks those six views as required, breaking to the
 * NullPointerException when one is missing. Four more views, the cancel and save floating buttons,
 * the ProgressStateView and the start guideline, are fetched without any check and may be null.
 * Callers must null-check the four @Nullable fields before use.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class SaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView amountValueTextView;

  /**
   * Null when the bound layout has no cancelFloatActionButton. bind does not fail in that case.
   */
  @Nullable
  public final FloatingActionButton cancelFloatActionButton;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline footerGuideline;

  /**
   * Null when the layout has no progressStateView, unlike FragmentDemoLoginBinding, where the same
   * ID is required.
   */
  @Nullable
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView saleRecyclerView;

  @Nullable
  public final FloatingActionButton saveFloatActionButton;

  @NonNull
  public final FragmentContainerView searchGoodsFrameLayout;

  /**
   * Null when the layout has no startGuideline, while footerGuideline must always exist.
   */
  @Nullable
  public final Guideline startGuideline;

  /**
   * Private, so instances come only from bind, with required views already checked as non-null.
   */
  private SaleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTextView,
      @NonNull TextView amountValueTextView,
      @Nullable FloatingActionButton cancelFloatActionButton,
      @NonNull EmptyStateView emptyStateView, @NonNull Guideline footerGuideline,
      @Nullable ProgressStateView progressStateView, @NonNull RecyclerView saleRecyclerView,
      @Nullable FloatingActionButton saveFloatActionButton,
      @NonNull FragmentContainerView searchGoodsFrameLayout, @Nullable Guideline startGuideline) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.amountValueTextView = amountValueTextView;
    this.cancelFloatActionButton = cancelFloatActionButton;
    this.emptyStateView = emptyStateView;
    this.footerGuideline = footerGuideline;
    this.progressStateView = progressStateView;
    this.saleRecyclerView = saleRecyclerView;
    this.saveFloatActionButton = saveFloatActionButton;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleBinding bind(@NonNull View rootView) {
    // Only required lookups write this variable, so an error message can never name an optional
    // view.
    int id;
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.amountValueTextView;
      TextView amountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountValueTextView == null) {
        break missingId;
      }

      // Not required; may be null.
      FloatingActionButton cancelFloatActionButton = ViewBindings.findChildViewById(rootView,
          R.id.cancelFloatActionButton);

      // The optional lookup above passed its ID inline and left id unchanged. id is set again here
      // before the next required lookup.
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.footerGuideline;
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      // Not required; may be null.
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView,
          R.id.progressStateView);

      // Required: a layout missing saleRecyclerView fails bind even if every optional view is
      // present.
      id = R.id.saleRecyclerView;
      RecyclerView saleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (saleRecyclerView == null) {
        break missingId;
      }

      // Not required; may be null.
      FloatingActionButton saveFloatActionButton = ViewBindings.findChildViewById(rootView,
          R.id.saveFloatActionButton);

      id = R.id.searchGoodsFrameLayout;
      FragmentContainerView searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFrameLayout == null) {
        break missingId;
      }

      // Not required; may be null.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      // Example: for a layout without cancel, save, progress and startGuideline views, bind still
      // reaches this line, and those four fields are null.
      return new SaleBinding((ConstraintLayout) rootView, amountTextView, amountValueTextView,
          cancelFloatActionButton, emptyStateView, footerGuideline, progressStateView,
          saleRecyclerView, saveFloatActionButton, searchGoodsFrameLayout, startGuideline);
    }
    // This is reached only from a required lookup, so id is always one of the six required IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
