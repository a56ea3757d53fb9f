/*
 * Binds the views of a debt-repayment screen: a RecyclerView, a repay button, an empty-state view,
 * a ticket fragment container and several layout helpers. bind looks up each id under the root.
 * Four views are required and cause an exception when not found. The two guidelines, the header
 * barrier and the progress-state view are stored as found and may be null. The root is kept as a
 * plain View with no cast.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

// ========================================
// RepayDebtBinding
// ========================================
public final class RepayDebtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * Nullable, like headerBarrier, progressStateView and startGuideline, because bind never checks
   * these lookups.
   */
  public final Guideline endGuideline;

  public final Barrier headerBarrier;

  /**
   * Not required, unlike emptyStateView, so code that shows or hides progress must handle null
   * here.
   */
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton repayDebtButton;

  public final Guideline startGuideline;

  @NonNull
  public final FragmentContainerView ticketFragmentContainerView;

  private RepayDebtBinding(@NonNull View rootView, @NonNull EmptyStateView emptyStateView,
      Guideline endGuideline, Barrier headerBarrier,
      ProgressStateView progressStateView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton repayDebtButton, Guideline startGuideline,
      @NonNull FragmentContainerView ticketFragmentContainerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.headerBarrier = headerBarrier;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.repayDebtButton = repayDebtButton;
    this.startGuideline = startGuideline;
    this.ticketFragmentContainerView = ticketFragmentContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RepayDebtBinding bind(@NonNull View rootView) {
    int id;
    // Checked lookups break out on null, while unchecked ones just assign, so a screen without the
    // optional views still binds. For example, if headerBarrier and startGuideline are absent but
    // the four required views exist, bind returns normally with those two fields null.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      id = R.id.headerBarrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.repayDebtButton;
      MaterialButton repayDebtButton = ViewBindings.findChildViewById(rootView, id);
      if (repayDebtButton == null) {
        break missingId;
      }
      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      id = R.id.ticketFragmentContainerView;
      FragmentContainerView ticketFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketFragmentContainerView == null) {
        break missingId;
      }
      return new RepayDebtBinding(rootView, emptyStateView, endGuideline, headerBarrier,
          progressStateView, recyclerView, repayDebtButton, startGuideline,
          ticketFragmentContainerView);
    }
    // Every break comes right after its own id assignment, so the name resolved here belongs to
    // the required view that was not found, never to an optional one looked up earlier.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
