/*
 * Binds four views under a ConstraintLayout root: a toolbar, a divider and two MaterialButtons,
 * garroroCardButton and garroroQRButton. bind checks all four beneath the root and returns the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton garroroCardButton;

  @NonNull
  public final MaterialButton garroroQRButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private PaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull MaterialButton garroroCardButton, @NonNull MaterialButton garroroQRButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.garroroCardButton = garroroCardButton;
    this.garroroQRButton = garroroQRButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order. A break leaves id set to the first missing view,
    // for example R.id.garroroQRButton when only that button is absent.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.garroroCardButton;
      MaterialButton garroroCardButton = ViewBindings.findChildViewById(rootView, id);
      if (garroroCardButton == null) {
        break missingId;
      }

      id = R.id.garroroQRButton;
      MaterialButton garroroQRButton = ViewBindings.findChildViewById(rootView, id);
      if (garroroQRButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if it is not a ConstraintLayout.
      return new PaymentMethodBinding((ConstraintLayout) rootView, dividerView, garroroCardButton,
          garroroQRButton, toolbar);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
