/*
 * Binds an item layout laid out in a ConstraintLayout, with name, price, measure, total, barcode
 * and short-code text plus minus and plus buttons. inflate builds the view from its layout
 * resource and optionally attaches it, then delegates to bind. bind looks up every required view
 * in a fixed order and fails on the first one missing. Only after all lookups succeed does the
 * private constructor store the references, so every field is non-null on a returned binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ItemWriteOffItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageButton minusImageButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageButton plusImageButton;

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
   * Stores each reference without checks, relying on bind to have rejected nulls.
   */
  private ItemWriteOffItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier barcodeBarrier, @NonNull final TextView barcodeLabelTextView,
      @NonNull final TextView barcodeTextView, @NonNull final Barrier bottomBarrier,
      @NonNull final View divider, @NonNull final Barrier endBarrier,
      @NonNull final Guideline endGuideline, @NonNull final MaterialTextView measureTextView,
      @NonNull final ImageButton minusImageButton, @NonNull final TextView nameTextView,
      @NonNull final ImageButton plusImageButton, @NonNull final MaterialTextView priceTextView,
      @NonNull final TextView shortCodeLabelTextView, @NonNull final TextView shortCodeTextView,
      @NonNull final Guideline startGuideline, @NonNull final MaterialTextView totalTextView) {
    this.rootView = rootView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeLabelTextView = barcodeLabelTextView;
    this.barcodeTextView = barcodeTextView;
    this.bottomBarrier = bottomBarrier;
    this.divider = divider;
    this.endBarrier = endBarrier;
    this.endGuideline = endGuideline;
    this.measureTextView = measureTextView;
    this.minusImageButton = minusImageButton;
    this.nameTextView = nameTextView;
    this.plusImageButton = plusImageButton;
    this.priceTextView = priceTextView;
    this.shortCodeLabelTextView = shortCodeLabelTextView;
    this.shortCodeTextView = shortCodeTextView;
    this.startGuideline = startGuideline;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the item layout and returns its binding. When attachToParent is true, parent must be
   * non-null because the view is added with parent.addView. When it is false, parent may be null;
   * if it is given, it only supplies layout parameters during inflation.
   */
  @NonNull
  public static ItemWriteOffItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps inflate returning the inflated view itself rather than the parent, and
    // that view is the root bind needs; attaching is done separately below.
    final View root = inflater.inflate(R.layout.item_write_off_item, parent, false);
    if (attachToParent) {
      // Adds the inflated view as the last child of parent.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws here and so does inflate, but when
    // attachToParent was true the view has already been added to parent by then.
    return ItemWriteOffItemBinding.bind(root);
  }

  /**
   * Resolves all sixteen required views under rootView, and none is optional. If both divider and
   * totalTextView are missing, the lookup order means the message names divider and the remaining
   * lookups never run.
   */
  @NonNull
  public static ItemWriteOffItemBinding bind(@NonNull final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup exits this labeled block by break; the success path returns from inside
    // it, so code after the block runs only on failure.
    missingId: {
      // id is updated before each lookup, so it names the failed view after a break.
      id = R.id.barcodeBarrier;
      final Barrier barcodeBarrier = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (barcodeBarrier == null) {
        break missingId;
      }

      id = R.id.barcodeLabelTextView;
      final TextView barcodeLabelTextView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (barcodeLabelTextView == null) {
        break missingId;
      }

      id = R.id.barcodeTextView;
      final TextView barcodeTextView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      final Barrier bottomBarrier = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, matching the field's declared type.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      final Barrier endBarrier = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.measureTextView;
      final MaterialTextView measureTextView = ViewBindings.<MaterialTextView>findChildViewById(rootView, id);
      if (measureTextView == null) {
        break missingId;
      }

      id = R.id.minusImageButton;
      final ImageButton minusImageButton = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (minusImageButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      final TextView nameTextView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.plusImageButton;
      final ImageButton plusImageButton = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (plusImageButton == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      final MaterialTextView priceTextView = ViewBindings.<MaterialTextView>findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.shortCodeLabelTextView;
      final TextView shortCodeLabelTextView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (shortCodeLabelTextView == null) {
        break missingId;
      }

      id = R.id.shortCodeTextView;
      final TextView shortCodeTextView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (shortCodeTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      final MaterialTextView totalTextView = ViewBindings.<MaterialTextView>findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of the wrong type fails here
      // with a ClassCastException, not with the missing-view message.
      return new ItemWriteOffItemBinding((ConstraintLayout) rootView, barcodeBarrier,
          barcodeLabelTextView, barcodeTextView, bottomBarrier, divider, endBarrier, endGuideline,
          measureTextView, minusImageButton, nameTextView, plusImageButton, priceTextView,
          shortCodeLabelTextView, shortCodeTextView, startGuideline, totalTextView);
    }
    // Turns the failed numeric id into its full resource name for a readable message.
    final String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; fixing it may reveal another one on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
