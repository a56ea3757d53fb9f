/*
 * Wraps the dialog_not_integrated_payment layout. The inflate overloads build the view tree and
 * hand its root to bind, which finds the amount text and both buttons and keeps them in final
 * fields next to the ConstraintLayout root. Both inflate paths end in bind, so a binding exists
 * only if all three views were found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

/**
 * Binding for the payment dialog of a terminal that is not integrated: the amount to take on
 * the terminal, and the accept and cancel buttons.
 */
public final class DialogNotIntegratedPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final MaterialButton bAccept;

  @NonNull
  public final MaterialButton bCancel;

  private DialogNotIntegratedPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull MaterialButton bAccept,
      @NonNull MaterialButton bCancel) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bAccept = bAccept;
    this.bCancel = bCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotIntegratedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotIntegratedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Otherwise inflate would return parent rather
    // than the layout root, and bind would search and cast the wrong view. The parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_not_integrated_payment, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotIntegratedPaymentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept in id, so a missing view can be named in
    // the exception thrown after the block.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.b_accept;
      MaterialButton bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.b_cancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new DialogNotIntegratedPaymentBinding((ConstraintLayout) rootView, amountText, bAccept,
          bCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
