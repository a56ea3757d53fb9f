/*
 * Binds one product row laid out from R.layout.item_mini_catalog_product: six text views, an image
 * view and a barrier, under a ConstraintLayout root. inflate builds the row, optionally adds it to
 * a parent, and then calls bind. bind requires all eight views and throws a NullPointerException
 * naming the first one it cannot find. Once bind returns, every field refers to a real view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class ItemMiniCatalogProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageView favoritesImageView;

  @NonNull
  public final TextView measureTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView shortCodeTextView;

  /**
   * A layout helper with no content of its own; bind still requires it, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final Barrier startPriceBarrier;

  private ItemMiniCatalogProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barcodeTextView, @NonNull TextView countTextView,
      @NonNull ImageView favoritesImageView, @NonNull TextView measureTextView,
      @NonNull TextView nameTextView, @NonNull TextView priceTextView,
      @NonNull TextView shortCodeTextView, @NonNull Barrier startPriceBarrier) {
    this.rootView = rootView;
    this.barcodeTextView = barcodeTextView;
    this.countTextView = countTextView;
    this.favoritesImageView = favoritesImageView;
    this.measureTextView = measureTextView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.shortCodeTextView = shortCodeTextView;
    this.startPriceBarrier = startPriceBarrier;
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
  public static ItemMiniCatalogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with a parent lets the inflater build layout params
    // for that parent, while still returning the row root rather than parent.
    View root = inflater.inflate(R.layout.item_mini_catalog_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the row
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ItemMiniCatalogProductBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup in this block is checked, so none of the fields can be null once bind returns.
    // Because id is set before each lookup, a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.favoritesImageView;
      ImageView favoritesImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesImageView == null) {
        break missingId;
      }

      id = R.id.measureTextView;
      TextView measureTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.shortCodeTextView;
      TextView shortCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortCodeTextView == null) {
        break missingId;
      }

      id = R.id.startPriceBarrier;
      Barrier startPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startPriceBarrier == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout, even though all eight
      // lookups succeeded.
      return new ItemMiniCatalogProductBinding((ConstraintLayout) rootView, barcodeTextView,
          countTextView, favoritesImageView, measureTextView, nameTextView, priceTextView,
          shortCodeTextView, startPriceBarrier);
    }
    // Example: if favoritesImageView is missing, the first two lookups pass, id is
    // R.id.favoritesImageView at the break, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
