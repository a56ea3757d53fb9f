/*
 * Holds typed references to the text views, barriers and guidelines of an item layout with a
 * ConstraintLayout root. inflate builds that layout from R.layout.item_mini_ticket and hands the
 * root to bind, which finds the nine child views by id in a fixed order. The binding is built only
 * when all nine are present. Callers can also call bind directly on a root inflated elsewhere. A
 * missing view ends binding with an exception that names its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class MiniTicketBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier amountBarrier;

  public final TextView amountLabelTextView;

  public final TextView amountTextView;

  public final TextView createDateTextView;

  public final Barrier dividerBarrier;

  public final TextView documentNumberTextView;

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final TextView statusTextView;

  private MiniTicketBinding(ConstraintLayout rootView, Barrier amountBarrier,
      TextView amountLabelTextView, TextView amountTextView, TextView createDateTextView,
      Barrier dividerBarrier, TextView documentNumberTextView, Guideline endGuideline,
      Guideline startGuideline, TextView statusTextView) {
    this.rootView = rootView;
    this.amountBarrier = amountBarrier;
    this.amountLabelTextView = amountLabelTextView;
    this.amountTextView = amountTextView;
    this.createDateTextView = createDateTextView;
    this.dividerBarrier = dividerBarrier;
    this.documentNumberTextView = documentNumberTextView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.statusTextView = statusTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater even though attaching is always false there, so the root gets
   * layout params that fit that parent; attaching is then done here with addView. With
   * attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  public static MiniTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mini_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the inflated root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Each id is recorded before its search, so the exception reports the first missing view in this
   * order: a root lacking both dividerBarrier and statusTextView reports dividerBarrier.
   */
  public static MiniTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amountBarrier;
      Barrier amountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (amountBarrier == null) {
        break missingId;
      }

      id = R.id.amountLabelTextView;
      TextView amountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelTextView == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.dividerBarrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.documentNumberTextView;
      TextView documentNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // All nine lookups have succeeded here; the root is then cast to ConstraintLayout, which
      // throws ClassCastException for a root of any other type.
      return new MiniTicketBinding((ConstraintLayout) rootView, amountBarrier, amountLabelTextView,
          amountTextView, createDateTextView, dividerBarrier, documentNumberTextView, endGuideline,
          startGuideline, statusTextView);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
