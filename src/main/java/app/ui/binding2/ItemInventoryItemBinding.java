/*
 * Binds one row built from R.layout.item_inventory_item to typed fields: text views, two image
 * buttons, a ConstraintLayout Group, barriers, guidelines and dividers. inflate builds the row and
 * passes it to bind. bind looks up every view by id beneath the root and returns the binding, or
 * throws a NullPointerException naming the first required view it cannot find. Two views,
 * barcodeBarrier and deviationLabelTextView, are fetched without a check and do not stop binding
 * when absent.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class ItemInventoryItemBinding implements ViewBinding {
  /**
   * The row root that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper with no content of its own. bind still requires it, so removing it from the
   * layout makes binding fail.
   */
  @NonNull
  public final Barrier accountingBarrier;

  @NonNull
  public final TextView accountingTextView;

  /**
   * Can hold null: bind does not require this barrier to exist in the layout.
   */
  @NonNull
  public final Barrier barcodeBarrier;

  @NonNull
  public final TextView barcodeLabelTextView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * A ConstraintLayout Group; changing its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group buttonsGroup;

  @NonNull
  public final TextView countAccountingTextView;

  @NonNull
  public final TextView countFactTextView;

  @NonNull
  public final TextView deviationCountTextView;

  /**
   * Can hold null: bind does not require this view to exist in the layout.
   */
  @NonNull
  public final TextView deviationLabelTextView;

  @NonNull
  public final TextView deviationMeasureTextView;

  /**
   * Both divider fields are typed only as View, so any view class with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Barrier factBarrier;

  @NonNull
  public final TextView factTextView;

  @NonNull
  public final ImageButton minusImageButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageButton plusImageButton;

  @NonNull
  public final TextView priceAccountingTextView;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final TextView priceFactTextView;

  @NonNull
  public final TextView priceLabelTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView shortCodeLabelTextView;

  @NonNull
  public final TextView shortCodeTextView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Private: instances come only from bind or inflate, and the references are stored as given.
   */
  private ItemInventoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier accountingBarrier, @NonNull TextView accountingTextView,
      @NonNull Barrier barcodeBarrier, @NonNull TextView barcodeLabelTextView,
      @NonNull TextView barcodeTextView, @NonNull Barrier bottomBarrier,
      @NonNull Group buttonsGroup, @NonNull TextView countAccountingTextView,
      @NonNull TextView countFactTextView, @NonNull TextView deviationCountTextView,
      @NonNull TextView deviationLabelTextView, @NonNull TextView deviationMeasureTextView,
      @NonNull View divider, @NonNull View dividerBottom, @NonNull Guideline endGuideline,
      @NonNull Barrier factBarrier, @NonNull TextView factTextView,
      @NonNull ImageButton minusImageButton, @NonNull TextView nameTextView,
      @NonNull ImageButton plusImageButton, @NonNull TextView priceAccountingTextView,
      @NonNull Barrier priceBarrier, @NonNull TextView priceFactTextView,
      @NonNull TextView priceLabelTextView, @NonNull TextView priceTextView,
      @NonNull TextView shortCodeLabelTextView, @NonNull TextView shortCodeTextView,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.accountingBarrier = accountingBarrier;
    this.accountingTextView = accountingTextView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeLabelTextView = barcodeLabelTextView;
    this.barcodeTextView = barcodeTextView;
    this.bottomBarrier = bottomBarrier;
    this.buttonsGroup = buttonsGroup;
    this.countAccountingTextView = countAccountingTextView;
    this.countFactTextView = countFactTextView;
    this.deviationCountTextView = deviationCountTextView;
    this.deviationLabelTextView = deviationLabelTextView;
    this.deviationMeasureTextView = deviationMeasureTextView;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.endGuideline = endGuideline;
    this.factBarrier = factBarrier;
    this.factTextView = factTextView;
    this.minusImageButton = minusImageButton;
    this.nameTextView = nameTextView;
    this.plusImageButton = plusImageButton;
    this.priceAccountingTextView = priceAccountingTextView;
    this.priceBarrier = priceBarrier;
    this.priceFactTextView = priceFactTextView;
    this.priceLabelTextView = priceLabelTextView;
    this.priceTextView = priceTextView;
    this.shortCodeLabelTextView = shortCodeLabelTextView;
    this.shortCodeTextView = shortCodeTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ItemInventoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row. With a non-null parent, it still
    // builds layout params of that parent's type, so the row is measured the way that parent
    // expects.
    View root = inflater.inflate(R.layout.item_inventory_item, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the row; with attach
    // set to true the inflater would return parent instead, and bind would search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the row
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemInventoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The required lookups run in field order, and each sets id first. The first null breaks out
    // of this block with id still naming that view, so each call reports only one missing view.
    missingId: {
      id = R.id.accountingBarrier;
      Barrier accountingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (accountingBarrier == null) {
        break missingId;
      }

      id = R.id.accountingTextView;
      TextView accountingTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountingTextView == null) {
        break missingId;
      }

      // No id assignment or null check: a layout without barcodeBarrier still binds, with the
      // field left null.
      Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, R.id.barcodeBarrier);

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

      // A Group is itself a View in the hierarchy, so findChildViewById can return it like any
      // other child.
      id = R.id.buttonsGroup;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.countAccountingTextView;
      TextView countAccountingTextView = ViewBindings.findChildViewById(rootView, id);
      if (countAccountingTextView == null) {
        break missingId;
      }

      id = R.id.countFactTextView;
      TextView countFactTextView = ViewBindings.findChildViewById(rootView, id);
      if (countFactTextView == null) {
        break missingId;
      }

      id = R.id.deviationCountTextView;
      TextView deviationCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviationCountTextView == null) {
        break missingId;
      }

      // Same as barcodeBarrier: not checked, so the row binds without it and the field may be
      // null.
      TextView deviationLabelTextView = ViewBindings.findChildViewById(rootView, R.id.deviationLabelTextView);

      id = R.id.deviationMeasureTextView;
      TextView deviationMeasureTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviationMeasureTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Guidelines and barriers carry no content, yet they are required here: a layout that drops
      // one of them fails to bind.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.factBarrier;
      Barrier factBarrier = ViewBindings.findChildViewById(rootView, id);
      if (factBarrier == null) {
        break missingId;
      }

      id = R.id.factTextView;
      TextView factTextView = ViewBindings.findChildViewById(rootView, id);
      if (factTextView == null) {
        break missingId;
      }

      id = R.id.minusImageButton;
      ImageButton minusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (minusImageButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.plusImageButton;
      ImageButton plusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (plusImageButton == null) {
        break missingId;
      }

      id = R.id.priceAccountingTextView;
      TextView priceAccountingTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAccountingTextView == null) {
        break missingId;
      }

      id = R.id.priceBarrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.priceFactTextView;
      TextView priceFactTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceFactTextView == null) {
        break missingId;
      }

      id = R.id.priceLabelTextView;
      TextView priceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextView == null) {
        break missingId;
      }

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

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws a ClassCastException here,
      // after all lookups have passed.
      return new ItemInventoryItemBinding((ConstraintLayout) rootView, accountingBarrier,
          accountingTextView, barcodeBarrier, barcodeLabelTextView, barcodeTextView, bottomBarrier,
          buttonsGroup, countAccountingTextView, countFactTextView, deviationCountTextView,
          deviationLabelTextView, deviationMeasureTextView, divider, dividerBottom, endGuideline,
          factBarrier, factTextView, minusImageButton, nameTextView, plusImageButton,
          priceAccountingTextView, priceBarrier, priceFactTextView, priceLabelTextView,
          priceTextView, shortCodeLabelTextView, shortCodeTextView, startGuideline);
    }
    // Example: if every view up to factBarrier is present but factTextView is not, id is
    // R.id.factTextView and the message ends with id/factTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
