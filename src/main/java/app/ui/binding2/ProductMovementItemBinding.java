/*
 * Binds one row of a product movement list: the name, code, barcode and count texts, the plus and
 * minus buttons, and the ConstraintLayout helpers that arrange them. This is the only binding here
 * that can also create its own view. inflate builds the row from its layout resource, attaches it
 * if asked, and passes it to bind. bind requires all fourteen children and throws a
 * NullPointerException that names the first absent one. Because barriers and the group are looked
 * up like ordinary views, the layout must give them these ids too.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class ProductMovementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are positioning helpers that follow the edge of the views they reference; because
   * bind requires them, removing one from the layout breaks binding even though it shows nothing.
   */
  @NonNull
  public final Barrier barcodeBarrier;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView barcodeValueTextView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier buttonsBarrier;

  /**
   * A ConstraintLayout Group passes visibility changes on to the views it references in the
   * layout, so setting it hides or shows those views together.
   */
  @NonNull
  public final Group buttonsGroup;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView codeValueTextView;

  @NonNull
  public final Barrier countBarrier;

  @NonNull
  public final TextView countLabelTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final AppCompatImageButton minusButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatImageButton plusButton;

  /**
   * bind's argument order must follow this list exactly. Many parameters share the TextView,
   * Barrier or AppCompatImageButton type, so a swap still compiles but binds the wrong view, for
   * example minus and plus exchanged.
   */
  private ProductMovementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barcodeBarrier, @NonNull TextView barcodeTextView,
      @NonNull TextView barcodeValueTextView, @NonNull Barrier bottomBarrier,
      @NonNull Barrier buttonsBarrier, @NonNull Group buttonsGroup, @NonNull TextView codeTextView,
      @NonNull TextView codeValueTextView, @NonNull Barrier countBarrier,
      @NonNull TextView countLabelTextView, @NonNull TextView countTextView,
      @NonNull AppCompatImageButton minusButton, @NonNull TextView nameTextView,
      @NonNull AppCompatImageButton plusButton) {
    this.rootView = rootView;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeTextView = barcodeTextView;
    this.barcodeValueTextView = barcodeValueTextView;
    this.bottomBarrier = bottomBarrier;
    this.buttonsBarrier = buttonsBarrier;
    this.buttonsGroup = buttonsGroup;
    this.codeTextView = codeTextView;
    this.codeValueTextView = codeValueTextView;
    this.countBarrier = countBarrier;
    this.countLabelTextView = countLabelTextView;
    this.countTextView = countTextView;
    this.minusButton = minusButton;
    this.nameTextView = nameTextView;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates and binds a new row. parent may be null only when attachToParent is false, since
   * attaching calls addView on it.
   */
  @NonNull
  public static ProductMovementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the row itself rather than parent, while a
    // non-null parent still supplies the row's layout parameters. This guarantees bind receives
    // the row's own root.
    View root = inflater.inflate(R.layout.item_movement_product, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; a true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMovementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: a row layout lacking only countBarrier passes the first eight checks and breaks at
    // the ninth with id equal to R.id.countBarrier, so the exception names countBarrier.
    missingId: {
      id = R.id.barcodeBarrier;
      Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBarrier == null) {
        break missingId;
      }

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

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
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

      id = R.id.countBarrier;
      Barrier countBarrier = ViewBindings.findChildViewById(rootView, id);
      if (countBarrier == null) {
        break missingId;
      }

      id = R.id.countLabelTextView;
      TextView countLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (countLabelTextView == null) {
        break missingId;
      }

      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.minusButton;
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

      // The cast requires the row's root to be a ConstraintLayout, the parent that its barriers
      // and group work inside.
      return new ProductMovementItemBinding((ConstraintLayout) rootView, barcodeBarrier,
          barcodeTextView, barcodeValueTextView, bottomBarrier, buttonsBarrier, buttonsGroup,
          codeTextView, codeValueTextView, countBarrier, countLabelTextView, countTextView,
          minusButton, nameTextView, plusButton);
    }
    // getResourceName turns the failing id into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
