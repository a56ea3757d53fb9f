/*
 * Binds the four child views of a ConstraintLayout-rooted list screen: an empty-state view, a
 * progress-state view, a RecyclerView and a fragment container. bind checks each one in turn and
 * throws on the first one it cannot find. Every field is checked, so a returned binding has no
 * null fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

// ========================================
// SearchGoodsBinding
// ========================================
public final class FragmentPriceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FragmentContainerView searchGoodsFrameLayout;

  private FragmentPriceListBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStateView emptyStateView,
      @NonNull ProgressStateView progressStateView, @NonNull RecyclerView recyclerView,
      @NonNull FragmentContainerView searchGoodsFrameLayout) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
  }

  /**
   * Returns the root already narrowed to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. The throw below turns that id into a resource name, so when several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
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
      id = R.id.searchGoodsFrameLayout;
      FragmentContainerView searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFrameLayout == null) {
        break missingId;
      }
      // The cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, not with the not-found error.
      return new FragmentPriceListBinding((ConstraintLayout) rootView, emptyStateView, progressStateView,
          recyclerView, searchGoodsFrameLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
