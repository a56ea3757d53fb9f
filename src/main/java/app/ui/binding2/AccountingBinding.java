/*
 * Holds typed references to the views of an accounting layout whose root is a ConstraintLayout, so
 * callers reach the sum and deviation text views, the list, the state views and the save button
 * without repeated lookups. The static bind method searches an already inflated root for each
 * child by resource id, checks every required one for null in a fixed order and only then calls
 * the private constructor. The floating save button is the one lookup allowed to fail, so its
 * field can be null. If any required view is absent, bind throws instead of returning a partial
 * object.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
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

public final class AccountingBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the concrete ConstraintLayout type rather than plain
   * View, so callers can use layout-specific methods without a cast.
   */
  private final ConstraintLayout rootView;

  public final Barrier accountingBarrier;

  public final MaterialTextView accountingSumLabelTextView;

  public final MaterialTextView accountingSumValueTextView;

  public final MaterialTextView deviationLabelTextView;

  public final MaterialTextView deviationValueTextView;

  public final EmptyStateView emptyStateView;

  public final Guideline endGuideline;

  public final MaterialTextView factSumLabelTextView;

  public final MaterialTextView factSumValueTextView;

  public final Barrier factsBarrier;

  public final Guideline footerGuideline;

  public final ProgressStateView progressStateView;

  public final RecyclerView recyclerView;

  /**
   * Nullable: bind stores whatever the lookup returned for this id without checking it, so callers
   * must test for null before setting listeners or visibility.
   */
  public final FloatingActionButton saveFloatActionButton;

  public final FragmentContainerView searchGoodsFrameLayout;

  public final Guideline startGuideline;

  /**
   * Private, so bind is the only way to get an instance; it stores the views exactly as bind
   * passes them and does no checks of its own.
   */
  private AccountingBinding(ConstraintLayout rootView, Barrier accountingBarrier,
      MaterialTextView accountingSumLabelTextView, MaterialTextView accountingSumValueTextView,
      MaterialTextView deviationLabelTextView, MaterialTextView deviationValueTextView,
      EmptyStateView emptyStateView, Guideline endGuideline,
      MaterialTextView factSumLabelTextView, MaterialTextView factSumValueTextView,
      Barrier factsBarrier, Guideline footerGuideline, ProgressStateView progressStateView,
      RecyclerView recyclerView, FloatingActionButton saveFloatActionButton,
      FragmentContainerView searchGoodsFrameLayout, Guideline startGuideline) {
    this.rootView = rootView;
    this.accountingBarrier = accountingBarrier;
    this.accountingSumLabelTextView = accountingSumLabelTextView;
    this.accountingSumValueTextView = accountingSumValueTextView;
    this.deviationLabelTextView = deviationLabelTextView;
    this.deviationValueTextView = deviationValueTextView;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.factSumLabelTextView = factSumLabelTextView;
    this.factSumValueTextView = factSumValueTextView;
    this.factsBarrier = factsBarrier;
    this.footerGuideline = footerGuideline;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.saveFloatActionButton = saveFloatActionButton;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
    this.startGuideline = startGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that must already be inflated and must be a ConstraintLayout. Each step writes
   * the resource id into id before searching, so when a check breaks out of the labeled block, id
   * still names the view that was missing. Lookups run top to bottom, so only the first missing
   * view is reported: a layout lacking both recyclerView and startGuideline reports recyclerView.
   */
  public static AccountingBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception below; the
    // return at its end is the only normal exit.
    missingId: {
      id = R.id.accountingBarrier;
      Barrier accountingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (accountingBarrier == null) {
        break missingId;
      }

      id = R.id.accountingSumLabelTextView;
      MaterialTextView accountingSumLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountingSumLabelTextView == null) {
        break missingId;
      }

      id = R.id.accountingSumValueTextView;
      MaterialTextView accountingSumValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountingSumValueTextView == null) {
        break missingId;
      }

      id = R.id.deviationLabelTextView;
      MaterialTextView deviationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviationLabelTextView == null) {
        break missingId;
      }

      id = R.id.deviationValueTextView;
      MaterialTextView deviationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviationValueTextView == null) {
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

      id = R.id.factSumLabelTextView;
      MaterialTextView factSumLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (factSumLabelTextView == null) {
        break missingId;
      }

      id = R.id.factSumValueTextView;
      MaterialTextView factSumValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (factSumValueTextView == null) {
        break missingId;
      }

      id = R.id.factsBarrier;
      Barrier factsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (factsBarrier == null) {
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

      // Optional view; may be null.
      FloatingActionButton saveFloatActionButton = ViewBindings.findChildViewById(rootView,
          R.id.saveFloatActionButton);

      // id must be set again here because the optional lookup above left it unchanged; without
      // this assignment a missing searchGoodsFrameLayout would be reported under the recyclerView
      // id.
      id = R.id.searchGoodsFrameLayout;
      FragmentContainerView searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFrameLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The cast runs only after every required lookup succeeded, so a root of another type fails
      // with ClassCastException rather than with the missing-view message.
      return new AccountingBinding((ConstraintLayout) rootView, accountingBarrier,
          accountingSumLabelTextView, accountingSumValueTextView, deviationLabelTextView,
          deviationValueTextView, emptyStateView, endGuideline, factSumLabelTextView,
          factSumValueTextView, factsBarrier, footerGuideline, progressStateView, recyclerView,
          saveFloatActionButton, searchGoodsFrameLayout, startGuideline);
    }
    // Turns the numeric id into its full resource name, so the message names the first missing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind, so a layout without a required view fails at
    // binding time rather than later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
