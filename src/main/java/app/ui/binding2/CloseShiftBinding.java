/*
 * Binds the close-shift screen's six child views to descriptively named fields; their resource ids
 * use short prefixed names such as b_cancel and rv_terminals. bind looks the views up in order and
 * throws a NullPointerException naming the first id not found. Otherwise it wraps the root, which
 * must be a ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class CloseShiftBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns the layout class directly and callers can use
   * its methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton closeShiftButton;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView terminalsRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View dividerView;

  private CloseShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton closeShiftButton,
      @NonNull ProgressStateView progressStateView, @NonNull RecyclerView terminalsRecyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeShiftButton = closeShiftButton;
    this.progressStateView = progressStateView;
    this.terminalsRecyclerView = terminalsRecyclerView;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseShiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.b_cancel has to keep matching the layout's id. The field name cancelButton is
      // independent of it and can differ, as it does for every view here.
      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_close_shift;
      MaterialButton closeShiftButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShiftButton == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.rv_terminals;
      RecyclerView terminalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (terminalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing view is reported as such even when the
      // root is also the wrong type. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new CloseShiftBinding((ConstraintLayout) rootView, cancelButton, closeShiftButton,
          progressStateView, terminalsRecyclerView, toolbar, dividerView);
    }
    // id still holds the identifier of the lookup that failed. For example, when the list is
    // absent it holds R.id.rv_terminals, giving a message ending in :id/rv_terminals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
