/*
 * Keeps typed references to the views of a screen with an amount-from and an amount-to field,
 * search and cancel buttons, a not-found text, a progress state view and a toolbar, all under a
 * ConstraintLayout root. The only factory, bind, takes a hierarchy that is already built and finds
 * its ten children by id in a fixed order. It either returns a holder or throws an exception
 * naming the first id it could not find. The fields are final and set once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class ExchangeSearchBinding implements ViewBinding {
  /**
   * Root of the hierarchy passed to bind; exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final TextInputEditText amountFromEditText;

  public final TextInputLayout amountFromInputLayout;

  public final TextInputEditText amountToEditText;

  public final TextInputLayout amountToInputLayout;

  public final View dividerView;

  public final TextView notFoundTextView;

  public final ProgressStateView progressStateView;

  public final MaterialButton searchButton;

  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance. Its parameter order, with cancelButton
   * first, differs from the lookup order in bind. Because several parameters share a type, a
   * misordered call would still compile and silently mix up the two buttons or the edit texts.
   */
  private ExchangeSearchBinding(@NonNull final ConstraintLayout rootView, final MaterialButton cancelButton,
      final TextInputEditText amountFromEditText, final TextInputLayout amountFromInputLayout,
      final TextInputEditText amountToEditText, final TextInputLayout amountToInputLayout, final View dividerView,
      final TextView notFoundTextView, final ProgressStateView progressStateView, final MaterialButton searchButton,
      final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.amountFromEditText = amountFromEditText;
    this.amountFromInputLayout = amountFromInputLayout;
    this.amountToEditText = amountToEditText;
    this.amountToInputLayout = amountToInputLayout;
    this.dividerView = dividerView;
    this.notFoundTextView = notFoundTextView;
    this.progressStateView = progressStateView;
    this.searchButton = searchButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeSearchBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the error can report it. If cancelButton and
      // toolbar are both absent, the message names cancelButton, which is checked fifth, before
      // toolbar, which is checked last.
      id = R.id.amountFromInputLayout;
      final TextInputLayout amountFromInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountFromInputLayout != null) {
        id = R.id.amountFromTextInputEditText;
        final TextInputEditText amountFromEditText = ViewBindings.findChildViewById(rootView, id);
        if (amountFromEditText != null) {
          id = R.id.amountToInputLayout;
          final TextInputLayout amountToInputLayout = ViewBindings.findChildViewById(rootView, id);
          if (amountToInputLayout != null) {
            id = R.id.amountToTextInputEditText;
            final TextInputEditText amountToEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountToEditText != null) {
              id = R.id.cancelButton;
              final MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
              if (cancelButton != null) {
                id = R.id.dividerView;
                final View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                  id = R.id.notFoundTextView;
                  final TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
                  if (notFoundTextView != null) {
                    id = R.id.progressStateView;
                    final ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
                    if (progressStateView != null) {
                      id = R.id.searchButton;
                      final MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
                      if (searchButton != null) {
                        id = R.id.toolbar;
                        final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                          // Arguments follow the constructor's order, not the lookup order above.
                          return new ExchangeSearchBinding((ConstraintLayout) rootView, cancelButton, amountFromEditText, amountFromInputLayout, amountToEditText, amountToInputLayout, dividerView, notFoundTextView, progressStateView, searchButton, toolbar);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a failed check. id then holds the missing view's id, which
    // getResourceName converts to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
