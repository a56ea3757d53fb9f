/*
 * Binds a confirmation screen with a toolbar, a QR image, a warning text, confirm and cancel
 * buttons, a divider and start and end guidelines. bind requires all eight child views and looks
 * them up in field order. It throws a NullPointerException naming the first one absent; otherwise
 * it casts the root to ConstraintLayout and passes everything to the private constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class QrConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind.
   */
  public final View dividerView;

  public final Guideline endGuideline;

  public final ImageView qrImageView;

  public final Guideline startGuideline;

  public final MaterialToolbar toolbar;

  public final TextView warningTextView;

  /**
   * Only assigns fields. It is reached only from bind after every lookup succeeded.
   */
  private QrConfirmBinding(ConstraintLayout rootView, MaterialButton cancelButton,
      MaterialButton confirmButton, View dividerView,
      Guideline endGuideline, ImageView qrImageView,
      Guideline startGuideline, MaterialToolbar toolbar,
      TextView warningTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.qrImageView = qrImageView;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
    this.warningTextView = warningTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Applies the same pattern to all eight views: store the id, search the root's descendants, and
   * break on null. Because every view is required, a successful return means no field of the
   * result is null.
   */
  public static QrConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only once all eight children have been found.
      return new QrConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dividerView, endGuideline, qrImageView, startGuideline, toolbar, warningTextView);
    }
    // Only a break reaches here. id names the first required view that was missing, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
