/*
 * Binds a screen that holds a toolbar, a divider and a fragment container. bind requires those
 * three children and throws a NullPointerException with the resource name of the first one
 * missing. It uses the root itself as contentLayout, so the root must be a ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.soldanor.trinity.R;

public final class TicketContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View dividerView;

  /**
   * Refers to the root, not a child, so it is the same object that getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final FragmentContainerView ticketFragmentContainerView;

  public final MaterialToolbar toolbar;

  private TicketContainerBinding(ConstraintLayout rootView, View dividerView,
      ConstraintLayout contentLayout,
      FragmentContainerView ticketFragmentContainerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.ticketFragmentContainerView = ticketFragmentContainerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Cast between required checks. A root that is not a ConstraintLayout throws
      // ClassCastException before the fragment container and toolbar are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ticketFragmentContainerView;
      FragmentContainerView ticketFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for the private field. Both fields end up holding one
      // object.
      return new TicketContainerBinding((ConstraintLayout) rootView, dividerView, contentLayout,
          ticketFragmentContainerView, toolbar);
    }
    // Only a break reaches here, and id holds the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
