/*
 * Binds a ConstraintLayout root holding a toolbar, a RecyclerView, a cancel button, a divider and
 * two guidelines. bind requires all six children: it returns the binding when each is found and
 * otherwise throws a NullPointerException whose message gives the resource name of the first
 * missing id. getRoot returns the root that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  /**
   * Guidelines are layout helpers without content, yet bind fails if either one is missing from
   * the layout.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private RecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull RecyclerView recyclerView,
      @NonNull Guideline startGuideline, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.recyclerView = recyclerView;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, and a null result breaks out of this block with id still
    // naming that view. Only the first missing view is reported.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new RecyclerToolbarBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          endGuideline, recyclerView, startGuideline, toolbar);
    }
    // Example: if cancelButton and dividerView exist but endGuideline does not, id is
    // R.id.endGuideline and the message ends with id/endGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
