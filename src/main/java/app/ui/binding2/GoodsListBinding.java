/*
 * Binds a goods-list layout's views: a RecyclerView, empty and progress state views, an amount
 * label and value, a footer guideline, a fragment container and an optional floating action
 * button. bind looks each view up by id beneath the root. It either returns a filled binding or
 * throws on the first required view it cannot find. The floating action button is the only view
 * allowed to be absent.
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

public final class GoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies bind, and callers need a cast for
   * TextView methods.
   */
  @NonNull
  public final View amountLabelTextView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The one nullable field: it is null when the bound layout has no view with this id, so callers
   * must check it before use.
   */
  @Nullable
  public final FloatingActionButton saveFloatActionButton;

  @NonNull
  public final FragmentContainerView searchGoodsFrameLayout;

  private GoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View amountLabelTextView, @NonNull TextView amountTextView,
      @NonNull EmptyStateView emptyStateView, @NonNull Guideline footerGuideline,
      @NonNull ProgressStateView progressStateView, @NonNull RecyclerView recyclerView,
      @Nullable FloatingActionButton saveFloatActionButton,
      @NonNull FragmentContainerView searchGoodsFrameLayout) {
    this.rootView = rootView;
    this.amountLabelTextView = amountLabelTextView;
    this.amountTextView = amountTextView;
    this.emptyStateView = emptyStateView;
    this.footerGuideline = footerGuideline;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.saveFloatActionButton = saveFloatActionButton;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each required lookup so that, after a break out of this block, it names
    // the missing view. The cast to ConstraintLayout at the end throws a ClassCastException if the
    // root is another kind of view.
    missingId: {
      id = R.id.amountLabelTextView;
      View amountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelTextView == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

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

      // Fetched without assigning id or checking for null, so a layout without this button still
      // binds and the field is left null.
      FloatingActionButton saveFloatActionButton = ViewBindings.findChildViewById(rootView, R.id.saveFloatActionButton);

      id = R.id.searchGoodsFrameLayout;
      FragmentContainerView searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFrameLayout == null) {
        break missingId;
      }

      return new GoodsListBinding((ConstraintLayout) rootView, amountLabelTextView, amountTextView,
          emptyStateView, footerGuideline, progressStateView, recyclerView, saveFloatActionButton,
          searchGoodsFrameLayout);
    }
    // Reached only through a break. For example, if amountTextView is found but emptyStateView is
    // not, id holds R.id.emptyStateView and the message ends with id/emptyStateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
