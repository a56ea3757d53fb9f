/*
 * Binds a cashless-payments screen under a ConstraintLayout root. It has four required views (a
 * cancel button, two dividers and a list) and two optional toolbar views. bind looks up each one
 * once by ID. It either returns a holder whose fields never change or throws, naming the first
 * missing required view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class CashlessPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView cashlessPaymentsRecyclerView;

  /**
   * This field is null when the bound layout has no toolbar ID, so check it before setting a title
   * or navigation.
   */
  @Nullable
  public final MaterialToolbar toolbar;

  /**
   * This field is null when the layout has no tv_toolbar, independently of whether toolbar was
   * found.
   */
  @Nullable
  public final TextView toolbarTitleTextView;

  @NonNull
  public final View bottomDividerView;

  /**
   * The constructor is private, so bind is the only way to build this holder, after the required
   * views have been checked.
   */
  private CashlessPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View dividerView,
      @NonNull RecyclerView cashlessPaymentsRecyclerView, @Nullable MaterialToolbar toolbar,
      @Nullable TextView toolbarTitleTextView, @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.cashlessPaymentsRecyclerView = cashlessPaymentsRecyclerView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashlessPaymentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID; optional views may be null.
    int id;
    missingId: {
      // The layout IDs differ from the field names here (for example, b_cancel fills cancelButton
      // and v_divider_bottom fills bottomDividerView). A renamed ID must therefore be changed in
      // these lookups.
      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.rv_cashless_payments;
      RecyclerView cashlessPaymentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cashlessPaymentsRecyclerView == null) {
        break missingId;
      }

      // Both toolbar lookups are optional. Neither sets id nor breaks, so a layout without them
      // still binds.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar);

      id = R.id.v_divider_bottom;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // required views were found.
      return new CashlessPaymentsBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          cashlessPaymentsRecyclerView, toolbar, toolbarTitleTextView, bottomDividerView);
    }
    // For a missing rv_cashless_payments, the message ends in id/rv_cashless_payments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
