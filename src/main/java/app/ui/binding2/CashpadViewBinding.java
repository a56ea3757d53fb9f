/*
 * Gives typed access to the nine denomination buttons of the cash pad view and to its
 * ConstraintLayout root. A caller can call inflate, which builds R.layout.view_cashpad and passes
 * the new root to bind, or it can pass an existing root straight to bind. bind looks up each
 * button by ID in a fixed order and builds the binding only when all nine are found. The first
 * missing button ends the lookup with a NullPointerException that names its resource. All fields
 * are final and are set once in the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class CashpadViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button100;

  @NonNull
  public final MaterialButton button1000;

  @NonNull
  public final MaterialButton button10000;

  @NonNull
  public final MaterialButton button200;

  @NonNull
  public final MaterialButton button2000;

  @NonNull
  public final MaterialButton button20000;

  @NonNull
  public final MaterialButton button50;

  @NonNull
  public final MaterialButton button500;

  @NonNull
  public final MaterialButton button5000;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every button
   * has been checked as non-null.
   */
  private CashpadViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button100,
      @NonNull MaterialButton button1000, @NonNull MaterialButton button10000,
      @NonNull MaterialButton button200, @NonNull MaterialButton button2000,
      @NonNull MaterialButton button20000, @NonNull MaterialButton button50,
      @NonNull MaterialButton button500, @NonNull MaterialButton button5000) {
    this.rootView = rootView;
    this.button100 = button100;
    this.button1000 = button1000;
    this.button10000 = button10000;
    this.button200 = button200;
    this.button2000 = button2000;
    this.button20000 = button20000;
    this.button50 = button50;
    this.button500 = button500;
    this.button5000 = button5000;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashpadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, and the view is added afterwards if
    // requested, so bind always receives the inflated root itself. Passing true requires a
    // non-null parent, because parent is then used directly for addView.
    View root = inflater.inflate(R.layout.view_cashpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashpadViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block is the single exit for every failed lookup: a break skips the return and
    // falls through to the throw below.
    missingId: {
      id = R.id.button100;
      // findChildViewById searches below rootView and returns null when no view has the ID. The
      // result is cast to the declared type at this assignment, so a view of another class fails
      // with ClassCastException.
      MaterialButton button100 = ViewBindings.findChildViewById(rootView, id);
      if (button100 == null) {
        break missingId;
      }

      id = R.id.button1000;
      MaterialButton button1000 = ViewBindings.findChildViewById(rootView, id);
      if (button1000 == null) {
        break missingId;
      }

      id = R.id.button10000;
      MaterialButton button10000 = ViewBindings.findChildViewById(rootView, id);
      if (button10000 == null) {
        break missingId;
      }

      id = R.id.button200;
      MaterialButton button200 = ViewBindings.findChildViewById(rootView, id);
      if (button200 == null) {
        break missingId;
      }

      id = R.id.button2000;
      MaterialButton button2000 = ViewBindings.findChildViewById(rootView, id);
      if (button2000 == null) {
        break missingId;
      }

      id = R.id.button20000;
      MaterialButton button20000 = ViewBindings.findChildViewById(rootView, id);
      if (button20000 == null) {
        break missingId;
      }

      id = R.id.button50;
      MaterialButton button50 = ViewBindings.findChildViewById(rootView, id);
      if (button50 == null) {
        break missingId;
      }

      id = R.id.button500;
      MaterialButton button500 = ViewBindings.findChildViewById(rootView, id);
      if (button500 == null) {
        break missingId;
      }

      id = R.id.button5000;
      MaterialButton button5000 = ViewBindings.findChildViewById(rootView, id);
      if (button5000 == null) {
        break missingId;
      }

      // The root is cast here, so the binding is built only when all nine lookups succeed.
      return new CashpadViewBinding((ConstraintLayout) rootView, button100, button1000, button10000,
          button200, button2000, button20000, button50, button500, button5000);
    }
    // Example: if button100 and button1000 are found but button10000 is not, id still holds
    // R.id.button10000. getResourceName turns it into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
