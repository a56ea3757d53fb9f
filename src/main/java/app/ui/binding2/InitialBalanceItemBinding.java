/*
 * Gives typed access to the views of one row layout. inflate builds the row from its layout,
 * optionally attaches it to a parent, then defers to bind. bind looks up eighteen children by id,
 * seventeen of them required, and throws on the first required one that is missing. barcodeBarrier
 * is the exception: its lookup result is stored even when null, so it is the only field callers
 * must null-check.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class InitialBalanceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier amountBarrier;

  @NonNull
  public final TextView amountTextView;

  /**
   * The only field that may be null. bind stores whatever the lookup returned, so any code using
   * it must check for null first.
   */
  @Nullable
  public final Barrier barcodeBarrier;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView barcodeValueTextView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView codeValueTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageButton minusButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatImageButton plusButton;

  @NonNull
  public final TextView purchasePriceTextView;

  @NonNull
  public final TextView salePriceTextView;

  @NonNull
  public final TextView salePriceValueTextView;

  @NonNull
  public final Guideline startGuideline;

  private InitialBalanceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier amountBarrier, @NonNull TextView amountTextView,
      @Nullable Barrier barcodeBarrier, @NonNull TextView barcodeTextView,
      @NonNull TextView barcodeValueTextView, @NonNull Barrier buttonBarrier,
      @NonNull TextView codeTextView, @NonNull TextView codeValueTextView,
      @NonNull TextView countTextView, @NonNull View divider, @NonNull Guideline endGuideline,
      @NonNull AppCompatImageButton minusButton, @NonNull TextView nameTextView,
      @NonNull AppCompatImageButton plusButton, @NonNull TextView purchasePriceTextView,
      @NonNull TextView salePriceTextView, @NonNull TextView salePriceValueTextView,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.amountBarrier = amountBarrier;
    this.amountTextView = amountTextView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeTextView = barcodeTextView;
    this.barcodeValueTextView = barcodeValueTextView;
    this.buttonBarrier = buttonBarrier;
    this.codeTextView = codeTextView;
    this.codeValueTextView = codeValueTextView;
    this.countTextView = countTextView;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.minusButton = minusButton;
    this.nameTextView = nameTextView;
    this.plusButton = plusButton;
    this.purchasePriceTextView = purchasePriceTextView;
    this.salePriceTextView = salePriceTextView;
    this.salePriceValueTextView = salePriceValueTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new row and binds it in one call, so unlike bind it needs no existing view.
   */
  @NonNull
  public static InitialBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards still lets parent supply layout params.
    // It also makes inflate return the row's own root rather than the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.item_initial_balance_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitialBalanceItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block lands on the error path below, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.amountBarrier;
      Barrier amountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (amountBarrier == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.barcodeBarrier;
      // No null check follows. A missing barcodeBarrier neither stops the lookups nor affects
      // error reporting, because the next assignment overwrites id.
      Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, id);

      // Checks resume here; from this point each miss aborts as before.
      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.barcodeValueTextView;
      TextView barcodeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeValueTextView == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.codeValueTextView;
      TextView codeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeValueTextView == null) {
        break missingId;
      }

      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.minusButton;
      // minusButton and plusButton are typed AppCompatImageButton. A view of another class under
      // these ids fails with ClassCastException at the assignment, not with the missing-view
      // error.
      AppCompatImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.plusButton;
      AppCompatImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.purchasePriceTextView;
      TextView purchasePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchasePriceTextView == null) {
        break missingId;
      }

      id = R.id.salePriceTextView;
      TextView salePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceTextView == null) {
        break missingId;
      }

      id = R.id.salePriceValueTextView;
      TextView salePriceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceValueTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, once all seventeen required children are
      // present.
      return new InitialBalanceItemBinding((ConstraintLayout) rootView, amountBarrier,
          amountTextView, barcodeBarrier, barcodeTextView, barcodeValueTextView, buttonBarrier,
          codeTextView, codeValueTextView, countTextView, divider, endGuideline, minusButton,
          nameTextView, plusButton, purchasePriceTextView, salePriceTextView,
          salePriceValueTextView, startGuideline);
    }
    // Reached only through a break, so id names the first required view, in lookup order, that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
