/*
 * Binds the write-off screen layout. bind looks up seven required child views by id in order,
 * stops at the first missing one and throws a NullPointerException naming it, and otherwise builds
 * an instance around the ConstraintLayout root. One view, the save floating action button, is
 * optional and is stored even when its lookup returns null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class WriteoffBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  public final FloatingActionButton saveFloatingActionButton;

  /**
   * Holds a FragmentContainerView; the lookup result is assigned to this type, so a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final FragmentContainerView searchGoodsFrameLayout;

  @NonNull
  public final MaterialTextView writeoffAmountTextView;

  @NonNull
  public final MaterialTextView writeoffAmountValueTextView;

  /**
   * Private; only bind builds instances, and saveFloatingActionButton is the only argument that
   * may arrive as null.
   */
  private WriteoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull Guideline footerGuideline,
      @NonNull ProgressStateView progressStateView, @NonNull RecyclerView recyclerView,
      FloatingActionButton saveFloatingActionButton,
      @NonNull FragmentContainerView searchGoodsFrameLayout,
      @NonNull MaterialTextView writeoffAmountTextView,
      @NonNull MaterialTextView writeoffAmountValueTextView) {
    this.root = rootView;
    this.emptyStateView = emptyStateView;
    this.footerGuideline = footerGuideline;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.saveFloatingActionButton = saveFloatingActionButton;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
    this.writeoffAmountTextView = writeoffAmountTextView;
    this.writeoffAmountValueTextView = writeoffAmountValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WriteoffBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path can report which required id was
    // tried last.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first missing one is reported; later ones are not
      // searched.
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

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      FloatingActionButton saveFloatingActionButton = ViewBindings.findChildViewById(rootView, R.id.saveFloatActionButton);

      // The optional button lookup above leaves id unchanged and has no null check, so a missing
      // button never reaches the failure path.
      id = R.id.searchGoodsFrameLayout;
      FragmentContainerView searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFrameLayout == null) {
        break missingId;
      }

      id = R.id.writeoffAmountTextView;
      MaterialTextView writeoffAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (writeoffAmountTextView == null) {
        break missingId;
      }

      id = R.id.writeoffAmountValueTextView;
      MaterialTextView writeoffAmountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (writeoffAmountValueTextView == null) {
        break missingId;
      }

      // Reached after all seven required lookups pass; the root must be a ConstraintLayout for
      // this cast.
      return new WriteoffBinding((ConstraintLayout) rootView, emptyStateView, footerGuideline,
          progressStateView, recyclerView, saveFloatingActionButton, searchGoodsFrameLayout,
          writeoffAmountTextView, writeoffAmountValueTextView);
    }
    // Only reached through a break, with id naming the required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
