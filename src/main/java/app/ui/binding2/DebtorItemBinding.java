/*
 * Gives typed access to the views of the item_debtor layout: name, phone, IIN and debt text pairs,
 * barriers, guidelines, a divider, an image button and an optional document-number block. inflate
 * builds the layout, attaches it only if asked, and then hands the root to bind. bind resolves
 * fourteen required views in a fixed order and three optional ones that may be absent. If any
 * required view is missing, bind throws an exception naming the first one it could not find.
 * Otherwise it passes all seventeen to the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class DebtorItemBinding implements ViewBinding {
  /**
   * The inflated or supplied root, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final TextView debtLabelTextView;

  @NonNull
  public final TextView debtTextView;

  @NonNull
  public final Barrier dividerBarrier;

  /**
   * One of three nullable fields. bind stores null here when the root has no view with this id, so
   * callers must check it before use.
   */
  @Nullable
  public final Group documentNumberGroup;

  /**
   * Nullable like documentNumberGroup; it may be null independently of that group.
   */
  @Nullable
  public final TextView documentNumberLabelTextView;

  /**
   * Nullable; null when the layout lacks documentNumberTextView.
   */
  @Nullable
  public final TextView documentNumberTextView;

  @NonNull
  public final Barrier iinBarrier;

  @NonNull
  public final TextView iinLabelTextView;

  @NonNull
  public final TextView iinTextView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Barrier phoneBarrier;

  @NonNull
  public final TextView phoneLabelTextView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so instances come only from bind, which guarantees that all non-null parameters
   * really are non-null.
   */
  private DebtorItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDividerView,
      @NonNull TextView debtLabelTextView, @NonNull TextView debtTextView,
      @NonNull Barrier dividerBarrier, @Nullable Group documentNumberGroup,
      @Nullable TextView documentNumberLabelTextView, @Nullable TextView documentNumberTextView,
      @NonNull Barrier iinBarrier, @NonNull TextView iinLabelTextView,
      @NonNull TextView iinTextView, @NonNull ImageButton moreButton,
      @NonNull TextView nameTextView, @NonNull Barrier phoneBarrier,
      @NonNull TextView phoneLabelTextView, @NonNull TextView phoneTextView,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.debtLabelTextView = debtLabelTextView;
    this.debtTextView = debtTextView;
    this.dividerBarrier = dividerBarrier;
    this.documentNumberGroup = documentNumberGroup;
    this.documentNumberLabelTextView = documentNumberLabelTextView;
    this.documentNumberTextView = documentNumberTextView;
    this.iinBarrier = iinBarrier;
    this.iinLabelTextView = iinLabelTextView;
    this.iinTextView = iinTextView;
    this.moreButton = moreButton;
    this.nameTextView = nameTextView;
    this.phoneBarrier = phoneBarrier;
    this.phoneLabelTextView = phoneLabelTextView;
    this.phoneTextView = phoneTextView;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object given to bind.
    return rootView;
  }

  @NonNull
  public static DebtorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Passing parent still lets
    // the inflater build layout params from it, and the explicit addView below does the actual
    // attach.
    View root = inflater.inflate(R.layout.item_debtor, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DebtorItemBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    // The block is left only by break on a failed required lookup, because it ends in a return.
    missingId: {
      // id is set before each required lookup so that, on a break, it names the view that came
      // back null.
      id = R.id.bottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.debtLabelTextView;
      TextView debtLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (debtLabelTextView == null) {
        break missingId;
      }

      id = R.id.debtTextView;
      TextView debtTextView = ViewBindings.findChildViewById(rootView, id);
      if (debtTextView == null) {
        break missingId;
      }

      id = R.id.dividerBarrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      // Not required: these may be null.
      Group documentNumberGroup = ViewBindings.findChildViewById(rootView, R.id.documentNumberGroup);
      // These optional lookups leave id untouched, so a later failure still reports its own id,
      // never one of these three.
      TextView documentNumberLabelTextView = ViewBindings.findChildViewById(rootView,
          R.id.documentNumberLabelTextView);
      TextView documentNumberTextView = ViewBindings.findChildViewById(rootView,
          R.id.documentNumberTextView);

      // Optional views sit between dividerBarrier and iinBarrier in the order but never stop the
      // sequence, even when all three are null.
      id = R.id.iinBarrier;
      Barrier iinBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iinBarrier == null) {
        break missingId;
      }

      id = R.id.iinLabelTextView;
      TextView iinLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (iinLabelTextView == null) {
        break missingId;
      }

      id = R.id.iinTextView;
      TextView iinTextView = ViewBindings.findChildViewById(rootView, id);
      if (iinTextView == null) {
        break missingId;
      }

      // The layout id moreImageButton backs the field moreButton, so an error message would show
      // moreImageButton.
      id = R.id.moreImageButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.phoneBarrier;
      Barrier phoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (phoneBarrier == null) {
        break missingId;
      }

      id = R.id.phoneLabelTextView;
      TextView phoneLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabelTextView == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every required check passes; the optional
      // nulls reach the constructor unchanged.
      return new DebtorItemBinding((ConstraintLayout) rootView, bottomDividerView, debtLabelTextView,
          debtTextView, dividerBarrier, documentNumberGroup, documentNumberLabelTextView,
          documentNumberTextView, iinBarrier, iinLabelTextView, iinTextView, moreButton, nameTextView,
          phoneBarrier, phoneLabelTextView, phoneTextView, startGuideline, topGuideline);
    }
    // Resolves the id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the view name carried in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
