/*
 * Holds typed references to the views of a confirmation dialog whose root is a ConstraintLayout.
 * The static bind method looks up ten required children by id under the given root, stops at the
 * first one it cannot find and throws a NullPointerException naming that id. If all are found, it
 * passes them to the private constructor, and the instance exposes them as final public fields
 * plus the root through getRoot. Views are resolved once at bind time, so callers read fields
 * instead of searching the hierarchy again.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

public final class ConfirmDialogBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the same object is also exposed publicly as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contentTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Not looked up by id: bind casts the root view itself, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialTextView symbolTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView valueTextView;

  @NonNull
  public final Barrier writeoffStatusBarrier;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contentTextView, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull ConstraintLayout rootLayout,
      @NonNull Guideline startGuideline, @NonNull MaterialTextView symbolTextView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView valueTextView,
      @NonNull Barrier writeoffStatusBarrier) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline;
    this.symbolTextView = symbolTextView;
    this.toolbar = toolbar;
    this.valueTextView = valueTextView;
    this.writeoffStatusBarrier = writeoffStatusBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; the cast that enforces this runs after the first five
   * lookups, so a wrong root type fails with ClassCastException only if those five succeed.
   */
  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required lookup first stores its id, so a break leaves id naming exactly the view that
    // was not found; e.g. if toolbar is absent, the lookups through symbolTextView succeed, id
    // becomes R.id.toolbar and the message names that resource.
    missingId: {
      id = R.id.contentTextView;
      MaterialTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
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

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Here the root itself is cast, with no lookup and no change to id, so a root of the wrong
      // type throws ClassCastException before startGuideline and the later views are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.symbolTextView;
      MaterialTextView symbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view stored as valueTextView is found under the id named value, not valueTextView, so
      // renaming either side means keeping the two paired.
      id = R.id.value;
      MaterialTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.writeoffStatusBarrier;
      Barrier writeoffStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (writeoffStatusBarrier == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, contentTextView, dividerView,
          endGuideline, negativeButton, positiveButton, rootLayout, startGuideline, symbolTextView,
          toolbar, valueTextView, writeoffStatusBarrier);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // "package:type/name" string, so the message ends with something like ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
