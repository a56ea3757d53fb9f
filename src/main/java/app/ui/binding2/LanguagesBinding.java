/*
 * Holds typed references to a toolbar, a radio group, two buttons, two divider views and two
 * guidelines inside a ConstraintLayout root. bind walks the eight ids in a fixed order beneath an
 * already inflated root and builds the binding only once each one is found, so no field of an
 * instance from bind is null. The first absent view ends binding with an exception that names its
 * id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class LanguagesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like secondDividerView, so any view class declared under this id
   * satisfies the lookup.
   */
  public final View dividerView;

  public final Guideline endGuideline;

  public final RadioGroup languagesRadioGroup;

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  public final View secondDividerView;

  public final Guideline startGuideline;

  public final MaterialToolbar toolbar;

  private LanguagesBinding(ConstraintLayout rootView, View dividerView, Guideline endGuideline,
      RadioGroup languagesRadioGroup, MaterialButton negativeButton, MaterialButton positiveButton,
      View secondDividerView, Guideline startGuideline, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.languagesRadioGroup = languagesRadioGroup;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.secondDividerView = secondDividerView;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only binds; it inflates nothing, so the caller must pass a root that has already been inflated
   * from the matching layout.
   */
  public static LanguagesBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.languagesRadioGroup;
      // findChildViewById is generic, so a view found under this id but of a class other than
      // RadioGroup fails with ClassCastException at this assignment rather than reaching the null
      // check.
      RadioGroup languagesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (languagesRadioGroup == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.secondDividerView;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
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

      // Reached only when all eight views were found; the cast then requires the root itself to be
      // a ConstraintLayout.
      return new LanguagesBinding((ConstraintLayout) rootView, dividerView, endGuideline,
          languagesRadioGroup, negativeButton, positiveButton, secondDividerView, startGuideline,
          toolbar);
    }
    // id holds the last id assigned before the break, so the message names the first view missing
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
