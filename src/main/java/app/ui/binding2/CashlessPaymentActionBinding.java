/*
 * Gives typed access to a layout whose root view is itself a single MaterialButton. inflate
 * creates the view from item_cashless_payment_action and hands it to bind. bind casts that root
 * and stores it under both getRoot and button, so the two always refer to the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

// ========================================
// CashlessPaymentActionBinding
// ========================================
public final class CashlessPaymentActionBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton button;

    private CashlessPaymentActionBinding(@NonNull MaterialButton rootView,
            @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessPaymentActionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a MaterialButton; any other view type fails here with a
        // ClassCastException.
        MaterialButton button = (MaterialButton) rootView;

        return new CashlessPaymentActionBinding(button, button);
    }

    @NonNull
    public static CashlessPaymentActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching, so the view is added
        // below only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.item_cashless_payment_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
