/*
 * Binds one price list row whose ConstraintLayout root holds name, price, barcode and short-code
 * text views with their labels, a favorites check box, a print button, dividers and layout
 * barriers. inflate creates the row from item_price_list_item, optionally adds it to a parent, and
 * hands it to bind. bind finds twelve required children by id, throws a NullPointerException
 * naming the first absent one, and looks up topBarrier last with no check, so that field may be
 * null. The resulting instance exposes every child as a final field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class PriceListItemBinding implements ViewBinding {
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
  public final CheckBox favoritesCheckBox;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageButton printImageButton;

  @NonNull
  public final TextView shortCodeLabelTextView;

  @NonNull
  public final TextView shortCodeTextView;

  /**
   * The only optional view: bind stores its lookup result unchecked, so callers must handle null
   * here.
   */
  @Nullable
  public final Barrier topBarrier;

  private PriceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barcodeBarrier, @NonNull TextView barcodeLabelTextView,
      @NonNull TextView barcodeTextView, @NonNull Barrier bottomBarrier, @NonNull View divider,
      @NonNull CheckBox favoritesCheckBox, @NonNull TextView nameTextView,
      @NonNull View priceDivider, @NonNull TextView priceTextView,
      @NonNull ImageButton printImageButton, @NonNull TextView shortCodeLabelTextView,
      @NonNull TextView shortCodeTextView, @Nullable Barrier topBarrier) {
    this.rootView = rootView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeLabelTextView = barcodeLabelTextView;
    this.barcodeTextView = barcodeTextView;
    this.bottomBarrier = bottomBarrier;
    this.divider = divider;
    this.favoritesCheckBox = favoritesCheckBox;
    this.nameTextView = nameTextView;
    this.priceDivider = priceDivider;
    this.priceTextView = priceTextView;
    this.printImageButton = printImageButton;
    this.shortCodeLabelTextView = shortCodeLabelTextView;
    this.shortCodeTextView = shortCodeTextView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the given parent but attach set to false, so the row receives layout parameters
   * from the parent without being added. It then adds the row itself only when attachToParent is
   * true, and binds it in both cases.
   */
  @NonNull
  public static PriceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_list_item, parent, false);
    if (attachToParent) {
      // Called only for attachToParent true; the row added here already carries the layout
      // parameters that inflate produced from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twelve required lookups run in a fixed order before the optional topBarrier, and the root
   * is cast to ConstraintLayout only after they all succeed.
   */
  @NonNull
  public static PriceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each required lookup, so a break carries the failing view's id; e.g. a row
    // with no printImageButton passes the first nine checks, stops with id as
    // R.id.printImageButton, and the shortCode views are never searched.
    missingId: {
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

      id = R.id.favoritesCheckBox;
      CheckBox favoritesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCheckBox == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceDivider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.printImageButton;
      ImageButton printImageButton = ViewBindings.findChildViewById(rootView, id);
      if (printImageButton == null) {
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

      // Optional view, may be absent in some layout variants.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, R.id.topBarrier);

      // The topBarrier lookup above leaves id unchanged and has no check, so reaching here means
      // all twelve required views exist while topBarrier may still be null.
      return new PriceListItemBinding((ConstraintLayout) rootView, barcodeBarrier,
          barcodeLabelTextView, barcodeTextView, bottomBarrier, divider, favoritesCheckBox,
          nameTextView, priceDivider, priceTextView, printImageButton, shortCodeLabelTextView,
          shortCodeTextView, topBarrier);
    }
    // getResourceName turns the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
