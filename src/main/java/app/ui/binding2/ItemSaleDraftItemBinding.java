/*
 * Caches references to the child views of the item_sale_draft_item layout, so callers reach them
 * through final fields instead of repeated lookups. inflate builds the view tree, optionally adds
 * it to a parent, and hands the root to bind. bind searches for each id in field order and stops
 * at the first of the nine required views that is absent. It leaves the four nullable fields null
 * when their views are absent. The root must be a ConstraintLayout because bind casts it.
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

public final class ItemSaleDraftItemBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; every child below was looked up inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barcodeBarrier;

  @NonNull
  public final TextView barcodeLabelTextView;

  @NonNull
  public final TextView barcodeTextView;

  /**
   * Null when the inflated tree has no view with this id. bind does not fail for it, so code using
   * it must check for null first.
   */
  @Nullable
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView countTextView;

  /**
   * Nullable for the same reason as bottomBarrier; bind stores whatever the lookup returned.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final TextView nameTextView;

  /**
   * May be null; only the required views are checked in bind.
   */
  @Nullable
  public final Barrier priceBarrier;

  /**
   * May be null, like the other nullable fields.
   */
  @Nullable
  public final Guideline priceGuideline;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView shortCodeLabelTextView;

  @NonNull
  public final TextView shortCodeTextView;

  @NonNull
  public final TextView sumTextView;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each non-null
   * argument was found.
   */
  private ItemSaleDraftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barcodeBarrier, @NonNull TextView barcodeLabelTextView,
      @NonNull TextView barcodeTextView, @Nullable Barrier bottomBarrier,
      @NonNull TextView countTextView, @Nullable View divider, @NonNull TextView nameTextView,
      @Nullable Barrier priceBarrier, @Nullable Guideline priceGuideline,
      @NonNull TextView priceTextView, @NonNull TextView shortCodeLabelTextView,
      @NonNull TextView shortCodeTextView, @NonNull TextView sumTextView) {
    this.rootView = rootView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeLabelTextView = barcodeLabelTextView;
    this.barcodeTextView = barcodeTextView;
    this.bottomBarrier = bottomBarrier;
    this.countTextView = countTextView;
    this.divider = divider;
    this.nameTextView = nameTextView;
    this.priceBarrier = priceBarrier;
    this.priceGuideline = priceGuideline;
    this.priceTextView = priceTextView;
    this.shortCodeLabelTextView = shortCodeLabelTextView;
    this.shortCodeTextView = shortCodeTextView;
    this.sumTextView = sumTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding it. Asking the inflater to attach would make it return the
    // parent instead of the item root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_sale_draft_item, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child.
      parent.addView(root);
    }
    // Children are resolved right after inflation, so a layout lacking a required id fails here
    // rather than on first use.
    return bind(root);
  }

  @NonNull
  public static ItemSaleDraftItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; some views are optional.
    int id;
    missingId: {
      // id is set before each required lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.barcodeBarrier;
      Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBarrier == null) {
        break missingId;
      }

      id = R.id.barcodeLabelTextView;
      TextView barcodeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLabelTextView == null) {
        break missingId;
      }

      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and leave id unchanged, so a missing optional view
      // is never reported; bottomBarrier simply stays null.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, R.id.bottomBarrier);

      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, R.id.priceBarrier);

      Guideline priceGuideline = ViewBindings.findChildViewById(rootView, R.id.priceGuideline);

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.shortCodeLabelTextView;
      TextView shortCodeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeLabelTextView == null) {
        break missingId;
      }

      id = R.id.shortCodeTextView;
      TextView shortCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeTextView == null) {
        break missingId;
      }

      id = R.id.sumTextView;
      TextView sumTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumTextView == null) {
        break missingId;
      }

      // Reached only when all nine required views exist. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ItemSaleDraftItemBinding((ConstraintLayout) rootView, barcodeBarrier,
          barcodeLabelTextView, barcodeTextView, bottomBarrier, countTextView, divider, nameTextView,
          priceBarrier, priceGuideline, priceTextView, shortCodeLabelTextView, shortCodeTextView,
          sumTextView);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends in this exception, never a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
