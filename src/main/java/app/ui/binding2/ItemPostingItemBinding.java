/*
 * Binds one posting item row. inflate creates the row view from item_posting_item and hands it to
 * bind, which looks up fourteen child views by id in a fixed order and builds an instance only if
 * all are found. The first absent id ends the search and is reported by resource name through a
 * NullPointerException, so every field of a returned binding is non-null. The barriers and
 * guidelines are ConstraintLayout positioning helpers held alongside the text views, and getRoot
 * returns the row view itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class ItemPostingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Barrier takes its position from the views it references, so it has no content of its own,
   * but it must still be present in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barcodeBarrier;

  @NonNull
  public final TextView barcodeLabelTextView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView measureTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final MaterialTextView priceTextView;

  @NonNull
  public final TextView shortCodeLabelTextView;

  @NonNull
  public final TextView shortCodeTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialTextView totalTextView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, in the same
   * order as the lookups.
   */
  private ItemPostingItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barcodeBarrier,
      @NonNull TextView barcodeLabelTextView, @NonNull TextView barcodeTextView,
      @NonNull Barrier bottomBarrier, @NonNull View divider, @NonNull Barrier endBarrier,
      @NonNull Guideline endGuideline, @NonNull MaterialTextView measureTextView,
      @NonNull TextView nameTextView, @NonNull MaterialTextView priceTextView,
      @NonNull TextView shortCodeLabelTextView, @NonNull TextView shortCodeTextView,
      @NonNull Guideline startGuideline, @NonNull MaterialTextView totalTextView) {
    this.root = rootView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeLabelTextView = barcodeLabelTextView;
    this.barcodeTextView = barcodeTextView;
    this.bottomBarrier = bottomBarrier;
    this.divider = divider;
    this.endBarrier = endBarrier;
    this.endGuideline = endGuideline;
    this.measureTextView = measureTextView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.shortCodeLabelTextView = shortCodeLabelTextView;
    this.shortCodeTextView = shortCodeTextView;
    this.startGuideline = startGuideline;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Works on any root already inflated from a layout with these ids, not only one produced by
   * inflate below.
   */
  @NonNull
  public static ItemPostingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is rewritten before every lookup so that, on a break, it names exactly the view that
      // was missing.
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

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.measureTextView;
      MaterialTextView measureTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      MaterialTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      MaterialTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all fourteen lookups pass.
      return new ItemPostingItemBinding((ConstraintLayout) rootView, barcodeBarrier,
          barcodeLabelTextView, barcodeTextView, bottomBarrier, divider, endBarrier, endGuideline,
          measureTextView, nameTextView, priceTextView, shortCodeLabelTextView, shortCodeTextView,
          startGuideline, totalTextView);
    }
    // Only reached by a break; the integer id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes false to the inflater so it returns the row's own root rather than parent, while parent
   * is still used to build the row's layout parameters. When attachToParent is true, the row is
   * then attached by hand.
   */
  @NonNull
  public static ItemPostingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_posting_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding's root is this same row view, whether or not it was attached to parent.
    return bind(root);
  }
}
