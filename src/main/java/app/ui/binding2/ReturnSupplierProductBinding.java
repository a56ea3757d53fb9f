/*
 * Caches references to the twenty-one child views of the item_return_supplier_product layout: text
 * views, two plain views used as plus and minus controls, a Group, and barriers and guidelines.
 * bind resolves them in alphabetical id order. It throws for the first of the thirteen required
 * views that is absent and stores null for the eight optional ones. inflate builds the tree inside
 * a parent that must not be null, optionally attaches it, and passes the root to bind. The root
 * must be a ConstraintLayout because bind casts it.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class ReturnSupplierProductBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot returns it and every child below was found inside it.
   */
  private final ConstraintLayout rootView;

  public final TextView amountTextView;

  public final TextView availableForReturnTextView;

  public final TextView availableForReturnValueTextView;

  /**
   * Has no nullability annotation, but bind stores null here when the layout lacks this id, so
   * check before use.
   */
  public final Barrier barcodeBarrier;

  public final TextView barcodeTextView;

  public final TextView barcodeValueTextView;

  /**
   * May be null, like every barrier and guideline field in this class.
   */
  public final Guideline bottomGuideline;

  /**
   * Optional; null when absent from the inflated layout.
   */
  public final Barrier buttonBarrier;

  /**
   * Optional as well; the lookup result is stored unchecked.
   */
  public final Barrier buttonsBarrier;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references, so those
   * views show or hide together. It is required, so it is never null.
   */
  public final Group buttonsGroup;

  /**
   * Optional; may be null.
   */
  public final Barrier codeBarrier;

  public final TextView codeTextView;

  public final TextView codeValueTextView;

  public final TextView countTextView;

  /**
   * May be null; the divider is looked up without a check.
   */
  public final View divider;

  /**
   * Typed as plain View, so any view class with this id binds. Without a cast, code can only use
   * View methods such as click listeners on it.
   */
  public final View minusButton;

  public final TextView nameTextView;

  /**
   * Plain View like minusButton, and required.
   */
  public final View plusButton;

  /**
   * Optional; may be null.
   */
  public final Barrier priceBarrier;

  public final TextView purchasePriceTextView;

  /**
   * Optional; may be null.
   */
  public final Guideline topGuideline;

  /**
   * Private, so instances come only from bind. The annotations here record which arguments bind
   * may pass as null.
   */
  private ReturnSupplierProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView availableForReturnTextView,
      @NonNull TextView availableForReturnValueTextView, @Nullable Barrier barcodeBarrier,
      @NonNull TextView barcodeTextView, @NonNull TextView barcodeValueTextView,
      @Nullable Guideline bottomGuideline, @Nullable Barrier buttonBarrier,
      @Nullable Barrier buttonsBarrier, @NonNull Group buttonsGroup, @Nullable Barrier codeBarrier,
      @NonNull TextView codeTextView, @NonNull TextView codeValueTextView,
      @NonNull TextView countTextView, @Nullable View divider, @NonNull View minusButton,
      @NonNull TextView nameTextView, @NonNull View plusButton, @Nullable Barrier priceBarrier,
      @NonNull TextView purchasePriceTextView, @Nullable Guideline topGuideline) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.availableForReturnTextView = availableForReturnTextView;
    this.availableForReturnValueTextView = availableForReturnValueTextView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeTextView = barcodeTextView;
    this.barcodeValueTextView = barcodeValueTextView;
    this.bottomGuideline = bottomGuideline;
    this.buttonBarrier = buttonBarrier;
    this.buttonsBarrier = buttonsBarrier;
    this.buttonsGroup = buttonsGroup;
    this.codeBarrier = codeBarrier;
    this.codeTextView = codeTextView;
    this.codeValueTextView = codeValueTextView;
    this.countTextView = countTextView;
    this.divider = divider;
    this.minusButton = minusButton;
    this.nameTextView = nameTextView;
    this.plusButton = plusButton;
    this.priceBarrier = priceBarrier;
    this.purchasePriceTextView = purchasePriceTextView;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws instead of returning null, so a binding in hand always has all thirteen required views.
   */
  @NonNull
  public static ReturnSupplierProductBinding bind(@NonNull View rootView) {
    // Barriers, guidelines and the divider are optional; all other views are required.
    int id;
    // Lookups run in alphabetical id order. If both codeTextView and plusButton were missing, only
    // codeTextView would be named, since it is checked first. The second would show up only after
    // the first is fixed.
    missingId: {
      // id is set before each required lookup so a break leaves it naming the missing view.
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.availableForReturnTextView;
      TextView availableForReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableForReturnTextView == null) {
        break missingId;
      }

      id = R.id.availableForReturnValueTextView;
      TextView availableForReturnValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableForReturnValueTextView == null) {
        break missingId;
      }

      // Optional lookups leave id untouched, so a missing barrier can never be the view named in
      // the exception.
      Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, R.id.barcodeBarrier);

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

      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);

      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, R.id.buttonBarrier);

      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, R.id.buttonsBarrier);

      // The Group is checked like any required view; its absence aborts the bind.
      id = R.id.buttonsGroup;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      Barrier codeBarrier = ViewBindings.findChildViewById(rootView, R.id.codeBarrier);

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

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // Looked up as View, so the layout may use any widget class under this id.
      id = R.id.minusButton;
      View minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.plusButton;
      View plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, R.id.priceBarrier);

      id = R.id.purchasePriceTextView;
      TextView purchasePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchasePriceTextView == null) {
        break missingId;
      }

      Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.topGuideline);

      // Reached only when all required lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ReturnSupplierProductBinding((ConstraintLayout) rootView, amountTextView,
          availableForReturnTextView, availableForReturnValueTextView, barcodeBarrier,
          barcodeTextView, barcodeValueTextView, bottomGuideline, buttonBarrier, buttonsBarrier,
          buttonsGroup, codeBarrier, codeTextView, codeValueTextView, countTextView, divider,
          minusButton, nameTextView, plusButton, priceBarrier, purchasePriceTextView, topGuideline);
    }
    // Resolves the id held at the moment of the break into its package:id/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is non-null here and is always used for layout params, even when attachToParent is
   * false.
   */
  @NonNull
  public static ReturnSupplierProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root itself; attaching by hand keeps the
    // returned view the row and not the parent.
    View root = inflater.inflate(R.layout.item_return_supplier_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws at once if the inflated layout lacks a required view.
    return bind(root);
  }
}
