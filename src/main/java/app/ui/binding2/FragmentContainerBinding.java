/*
 * Binds a FrameLayout root holding a fragment container and a progress view. bind finds both
 * children by id, throws a NullPointerException naming the first absent one, and otherwise wraps
 * them with the root in a new instance.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final ProgressStateView progressView;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView containerView, @NonNull ProgressStateView progressView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // containerView is checked before progressView, so when both are absent the message names
    // containerView, and progressView is not searched at all.
    missingId: {
      id = R.id.containerView;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressStateView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a FrameLayout then
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentContainerBinding((FrameLayout) rootView, containerView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
