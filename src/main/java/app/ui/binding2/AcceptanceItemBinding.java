/*
 * Wraps one inflated list-item view tree in an object whose final fields point at its named
 * children, so callers reach the item's text views, edit button, paid group and layout helpers
 * without repeated lookups. inflate builds the view tree from the item layout and passes its root
 * to bind. bind resolves each child by resource ID and throws a NullPointerException naming the
 * first required ID it cannot find; only when all required views are found does it call the
 * private constructor. The binding holds no other state, and its references are fixed at
 * construction.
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

/**
 * Implements ViewBinding so getRoot exposes the bound root; every field is final and is set once
 * by the private constructor, which is reached only through bind.
 */
public final class AcceptanceItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to ConstraintLayout, so
   * a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptanceTypeLogoTextView;

  @Nullable
  public final Barrier amountBarrier;

  @Nullable
  public final Barrier amountLineBarrier;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView amountValueTextView;

  @NonNull
  public final TextView dateTextView;

  @Nullable
  public final Barrier documentNumberBarrier;

  @NonNull
  public final TextView documentNumberTextView;

  @NonNull
  public final TextView documentNumberValueTextView;

  @Nullable
  public final Barrier editButtonBarrier;

  @NonNull
  public final ImageButton editImageButton;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Unlike the other Barrier fields, this one is required, so bind fails when the layout lacks it.
   */
  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final TextView numberValueTextView;

  @Nullable
  public final Barrier paidBarrier;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to each view the layout lists as
   * a member, not just to one view.
   */
  @NonNull
  public final Group paidGroup;

  @NonNull
  public final TextView paidTextView;

  @NonNull
  public final TextView paidValueTextView;

  @NonNull
  public final TextView rasshitieAmountTextView;

  @NonNull
  public final TextView rasshitieAmountValueTextView;

  @NonNull
  public final TextView refundAmountTextView;

  @NonNull
  public final TextView refundAmountValueTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subStatusTextView;

  @Nullable
  public final Barrier supplierBarrier;

  @NonNull
  public final TextView supplierTextView;

  @Nullable
  public final TextView timeLabelTextView;

  private AcceptanceItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView acceptanceTypeLogoTextView,
      @Nullable final Barrier amountBarrier, @Nullable final Barrier amountLineBarrier,
      @NonNull final TextView amountTextView, @NonNull final TextView amountValueTextView,
      @NonNull final TextView dateTextView, @Nullable final Barrier documentNumberBarrier,
      @NonNull final TextView documentNumberTextView,
      @NonNull final TextView documentNumberValueTextView,
      @Nullable final Barrier editButtonBarrier, @NonNull final ImageButton editImageButton,
      @NonNull final Guideline endGuideline, @NonNull final Barrier footerBarrier,
      @NonNull final View footerView, @NonNull final TextView numberTextView,
      @NonNull final TextView numberValueTextView, @Nullable final Barrier paidBarrier,
      @NonNull final Group paidGroup, @NonNull final TextView paidTextView,
      @NonNull final TextView paidValueTextView,
      @NonNull final TextView rasshitieAmountTextView,
      @NonNull final TextView rasshitieAmountValueTextView,
      @NonNull final TextView refundAmountTextView,
      @NonNull final TextView refundAmountValueTextView, @NonNull final Guideline startGuideline,
      @NonNull final TextView statusTextView, @NonNull final TextView subStatusTextView,
      @Nullable final Barrier supplierBarrier, @NonNull final TextView supplierTextView,
      @Nullable final TextView timeLabelTextView) {
    this.rootView = rootView;
    this.acceptanceTypeLogoTextView = acceptanceTypeLogoTextView;
    this.amountBarrier = amountBarrier;
    this.amountLineBarrier = amountLineBarrier;
    this.amountTextView = amountTextView;
    this.amountValueTextView = amountValueTextView;
    this.dateTextView = dateTextView;
    this.documentNumberBarrier = documentNumberBarrier;
    this.documentNumberTextView = documentNumberTextView;
    this.documentNumberValueTextView = documentNumberValueTextView;
    this.editButtonBarrier = editButtonBarrier;
    this.editImageButton = editImageButton;
    this.endGuideline = endGuideline;
    this.footerBarrier = footerBarrier;
    this.footerView = footerView;
    this.numberTextView = numberTextView;
    this.numberValueTextView = numberValueTextView;
    this.paidBarrier = paidBarrier;
    this.paidGroup = paidGroup;
    this.paidTextView = paidTextView;
    this.paidValueTextView = paidValueTextView;
    this.rasshitieAmountTextView = rasshitieAmountTextView;
    this.rasshitieAmountValueTextView = rasshitieAmountValueTextView;
    this.refundAmountTextView = refundAmountTextView;
    this.refundAmountValueTextView = refundAmountValueTextView;
    this.startGuideline = startGuideline;
    this.statusTextView = statusTextView;
    this.subStatusTextView = subStatusTextView;
    this.supplierBarrier = supplierBarrier;
    this.supplierTextView = supplierTextView;
    this.timeLabelTextView = timeLabelTextView;
  }

  /**
   * Returns the root that bind received, already cast, and the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the item layout and binds it; parent may be null only when attachToParent is false,
   * because with true parent.addView is called on it.
   */
  @NonNull
  public static AcceptanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the item's own root rather than the
    // parent, which is what bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_acceptance, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the binding wraps the item root whether or not it is
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required lookups store their ID in id before searching, while optional ones pass R.id directly
   * and leave id alone, so the error message always names a required view.
   */
  @NonNull
  public static AcceptanceItemBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; optional ones may be absent from some layout variants.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the ID
    // just tried; if amountTextView and dateTextView are both absent, the message names
    // amountTextView because it is checked first and the block is left at once.
    missingId: {
      id = R.id.acceptanceTypeLogoTextView;
      final TextView acceptanceTypeLogoTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceTypeLogoTextView == null) {
        break missingId;
      }

      // No check here: a null result is stored as is in the @Nullable field.
      final Barrier amountBarrier = ViewBindings.findChildViewById(rootView, R.id.amountBarrier);

      final Barrier amountLineBarrier = ViewBindings.findChildViewById(rootView, R.id.amountLineBarrier);

      id = R.id.amountTextView;
      final TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.amountValueTextView;
      final TextView amountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountValueTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      final TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      final Barrier documentNumberBarrier = ViewBindings.findChildViewById(rootView, R.id.documentNumberBarrier);

      id = R.id.documentNumberTextView;
      final TextView documentNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextView == null) {
        break missingId;
      }

      id = R.id.documentNumberValueTextView;
      final TextView documentNumberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberValueTextView == null) {
        break missingId;
      }

      final Barrier editButtonBarrier = ViewBindings.findChildViewById(rootView, R.id.editButtonBarrier);

      id = R.id.editImageButton;
      final ImageButton editImageButton = ViewBindings.findChildViewById(rootView, id);
      if (editImageButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.footerBarrier;
      final Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = R.id.footerView;
      final View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      final TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.numberValueTextView;
      final TextView numberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberValueTextView == null) {
        break missingId;
      }

      final Barrier paidBarrier = ViewBindings.findChildViewById(rootView, R.id.paidBarrier);

      id = R.id.paidGroup;
      final Group paidGroup = ViewBindings.findChildViewById(rootView, id);
      if (paidGroup == null) {
        break missingId;
      }

      id = R.id.paidTextView;
      final TextView paidTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidTextView == null) {
        break missingId;
      }

      id = R.id.paidValueTextView;
      final TextView paidValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidValueTextView == null) {
        break missingId;
      }

      id = R.id.rasshitieAmountTextView;
      final TextView rasshitieAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (rasshitieAmountTextView == null) {
        break missingId;
      }

      id = R.id.rasshitieAmountValueTextView;
      final TextView rasshitieAmountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (rasshitieAmountValueTextView == null) {
        break missingId;
      }

      id = R.id.refundAmountTextView;
      final TextView refundAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTextView == null) {
        break missingId;
      }

      id = R.id.refundAmountValueTextView;
      final TextView refundAmountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountValueTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      final TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.subStatusTextView;
      final TextView subStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (subStatusTextView == null) {
        break missingId;
      }

      final Barrier supplierBarrier = ViewBindings.findChildViewById(rootView, R.id.supplierBarrier);

      id = R.id.supplierTextView;
      final TextView supplierTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierTextView == null) {
        break missingId;
      }

      // Last lookup; if the time label is absent, the field is left null and bind does not fail.
      final TextView timeLabelTextView = ViewBindings.findChildViewById(rootView, R.id.timeLabelTextView);

      // Reached only when every required lookup found a view; the cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new AcceptanceItemBinding((ConstraintLayout) rootView, acceptanceTypeLogoTextView,
          amountBarrier, amountLineBarrier, amountTextView, amountValueTextView, dateTextView,
          documentNumberBarrier, documentNumberTextView, documentNumberValueTextView,
          editButtonBarrier, editImageButton, endGuideline, footerBarrier, footerView,
          numberTextView, numberValueTextView, paidBarrier, paidGroup, paidTextView,
          paidValueTextView, rasshitieAmountTextView, rasshitieAmountValueTextView,
          refundAmountTextView, refundAmountValueTextView, startGuideline, statusTextView,
          subStatusTextView, supplierBarrier, supplierTextView, timeLabelTextView);
    }
    // Reached only through a break, so id is a required ID that was not found; getResourceName
    // turns it into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a mismatch between the layout and this binding at bind time, before any field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
