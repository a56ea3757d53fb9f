/*
 * Binds a layout rooted in a ConstraintLayout and exposes its text views, barrier and guidelines
 * as typed fields. inflate creates R.layout.item_debt and hands it to bind. bind looks up seven
 * children by ID in order and throws a NullPointerException naming the first missing one. A caller
 * that already holds an inflated view can call bind directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class ItemDebtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final TextView documentNumberTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView totalLabelTextView;

  private ItemDebtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTextView,
      @NonNull TextView createDateTextView, @NonNull Barrier dividerBarrier,
      @NonNull TextView documentNumberTextView, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView totalLabelTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.createDateTextView = createDateTextView;
    this.dividerBarrier = dividerBarrier;
    this.documentNumberTextView = documentNumberTextView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.totalLabelTextView = totalLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the new view itself and uses parent
   * only for layout parameters. The view is then added by hand when requested. If attachToParent
   * is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ItemDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every child, so an inflated layout missing an ID fails here rather than on first
    // use of a field.
    return bind(root);
  }

  @NonNull
  public static ItemDebtBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, a failure
    // on totalLabelTextView, the last check, means the other six were all found.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.dividerBarrier;
      Barrier dividerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.documentNumberTextView;
      TextView documentNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalLabelTextView;
      TextView totalLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemDebtBinding((ConstraintLayout) rootView, amountTextView, createDateTextView,
          dividerBarrier, documentNumberTextView, endGuideline, startGuideline, totalLabelTextView);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
