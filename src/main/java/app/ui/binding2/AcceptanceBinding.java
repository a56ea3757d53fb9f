/*
 * Holds typed references to the views of a ConstraintLayout screen and fills them in one pass
 * through bind, which looks up each child by resource ID under an already inflated root. Fourteen
 * views are required and make bind throw when they are absent. Five are optional and stay null
 * when the layout has no view with that ID. After binding, callers read the public final fields
 * and getRoot, and no reference changes.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class AcceptanceBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, kept as the ConstraintLayout it was cast to. It is
   * private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptanceAmountTextView;

  @NonNull
  public final View acceptanceContainer;

  /**
   * This field is nullable: bind stores null instead of failing when the layout has no
   * acceptanceDateBarrier, so every use must check for null first.
   */
  @Nullable
  public final Barrier acceptanceDateBarrier;

  @NonNull
  public final TextView acceptanceDateLabelTextView;

  @NonNull
  public final TextView acceptanceDateTextView;

  /**
   * This field is optional like the barrier above, and stays null when the layout has no
   * acceptanceDelimiter.
   */
  @Nullable
  public final View acceptanceDelimiter;

  @NonNull
  public final Group acceptanceGroup;

  @NonNull
  public final TextView acceptanceNumberLabelTextView;

  @NonNull
  public final TextView acceptanceNumberTextView;

  @NonNull
  public final TextView amountValueTextView;

  /**
   * This field is null when the layout has no buttonsGroup, so code that toggles this group must
   * guard against null.
   */
  @Nullable
  public final Group buttonsGroup;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is null when the layout has no saveFloatActionButton, so click listeners or
   * visibility changes on it need a null check.
   */
  @Nullable
  public final FloatingActionButton saveFloatActionButton;

  @NonNull
  public final View searchGoodsFrameLayout;

  /**
   * This field is null when the layout has no searchableNumpadSpace.
   */
  @Nullable
  public final Space searchableNumpadSpace;

  @NonNull
  public final Guideline startGuideline;

  private AcceptanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptanceAmountTextView, @NonNull View acceptanceContainer,
      @Nullable Barrier acceptanceDateBarrier, @NonNull TextView acceptanceDateLabelTextView,
      @NonNull TextView acceptanceDateTextView, @Nullable View acceptanceDelimiter,
      @NonNull Group acceptanceGroup, @NonNull TextView acceptanceNumberLabelTextView,
      @NonNull TextView acceptanceNumberTextView, @NonNull TextView amountValueTextView,
      @Nullable Group buttonsGroup, @NonNull EmptyStateView emptyStateView,
      @NonNull Guideline footerGuideline, @NonNull ProgressStateView progressStateView,
      @NonNull RecyclerView recyclerView, @Nullable FloatingActionButton saveFloatActionButton,
      @NonNull View searchGoodsFrameLayout, @Nullable Space searchableNumpadSpace,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.acceptanceAmountTextView = acceptanceAmountTextView;
    this.acceptanceContainer = acceptanceContainer;
    this.acceptanceDateBarrier = acceptanceDateBarrier;
    this.acceptanceDateLabelTextView = acceptanceDateLabelTextView;
    this.acceptanceDateTextView = acceptanceDateTextView;
    this.acceptanceDelimiter = acceptanceDelimiter;
    this.acceptanceGroup = acceptanceGroup;
    this.acceptanceNumberLabelTextView = acceptanceNumberLabelTextView;
    this.acceptanceNumberTextView = acceptanceNumberTextView;
    this.amountValueTextView = amountValueTextView;
    this.buttonsGroup = buttonsGroup;
    this.emptyStateView = emptyStateView;
    this.footerGuideline = footerGuideline;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.saveFloatActionButton = saveFloatActionButton;
    this.searchGoodsFrameLayout = searchGoodsFrameLayout;
    this.searchableNumpadSpace = searchableNumpadSpace;
    this.startGuideline = startGuideline;
  }

  /**
   * Returns the root given to bind, not a view found again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast at the end throws ClassCastException otherwise,
   * and that happens only after every required lookup has passed. findChildViewById searches
   * beneath rootView, so the IDs must belong to its descendants.
   */
  @NonNull
  public static AcceptanceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID; optional views may be null.
    int id;
    // id is written before each required lookup and read only after a break. It therefore holds
    // the first required ID that was not found. For example, if both acceptanceGroup and
    // recyclerView are absent, the message names acceptanceGroup because it is checked earlier.
    missingId: {
      id = R.id.acceptanceAmountTextView;
      TextView acceptanceAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceAmountTextView == null) {
        break missingId;
      }

      id = R.id.acceptanceContainer;
      View acceptanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceContainer == null) {
        break missingId;
      }

      // Optional lookups pass the ID directly and leave id untouched, because their result is
      // never tested. A null here is passed to the constructor as it is.
      Barrier acceptanceDateBarrier = ViewBindings.findChildViewById(rootView,
          R.id.acceptanceDateBarrier);

      id = R.id.acceptanceDateLabelTextView;
      TextView acceptanceDateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceDateLabelTextView == null) {
        break missingId;
      }

      id = R.id.acceptanceDateTextView;
      TextView acceptanceDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceDateTextView == null) {
        break missingId;
      }

      // This lookup is optional, so a missing delimiter neither breaks out of the block nor
      // changes which ID gets reported.
      View acceptanceDelimiter = ViewBindings.findChildViewById(rootView, R.id.acceptanceDelimiter);

      id = R.id.acceptanceGroup;
      Group acceptanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceGroup == null) {
        break missingId;
      }

      id = R.id.acceptanceNumberLabelTextView;
      TextView acceptanceNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.acceptanceNumberTextView;
      TextView acceptanceNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceNumberTextView == null) {
        break missingId;
      }

      id = R.id.amountValueTextView;
      TextView amountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountValueTextView == null) {
        break missingId;
      }

      // buttonsGroup is optional and may be null in the constructed binding.
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, R.id.buttonsGroup);

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.footerGuideline;
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The button is optional, so a layout without it still binds.
      FloatingActionButton saveFloatActionButton = ViewBindings.findChildViewById(rootView,
          R.id.saveFloatActionButton);

      id = R.id.searchGoodsFrameLayout;
      View searchGoodsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFrameLayout == null) {
        break missingId;
      }

      Space searchableNumpadSpace = ViewBindings.findChildViewById(rootView,
          R.id.searchableNumpadSpace);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // This line is reached only when every required lookup returned a view. The optional
      // arguments may still be null here.
      return new AcceptanceBinding((ConstraintLayout) rootView, acceptanceAmountTextView,
          acceptanceContainer, acceptanceDateBarrier, acceptanceDateLabelTextView,
          acceptanceDateTextView, acceptanceDelimiter, acceptanceGroup, acceptanceNumberLabelTextView,
          acceptanceNumberTextView, amountValueTextView, buttonsGroup, emptyStateView,
          footerGuideline, progressStateView, recyclerView, saveFloatActionButton,
          searchGoodsFrameLayout, searchableNumpadSpace, startGuideline);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry.
    // For a missing recyclerView, the message therefore ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, instead of later when a
    // required field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
