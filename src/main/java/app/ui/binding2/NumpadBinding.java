/*
 * Binds the keypad layout and exposes all eighteen of its views, ten digit buttons and eight
 * control views, as final non-null fields. inflate builds the tree from R.layout.view_numpad and
 * passes the new root to bind. bind finds every child by id in a fixed order and stops at the
 * first one that is absent. Otherwise it wraps them all, with the root cast to ConstraintLayout.
 * No view is optional, so a built holder always has all eighteen views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class NumpadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed ConstraintLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button auxiliaryButton;

  @NonNull
  public final ImageButton backspaceImageButton;

  /**
   * button0 through button9 are bound to ids of the same names, one field per id.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  /**
   * Bound from the id buttonCancel, whose name differs from the field's.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button delimiterButton;

  @NonNull
  public final ImageButton discountButton;

  @NonNull
  public final ImageButton enterImageButton;

  @NonNull
  public final FrameLayout functionContainer;

  @NonNull
  public final ImageButton functionImageButton;

  private NumpadBinding(@NonNull ConstraintLayout rootView, @NonNull Button auxiliaryButton,
      @NonNull ImageButton backspaceImageButton, @NonNull Button button0, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button8, @NonNull Button button9, @NonNull Button cancelButton,
      @NonNull Button delimiterButton, @NonNull ImageButton discountButton,
      @NonNull ImageButton enterImageButton, @NonNull FrameLayout functionContainer,
      @NonNull ImageButton functionImageButton) {
    this.rootView = rootView;
    this.auxiliaryButton = auxiliaryButton;
    this.backspaceImageButton = backspaceImageButton;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.cancelButton = cancelButton;
    this.delimiterButton = delimiterButton;
    this.discountButton = discountButton;
    this.enterImageButton = enterImageButton;
    this.functionContainer = functionContainer;
    this.functionImageButton = functionImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the keypad root rather than parent, which
    // bind needs. parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.view_numpad, parent, false);
    // Attaching by hand needs a non-null parent; with attachToParent true and parent null, addView
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view after addView, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static NumpadBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order; the first absent view ends the block, and the views after
      // it are not searched.
      id = R.id.auxiliaryButton;
      Button auxiliaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryButton == null) {
        break missingId;
      }

      id = R.id.backspaceImageButton;
      ImageButton backspaceImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backspaceImageButton == null) {
        break missingId;
      }

      id = R.id.button0;
      Button button0 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delimiterButton;
      Button delimiterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (delimiterButton == null) {
        break missingId;
      }

      id = R.id.discountButton;
      ImageButton discountButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (discountButton == null) {
        break missingId;
      }

      id = R.id.enterImageButton;
      ImageButton enterImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (enterImageButton == null) {
        break missingId;
      }

      // functionContainer is checked before functionImageButton, so if both are absent, the
      // message names functionContainer.
      id = R.id.functionContainer;
      FrameLayout functionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (functionContainer == null) {
        break missingId;
      }

      id = R.id.functionImageButton;
      ImageButton functionImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (functionImageButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout sits outside the null checks, so a root of another type fails
      // with ClassCastException, not with the missing-view message.
      return new NumpadBinding((ConstraintLayout) rootView, auxiliaryButton, backspaceImageButton,
          button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,
          cancelButton, delimiterButton, discountButton, enterImageButton, functionContainer,
          functionImageButton);
    }
    // Reached only by a break. getResourceName turns the id into a name such as
    // <package>:id/enterImageButton, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
