/*
 * Wraps an inflated add-bank-account screen whose root is a NestedScrollView and hands out typed
 * references to its child views, so callers need no repeated id lookups. The static bind method
 * walks the required ids one after another and stops at the first one it cannot find. Otherwise it
 * passes every reference to the private constructor, which stores them in final fields. Three
 * barrier references are fetched without a check and may stay null, while every other field is
 * non-null once bind returns. An instance only holds references and does no inflation or view work
 * of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * Instances come only from bind, because the constructor is private; each public field points at a
 * view found under the root that was passed to bind.
 */
public final class AddBankAccountBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot; bind casts it before
   * construction, so it is always a NestedScrollView here.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Required, unlike the three barriers declared further down, so bind fails if the layout has no
   * view with this id.
   */
  @NonNull
  public final Barrier addBankAccountBarrier;

  @NonNull
  public final Group addBankAccountGroup;

  @NonNull
  public final ImageButton addBankAccountImageButton;

  @NonNull
  public final TextInputEditText addressTextInputEditText;

  @NonNull
  public final TextInputLayout addressTextInputLayout;

  @NonNull
  public final View bankAccountBorderView;

  @NonNull
  public final TextInputEditText bankAccountNumberTextInputEditText;

  @NonNull
  public final TextInputLayout bankAccountNumberTextInputLayout;

  @NonNull
  public final TextView bankAccountTitleTextView;

  @NonNull
  public final MaterialButton bankAddButton;

  @NonNull
  public final AppCompatAutoCompleteTextView bankAutoCompleteTextView;

  @NonNull
  public final TextInputEditText bankBikTextInputEditText;

  @NonNull
  public final TextInputLayout bankBikTextInputLayout;

  @NonNull
  public final MaterialButton bankCancelButton;

  @NonNull
  public final Space bankSpace;

  @NonNull
  public final TextInputLayout bankTextInputLayout;

  @NonNull
  public final RecyclerView banksRecyclerView;

  /**
   * Nullable because bind fetches it without a missing-id check; code reading this barrier, or
   * either of the two after it, must handle null when the inflated layout has no view with its id.
   */
  @Nullable
  public final Barrier barrierBankNameNumber;

  @Nullable
  public final Barrier barrierBinKbe;

  @Nullable
  public final Barrier barrierNameAddress;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endBankAccountGuideline;

  /**
   * Guidelines are layout helpers, yet bind still requires them: a missing guideline stops binding
   * exactly as a missing input field would.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialCheckBox isOwnerCheckBox;

  @NonNull
  public final TextInputEditText kbeTextInputEditText;

  @NonNull
  public final TextInputLayout kbeTextInputLayout;

  @NonNull
  public final TextInputEditText nameTextInputEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Guideline startBankAccountGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewHeaderBackground;

  @NonNull
  public final TextInputEditText xinTextInputEditText;

  @NonNull
  public final TextInputLayout xinTextInputLayout;

  /**
   * Takes every reference in the order the fields are declared. With many same-typed parameters in
   * a row, such as the TextInputEditText, TextInputLayout and Guideline arguments, swapping two at
   * the call site still compiles, so bind must be kept in step with any field change.
   */
  private AddBankAccountBinding(@NonNull final NestedScrollView rootView,
      @NonNull final Barrier addBankAccountBarrier, @NonNull final Group addBankAccountGroup,
      @NonNull final ImageButton addBankAccountImageButton,
      @NonNull final TextInputEditText addressTextInputEditText,
      @NonNull final TextInputLayout addressTextInputLayout, @NonNull final View bankAccountBorderView,
      @NonNull final TextInputEditText bankAccountNumberTextInputEditText,
      @NonNull final TextInputLayout bankAccountNumberTextInputLayout,
      @NonNull final TextView bankAccountTitleTextView, @NonNull final MaterialButton bankAddButton,
      @NonNull final AppCompatAutoCompleteTextView bankAutoCompleteTextView,
      @NonNull final TextInputEditText bankBikTextInputEditText,
      @NonNull final TextInputLayout bankBikTextInputLayout, @NonNull final MaterialButton bankCancelButton,
      @NonNull final Space bankSpace, @NonNull final TextInputLayout bankTextInputLayout,
      @NonNull final RecyclerView banksRecyclerView, @Nullable final Barrier barrierBankNameNumber,
      @Nullable final Barrier barrierBinKbe, @Nullable final Barrier barrierNameAddress,
      @NonNull final MaterialButton cancelButton, @NonNull final View dividerView,
      @NonNull final Guideline endBankAccountGuideline, @NonNull final Guideline endGuideline,
      @NonNull final MaterialCheckBox isOwnerCheckBox,
      @NonNull final TextInputEditText kbeTextInputEditText,
      @NonNull final TextInputLayout kbeTextInputLayout,
      @NonNull final TextInputEditText nameTextInputEditText,
      @NonNull final TextInputLayout nameTextInputLayout,
      @NonNull final ProgressStateView progressStateView, @NonNull final MaterialButton saveButton,
      @NonNull final Guideline startBankAccountGuideline, @NonNull final Guideline startGuideline,
      @NonNull final MaterialToolbar toolbar, @NonNull final View viewHeaderBackground,
      @NonNull final TextInputEditText xinTextInputEditText,
      @NonNull final TextInputLayout xinTextInputLayout) {
    // Plain assignments with no null checks; the non-null promise of the annotated fields rests
    // entirely on bind having rejected missing views first.
    this.rootView = rootView;
    this.addBankAccountBarrier = addBankAccountBarrier;
    this.addBankAccountGroup = addBankAccountGroup;
    this.addBankAccountImageButton = addBankAccountImageButton;
    this.addressTextInputEditText = addressTextInputEditText;
    this.addressTextInputLayout = addressTextInputLayout;
    this.bankAccountBorderView = bankAccountBorderView;
    this.bankAccountNumberTextInputEditText = bankAccountNumberTextInputEditText;
    this.bankAccountNumberTextInputLayout = bankAccountNumberTextInputLayout;
    this.bankAccountTitleTextView = bankAccountTitleTextView;
    this.bankAddButton = bankAddButton;
    this.bankAutoCompleteTextView = bankAutoCompleteTextView;
    this.bankBikTextInputEditText = bankBikTextInputEditText;
    this.bankBikTextInputLayout = bankBikTextInputLayout;
    this.bankCancelButton = bankCancelButton;
    this.bankSpace = bankSpace;
    this.bankTextInputLayout = bankTextInputLayout;
    this.banksRecyclerView = banksRecyclerView;
    this.barrierBankNameNumber = barrierBankNameNumber;
    this.barrierBinKbe = barrierBinKbe;
    this.barrierNameAddress = barrierNameAddress;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endBankAccountGuideline = endBankAccountGuideline;
    this.endGuideline = endGuideline;
    this.isOwnerCheckBox = isOwnerCheckBox;
    this.kbeTextInputEditText = kbeTextInputEditText;
    this.kbeTextInputLayout = kbeTextInputLayout;
    this.nameTextInputEditText = nameTextInputEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.progressStateView = progressStateView;
    this.saveButton = saveButton;
    this.startBankAccountGuideline = startBankAccountGuideline;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
    this.viewHeaderBackground = viewHeaderBackground;
    this.xinTextInputEditText = xinTextInputEditText;
    this.xinTextInputLayout = xinTextInputLayout;
  }

  /**
   * Returns the same view that was given to bind, declared with the narrower NestedScrollView
   * return type that ViewBinding's getRoot allows.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Resolves every view of the screen beneath rootView and builds the binding, or throws when a
   * required one is absent. A required lookup that returns null leaves the labeled block early, so
   * the constructor is reached only when all required views were found. Lookups run in field order
   * and only the first absent id is reported: if both cancelButton and toolbar are missing, the
   * message names cancelButton and the toolbar lookup never runs.
   */
  @NonNull
  public static AddBankAccountBinding bind(@NonNull final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The label gives one exit for every failed lookup; breaking out of this block is the only way
    // to reach the throw below, because the success path returns from inside it.
    missingId: {
      // The id is stored in the shared variable before each lookup, so after a break it still
      // holds the id that failed and the error message can name it.
      id = R.id.addBankAccountBarrier;
      // findChildViewById returns null instead of throwing when no matching view is found, which
      // is what lets each step branch on null.
      final Barrier addBankAccountBarrier = ViewBindings.<Barrier>findChildViewById(rootView, id);
      if (addBankAccountBarrier == null) {
        break missingId;
      }

      id = R.id.addBankAccountGroup;
      final Group addBankAccountGroup = ViewBindings.<Group>findChildViewById(rootView, id);
      if (addBankAccountGroup == null) {
        break missingId;
      }

      id = R.id.addBankAccountImageButton;
      final ImageButton addBankAccountImageButton = ViewBindings.<ImageButton>findChildViewById(rootView, id);
      if (addBankAccountImageButton == null) {
        break missingId;
      }

      id = R.id.addressTextInputEditText;
      final TextInputEditText addressTextInputEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (addressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.addressTextInputLayout;
      final TextInputLayout addressTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (addressTextInputLayout == null) {
        break missingId;
      }

      id = R.id.bankAccountBorderView;
      // Looked up as a plain View with no type argument, matching the field's declared type.
      final View bankAccountBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountBorderView == null) {
        break missingId;
      }

      id = R.id.bankAccountNumberTextInputEditText;
      final TextInputEditText bankAccountNumberTextInputEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (bankAccountNumberTextInputEditText == null) {
        break missingId;
      }

      id = R.id.bankAccountNumberTextInputLayout;
      final TextInputLayout bankAccountNumberTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (bankAccountNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.bankAccountTitleTextView;
      final TextView bankAccountTitleTextView = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (bankAccountTitleTextView == null) {
        break missingId;
      }

      id = R.id.bankAddButton;
      final MaterialButton bankAddButton = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
      if (bankAddButton == null) {
        break missingId;
      }

      id = R.id.bankAutoCompleteTextView;
      final AppCompatAutoCompleteTextView bankAutoCompleteTextView = ViewBindings.<AppCompatAutoCompleteTextView>findChildViewById(rootView, id);
      if (bankAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.bankBikTextInputEditText;
      final TextInputEditText bankBikTextInputEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (bankBikTextInputEditText == null) {
        break missingId;
      }

      id = R.id.bankBikTextInputLayout;
      final TextInputLayout bankBikTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (bankBikTextInputLayout == null) {
        break missingId;
      }

      id = R.id.bankCancelButton;
      final MaterialButton bankCancelButton = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
      if (bankCancelButton == null) {
        break missingId;
      }

      id = R.id.bankSpace;
      final Space bankSpace = ViewBindings.<Space>findChildViewById(rootView, id);
      if (bankSpace == null) {
        break missingId;
      }

      id = R.id.bankTextInputLayout;
      final TextInputLayout bankTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (bankTextInputLayout == null) {
        break missingId;
      }

      id = R.id.banksRecyclerView;
      // Last required lookup before the three optional barriers.
      final RecyclerView banksRecyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      // These barriers are optional and may be absent from the layout.
      final Barrier barrierBankNameNumber = ViewBindings.<Barrier>findChildViewById(rootView, R.id.barrierBankNameNumber);

      // As with the barrier lookup before it, no null check follows; a null result goes into the
      // Nullable field instead of failing bind.
      final Barrier barrierBinKbe = ViewBindings.<Barrier>findChildViewById(rootView, R.id.barrierBinKbe);

      // Last optional lookup; id still holds the banksRecyclerView value at this point, which does
      // no harm because none of these three lookups can break out of the block.
      final Barrier barrierNameAddress = ViewBindings.<Barrier>findChildViewById(rootView, R.id.barrierNameAddress);

      // Required checks resume here, and id is set again before the next break could need it.
      id = R.id.cancelButton;
      final MaterialButton cancelButton = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Both bank-account guidelines and both outer guidelines are required; the four are looked
      // up separately, so each can be the one reported as missing.
      id = R.id.endBankAccountGuideline;
      final Guideline endBankAccountGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (endBankAccountGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.isOwnerCheckBox;
      final MaterialCheckBox isOwnerCheckBox = ViewBindings.<MaterialCheckBox>findChildViewById(rootView, id);
      if (isOwnerCheckBox == null) {
        break missingId;
      }

      id = R.id.kbeTextInputEditText;
      final TextInputEditText kbeTextInputEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (kbeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.kbeTextInputLayout;
      final TextInputLayout kbeTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (kbeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.nameTextInputEditText;
      final TextInputEditText nameTextInputEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (nameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      final TextInputLayout nameTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      final ProgressStateView progressStateView = ViewBindings.<ProgressStateView>findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      final MaterialButton saveButton = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.startBankAccountGuideline;
      final Guideline startBankAccountGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (startBankAccountGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final MaterialToolbar toolbar = ViewBindings.<MaterialToolbar>findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewHeaderBackground;
      final View viewHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBackground == null) {
        break missingId;
      }

      id = R.id.xinTextInputEditText;
      final TextInputEditText xinTextInputEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (xinTextInputEditText == null) {
        break missingId;
      }

      id = R.id.xinTextInputLayout;
      final TextInputLayout xinTextInputLayout = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (xinTextInputLayout == null) {
        break missingId;
      }

      // The cast runs only after every required view was found; a root that is not a
      // NestedScrollView fails here with a ClassCastException rather than with the missing-view
      // message.
      return new AddBankAccountBinding((NestedScrollView) rootView, addBankAccountBarrier,
          addBankAccountGroup, addBankAccountImageButton, addressTextInputEditText,
          addressTextInputLayout, bankAccountBorderView, bankAccountNumberTextInputEditText,
          bankAccountNumberTextInputLayout, bankAccountTitleTextView, bankAddButton,
          bankAutoCompleteTextView, bankBikTextInputEditText, bankBikTextInputLayout,
          bankCancelButton, bankSpace, bankTextInputLayout, banksRecyclerView, barrierBankNameNumber,
          barrierBinKbe, barrierNameAddress, cancelButton, dividerView, endBankAccountGuideline,
          endGuideline, isOwnerCheckBox, kbeTextInputEditText, kbeTextInputLayout,
          nameTextInputEditText, nameTextInputLayout, progressStateView, saveButton,
          startBankAccountGuideline, startGuideline, toolbar, viewHeaderBackground,
          xinTextInputEditText, xinTextInputLayout);
    }
    // Reached only through a break; turns the integer id into its full resource name (package,
    // type and entry), so the message names the entry instead of printing a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers that catch it
    // learn only the first missing id, and fixing that one may expose the next on a later bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
