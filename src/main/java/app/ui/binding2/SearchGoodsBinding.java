/*
 * Binds a goods search screen whose ConstraintLayout root holds an empty-state view, a recycler
 * view, a fragment container and an optional spacer. bind requires the first three, throwing a
 * NullPointerException that names the first absent one. It looks up the spacer without a check, so
 * that field may be null, and wraps all four with the root in a new instance.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class SearchGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FragmentContainerView searchGoodsFrameLayout;

  /**
   * Stored unchecked from its lookup in bind, so this can be null and each use needs a null check.
   */
  @Nullable
  public final Space space;

  private SearchGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull FragmentContainerView searchGoodsFrameLayout, @Nullable Space space) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required id is stored before its lookup; e.g. if recyclerView is absent, id is
    // R.id.recyclerView at the break, and searchGoodsFrameLayout and space are never searched.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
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

      // Optional view, may be absent in some layout variants.
      Space space = ViewBindings.findChildViewById(rootView, R.id.space);

      // space is passed as found, possibly null, and the root is cast only after the three
      // required views exist, so a wrong root type raises ClassCastException.
      return new SearchGoodsBinding((ConstraintLayout) rootView, emptyStateView, recyclerView,
          searchGoodsFrameLayout, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
