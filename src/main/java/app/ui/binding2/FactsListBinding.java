/*
 * Binds the views of a list screen under a ConstraintLayout root: a RecyclerView, an empty-state
 * view and a progress-state view, plus label and value text views for accounting sum, fact sum and
 * deviation, and several layout helpers. bind looks up fourteen children by ID and reports the
 * first missing one by resource name through a NullPointerException. Otherwise it returns an
 * instance whose public final fields point at those views, and getRoot returns the
 * ConstraintLayout that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and sets no text, visibility or adapter on any view; callers fill the
 * views through the public fields.
 */
public final class FactsListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * The two Barriers and three Guidelines are ConstraintLayout helpers that only position other
     * children.
     */
    public final Barrier accountingBarrier;

    /**
     * Text field names drop the TextView suffix of their IDs; for example, accountingSumLabel is
     * found under R.id.accountingSumLabelTextView. An error message therefore names the ID rather
     * than the field.
     */
    public final MaterialTextView accountingSumLabel;

    public final MaterialTextView accountingSumValue;

    public final MaterialTextView deviationLabel;

    public final MaterialTextView deviationValue;

    public final EmptyStateView emptyStateView;

    public final Guideline endGuideline;

    public final MaterialTextView factSumLabel;

    public final MaterialTextView factSumValue;

    public final Barrier factsBarrier;

    public final Guideline footerGuideline;

    public final ProgressStateView progressStateView;

    public final RecyclerView recyclerView;

    public final Guideline startGuideline;

    /**
     * Private. Its child arguments arrive from bind in field order and have already been
     * null-checked.
     */
    private FactsListBinding(ConstraintLayout rootView, Barrier accountingBarrier,
            MaterialTextView accountingSumLabel, MaterialTextView accountingSumValue,
            MaterialTextView deviationLabel, MaterialTextView deviationValue,
            EmptyStateView emptyStateView, Guideline endGuideline, MaterialTextView factSumLabel,
            MaterialTextView factSumValue, Barrier factsBarrier, Guideline footerGuideline,
            ProgressStateView progressStateView, RecyclerView recyclerView,
            Guideline startGuideline) {
        this.rootView = rootView;
        this.accountingBarrier = accountingBarrier;
        this.accountingSumLabel = accountingSumLabel;
        this.accountingSumValue = accountingSumValue;
        this.deviationLabel = deviationLabel;
        this.deviationValue = deviationValue;
        this.emptyStateView = emptyStateView;
        this.endGuideline = endGuideline;
        this.factSumLabel = factSumLabel;
        this.factSumValue = factSumValue;
        this.factsBarrier = factsBarrier;
        this.footerGuideline = footerGuideline;
        this.progressStateView = progressStateView;
        this.recyclerView = recyclerView;
        this.startGuideline = startGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Walks the IDs in the order written, and each lookup is followed by a null check that breaks
     * out of the labeled block. With a layout that lacks recyclerView, thirteen lookups run: the
     * twelve before it succeed, id holds R.id.recyclerView, and startGuideline is never searched.
     */
    public static FactsListBinding bind(View rootView) {
        // Kept outside the block so that its value at the moment of the break is still available
        // to build the message.
        int id;
        missingId: {
          id = R.id.accountingBarrier;
          Barrier accountingBarrier = ViewBindings.findChildViewById(rootView, id);
          if (accountingBarrier == null) {
            break missingId;
          }

          id = R.id.accountingSumLabelTextView;
          MaterialTextView accountingSumLabel = ViewBindings.findChildViewById(rootView, id);
          if (accountingSumLabel == null) {
            break missingId;
          }

          id = R.id.accountingSumValueTextView;
          MaterialTextView accountingSumValue = ViewBindings.findChildViewById(rootView, id);
          if (accountingSumValue == null) {
            break missingId;
          }

          id = R.id.deviationLabelTextView;
          MaterialTextView deviationLabel = ViewBindings.findChildViewById(rootView, id);
          if (deviationLabel == null) {
            break missingId;
          }

          id = R.id.deviationValueTextView;
          MaterialTextView deviationValue = ViewBindings.findChildViewById(rootView, id);
          if (deviationValue == null) {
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
          MaterialTextView factSumLabel = ViewBindings.findChildViewById(rootView, id);
          if (factSumLabel == null) {
            break missingId;
          }

          id = R.id.factSumValueTextView;
          MaterialTextView factSumValue = ViewBindings.findChildViewById(rootView, id);
          if (factSumValue == null) {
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

          id = R.id.startGuideline;
          Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
          if (startGuideline == null) {
            break missingId;
          }

          // Casting the root fails with ClassCastException if the view passed to bind is not a
          // ConstraintLayout, even after all lookups have succeeded.
          return new FactsListBinding((ConstraintLayout) rootView, accountingBarrier,
              accountingSumLabel, accountingSumValue, deviationLabel, deviationValue, emptyStateView,
              endGuideline, factSumLabel, factSumValue, factsBarrier, footerGuideline,
              progressStateView, recyclerView, startGuideline);
        }
        // Only the first missing ID is ever reported, so fixing it may reveal another missing view
        // on the next call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
