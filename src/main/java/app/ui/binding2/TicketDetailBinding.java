/*
 * Binds the ticket detail screen's twenty child views to non-null fields. They are fourteen text
 * views, print and share buttons, two guidelines, a progress view and a constraint Group. bind
 * searches the children of the root in a fixed order and throws a NullPointerException naming the
 * first id not found. It casts the root to ConstraintLayout only after every lookup succeeded.
 * Nothing here sets text or visibility.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class TicketDetailBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, which fiscalGroup needs as its parent to act on the views it
   * references.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankCardTextView;

  @NonNull
  public final TextView cashTextView;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final TextView demoTextView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView extraPriceTextView;

  @NonNull
  public final TextView fiscalAttributeTextView;

  @NonNull
  public final TextView fiscalDateTextView;

  /**
   * Only the Group object is bound. Changing its visibility applies to every view the layout lists
   * in it, so those views can be shown or hidden together in one call.
   */
  @NonNull
  public final Group fiscalGroup;

  @NonNull
  public final TextView mobileTextView;

  @NonNull
  public final TextView modeTextView;

  @NonNull
  public final TextView numberTextView;

  /**
   * A MaterialButton rather than a plain View, so button-specific methods are available without a
   * cast. shareTicketButton is typed the same way.
   */
  @NonNull
  public final MaterialButton printTicketButton;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final MaterialButton shareTicketButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView vatTextView;

  /**
   * Private. bind passes only views it has already null-checked, so the constructor stores them
   * without checks.
   */
  private TicketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankCardTextView,
      @NonNull TextView cashTextView, @NonNull TextView changeTextView,
      @NonNull TextView createDateTextView, @NonNull TextView demoTextView,
      @NonNull TextView discountTextView, @NonNull Guideline endGuideline,
      @NonNull TextView extraPriceTextView, @NonNull TextView fiscalAttributeTextView,
      @NonNull TextView fiscalDateTextView, @NonNull Group fiscalGroup,
      @NonNull TextView mobileTextView, @NonNull TextView modeTextView,
      @NonNull TextView numberTextView, @NonNull MaterialButton printTicketButton,
      @NonNull ProgressStateView progressStateView, @NonNull MaterialButton shareTicketButton,
      @NonNull Guideline startGuideline, @NonNull TextView totalTextView,
      @NonNull TextView vatTextView) {
    this.rootView = rootView;
    this.bankCardTextView = bankCardTextView;
    this.cashTextView = cashTextView;
    this.changeTextView = changeTextView;
    this.createDateTextView = createDateTextView;
    this.demoTextView = demoTextView;
    this.discountTextView = discountTextView;
    this.endGuideline = endGuideline;
    this.extraPriceTextView = extraPriceTextView;
    this.fiscalAttributeTextView = fiscalAttributeTextView;
    this.fiscalDateTextView = fiscalDateTextView;
    this.fiscalGroup = fiscalGroup;
    this.mobileTextView = mobileTextView;
    this.modeTextView = modeTextView;
    this.numberTextView = numberTextView;
    this.printTicketButton = printTicketButton;
    this.progressStateView = progressStateView;
    this.shareTicketButton = shareTicketButton;
    this.startGuideline = startGuideline;
    this.totalTextView = totalTextView;
    this.vatTextView = vatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each required view takes three steps: record its id, look it up, and break on null. Adding a
   * view means repeating that pattern and adding a constructor argument in the matching position,
   * since arguments are positional and several share the type TextView.
   */
  @NonNull
  public static TicketDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the constructor's alphabetical parameter order, and only the first
      // absent view is reported. A layout missing both cashTextView and vatTextView fails naming
      // cashTextView.
      id = R.id.bankCardTextView;
      TextView bankCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardTextView == null) {
        break missingId;
      }

      id = R.id.cashTextView;
      TextView cashTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashTextView == null) {
        break missingId;
      }

      id = R.id.changeTextView;
      TextView changeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.demoTextView;
      TextView demoTextView = ViewBindings.findChildViewById(rootView, id);
      if (demoTextView == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.extraPriceTextView;
      TextView extraPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraPriceTextView == null) {
        break missingId;
      }

      id = R.id.fiscalAttributeTextView;
      TextView fiscalAttributeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fiscalAttributeTextView == null) {
        break missingId;
      }

      id = R.id.fiscalDateTextView;
      TextView fiscalDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fiscalDateTextView == null) {
        break missingId;
      }

      // Looked up like any other view because a Group is itself a View child of the
      // ConstraintLayout; a layout without it fails bind.
      id = R.id.fiscalGroup;
      Group fiscalGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiscalGroup == null) {
        break missingId;
      }

      id = R.id.mobileTextView;
      TextView mobileTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileTextView == null) {
        break missingId;
      }

      id = R.id.modeTextView;
      TextView modeTextView = ViewBindings.findChildViewById(rootView, id);
      if (modeTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.printTicketButton;
      MaterialButton printTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (printTicketButton == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.shareTicketButton;
      MaterialButton shareTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (shareTicketButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.vatTextView;
      TextView vatTextView = ViewBindings.findChildViewById(rootView, id);
      if (vatTextView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is reported before a wrong root type,
      // which would throw ClassCastException here.
      return new TicketDetailBinding((ConstraintLayout) rootView, bankCardTextView, cashTextView,
          changeTextView, createDateTextView, demoTextView, discountTextView, endGuideline,
          extraPriceTextView, fiscalAttributeTextView, fiscalDateTextView, fiscalGroup,
          mobileTextView, modeTextView, numberTextView, printTicketButton, progressStateView,
          shareTicketButton, startGuideline, totalTextView, vatTextView);
    }
    // id still holds the last id assigned, which is the failing one. getResourceName turns it into
    // package:type/entry text, for example ending in :id/fiscalGroup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a layout mismatch stops at bind time instead of leaving a null in a
    // field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
