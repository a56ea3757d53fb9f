/*
 * Binds a product label layout: a ConstraintLayout root holding a barcode image, several text
 * views, a barrier, an expiration container and four dividers. inflate creates
 * R.layout.view_product_label and hands it to bind. bind looks up sixteen children by ID in a
 * fixed order and stops at the first one not found, throwing a NullPointerException that names its
 * resource. When all sixteen are found, they go to the private constructor, so getRoot and the
 * public fields all refer to one inflated view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class ProductLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final Barrier codeBarrier;

  @NonNull
  public final TextView codeLabelTextView;

  @NonNull
  public final TextView codeTextView;

  /**
   * The four divider fields are typed as plain View, so any view class in the layout satisfies
   * them. Their lookups below have no cast for the same reason.
   */
  @NonNull
  public final View dividerExpirationView;

  @NonNull
  public final View dividerOrganizationView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerWeightView;

  /**
   * Only the container is bound; nothing inside it has a field here.
   */
  @NonNull
  public final LinearLayout expirationView;

  @NonNull
  public final TextView organizationTextView;

  @NonNull
  public final TextView priceLabelTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView thanksTextView;

  @NonNull
  public final TextView weightLabelTextView;

  @NonNull
  public final TextView weightTextView;

  /**
   * Argument order must match the call at the end of bind exactly. Several parameters share a
   * type, four Views and nine TextViews, so a swap still compiles but binds the wrong view to a
   * field.
   */
  private ProductLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeImageView, @NonNull Barrier codeBarrier,
      @NonNull TextView codeLabelTextView, @NonNull TextView codeTextView,
      @NonNull View dividerExpirationView, @NonNull View dividerOrganizationView,
      @NonNull View dividerView, @NonNull View dividerWeightView,
      @NonNull LinearLayout expirationView, @NonNull TextView organizationTextView,
      @NonNull TextView priceLabelTextView, @NonNull TextView priceTextView,
      @NonNull TextView productNameTextView, @NonNull TextView thanksTextView,
      @NonNull TextView weightLabelTextView, @NonNull TextView weightTextView) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.codeBarrier = codeBarrier;
    this.codeLabelTextView = codeLabelTextView;
    this.codeTextView = codeTextView;
    this.dividerExpirationView = dividerExpirationView;
    this.dividerOrganizationView = dividerOrganizationView;
    this.dividerView = dividerView;
    this.dividerWeightView = dividerWeightView;
    this.expirationView = expirationView;
    this.organizationTextView = organizationTextView;
    this.priceLabelTextView = priceLabelTextView;
    this.priceTextView = priceTextView;
    this.productNameTextView = productNameTextView;
    this.thanksTextView = thanksTextView;
    this.weightLabelTextView = weightLabelTextView;
    this.weightTextView = weightTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root itself is passed to bind, then adds it to
    // parent only when asked. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.view_product_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLabelBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. For example, if the first fifteen lookups succeed
    // and weightTextView is absent, the break leaves it at R.id.weightTextView and the message
    // names that resource.
    int id;
    missingId: {
      id = R.id.barcodeImageView;
      ImageView barcodeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.codeBarrier;
      Barrier codeBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (codeBarrier == null) {
        break missingId;
      }

      id = R.id.codeLabelTextView;
      TextView codeLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeLabelTextView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.dividerExpirationView;
      // No cast, since the field type is View. A null result still breaks out like the other
      // lookups.
      View dividerExpirationView = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpirationView == null) {
        break missingId;
      }

      id = R.id.dividerOrganizationView;
      View dividerOrganizationView = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrganizationView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerWeightView;
      View dividerWeightView = ViewBindings.findChildViewById(rootView, id);
      if (dividerWeightView == null) {
        break missingId;
      }

      id = R.id.expirationView;
      LinearLayout expirationView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expirationView == null) {
        break missingId;
      }

      id = R.id.organizationTextView;
      TextView organizationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (organizationTextView == null) {
        break missingId;
      }

      id = R.id.priceLabelTextView;
      TextView priceLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.thanksTextView;
      TextView thanksTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thanksTextView == null) {
        break missingId;
      }

      id = R.id.weightLabelTextView;
      TextView weightLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightLabelTextView == null) {
        break missingId;
      }

      id = R.id.weightTextView;
      TextView weightTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after every child was found.
      return new ProductLabelBinding((ConstraintLayout) rootView, barcodeImageView, codeBarrier,
          codeLabelTextView, codeTextView, dividerExpirationView, dividerOrganizationView, dividerView,
          dividerWeightView, expirationView, organizationTextView, priceLabelTextView, priceTextView,
          productNameTextView, thanksTextView, weightLabelTextView, weightTextView);
    }
    // Reached only through a break. The resource name makes the message readable instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
