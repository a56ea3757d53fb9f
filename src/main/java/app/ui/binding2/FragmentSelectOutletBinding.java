/*
 * Wraps the inflated outlet-picker layout in typed references to its ten required child views.
 * inflate builds the view tree without attaching it, optionally adds it to the parent, and hands
 * the new root to bind. bind looks up each id in order and either returns a binding whose fields
 * are all non-null or throws, naming the first missing id. The root must be a ConstraintLayout,
 * since bind casts it after the lookups succeed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

/**
 * Binding for the outlet picker: outlet, warehouse and cashbox dropdowns, the save button and the
 * progress shown while saving.
 */
public final class FragmentSelectOutletBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextInputLayout outletTextInputLayout;

  /**
   * The dropdown text view is looked up separately from its TextInputLayout, so both ids must
   * exist in the layout.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView outletAutoCompleteTextView;

  @NonNull
  public final TextInputLayout warehouseTextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseAutoCompleteTextView;

  @NonNull
  public final TextInputLayout cashboxTextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView cashboxAutoCompleteTextView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentSelectOutletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout contentView,
      @NonNull TextInputLayout outletTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView outletAutoCompleteTextView,
      @NonNull TextInputLayout warehouseTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView warehouseAutoCompleteTextView,
      @NonNull TextInputLayout cashboxTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView cashboxAutoCompleteTextView,
      @NonNull MaterialButton saveButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentView = contentView;
    this.outletTextInputLayout = outletTextInputLayout;
    this.outletAutoCompleteTextView = outletAutoCompleteTextView;
    this.warehouseTextInputLayout = warehouseTextInputLayout;
    this.warehouseAutoCompleteTextView = warehouseAutoCompleteTextView;
    this.cashboxTextInputLayout = cashboxTextInputLayout;
    this.cashboxAutoCompleteTextView = cashboxAutoCompleteTextView;
    this.saveButton = saveButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectOutletBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than the parent, and
    // bind needs that root to search.
    View root = inflater.inflate(R.layout.fragment_select_outlet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelectOutletBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept in id, so a missing view can be named in
    // the exception thrown after the block.
    int id;
    missingId: {
      // The lookups run in this order. If both toolbar and saveButton were missing, the exception
      // would name toolbar, because the first break ends the block.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.outletTextInputLayout;
      TextInputLayout outletTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outletTextInputLayout == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so this text view can sit nested inside its
      // TextInputLayout.
      id = R.id.outletAutoCompleteTextView;
      AppCompatAutoCompleteTextView outletAutoCompleteTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (outletAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.warehouseTextInputLayout;
      TextInputLayout warehouseTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTextInputLayout == null) {
        break missingId;
      }

      id = R.id.warehouseAutoCompleteTextView;
      AppCompatAutoCompleteTextView warehouseAutoCompleteTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (warehouseAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.cashboxTextInputLayout;
      TextInputLayout cashboxTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashboxTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cashboxAutoCompleteTextView;
      AppCompatAutoCompleteTextView cashboxAutoCompleteTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (cashboxAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups pass. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSelectOutletBinding((ConstraintLayout) rootView, toolbar, contentView,
          outletTextInputLayout, outletAutoCompleteTextView, warehouseTextInputLayout,
          warehouseAutoCompleteTextView, cashboxTextInputLayout, cashboxAutoCompleteTextView,
          saveButton, progressBar);
    }
    // Every break follows an assignment to id, so id here is the missing view. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
