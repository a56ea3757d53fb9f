/*
 * Holds typed references to the views of a form layout, resolved once from an inflated root view.
 * The static bind method is the only way to create an instance: it finds each required child by id
 * under the root and passes them to the private constructor, or throws with the name of the first
 * id it could not find. getRoot returns that root as the ConstraintLayout it was cast to in bind.
 */
package app.ui.movement;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.common.ui.ProgressStateView;

import app.res.IdRes;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MovementFormBinding implements ViewBinding {

	/**
	 * The view passed to bind, kept under its layout type and returned unchanged by getRoot.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextInputLayout inputLayout;

	@NonNull
	public final MaterialButton primaryButton;

	@NonNull
	public final MaterialButton secondaryButton;

	@NonNull
	public final MaterialButton tertiaryButton;

	@NonNull
	public final View divider;

	@NonNull
	public final Guideline startGuideline;

	@NonNull
	public final Group detailsGroup;

	@NonNull
	public final Guideline endGuideline;

	@NonNull
	public final ProgressStateView progressView;

	@NonNull
	public final TextInputEditText nameInput;

	@NonNull
	public final TextInputEditText addressInput;

	@NonNull
	public final TextInputEditText phoneInput;

	@NonNull
	public final TextInputEditText noteInput;

	@NonNull
	public final TextInputLayout nameLayout;

	@NonNull
	public final TextInputLayout addressLayout;

	@NonNull
	public final TextInputLayout phoneLayout;

	@NonNull
	public final MaterialToolbar toolbar;

	/**
	 * Private, so instances come only from bind, which has already checked that every argument is
	 * non-null.
	 */
	private MovementFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout inputLayout,
			@NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
			@NonNull MaterialButton tertiaryButton, @NonNull View divider, @NonNull Guideline startGuideline,
			@NonNull Group detailsGroup, @NonNull Guideline endGuideline, @NonNull ProgressStateView progressView,
			@NonNull TextInputEditText nameInput, @NonNull TextInputEditText addressInput,
			@NonNull TextInputEditText phoneInput, @NonNull TextInputEditText noteInput,
			@NonNull TextInputLayout nameLayout, @NonNull TextInputLayout addressLayout,
			@NonNull TextInputLayout phoneLayout, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.inputLayout = inputLayout;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.tertiaryButton = tertiaryButton;
		this.divider = divider;
		this.startGuideline = startGuideline;
		this.detailsGroup = detailsGroup;
		this.endGuideline = endGuideline;
		this.progressView = progressView;
		this.nameInput = nameInput;
		this.addressInput = addressInput;
		this.phoneInput = phoneInput;
		this.noteInput = noteInput;
		this.nameLayout = nameLayout;
		this.addressLayout = addressLayout;
		this.phoneLayout = phoneLayout;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MovementFormBinding bind(@NonNull View rootView) {
		// id always holds the id of the lookup in progress, so when a lookup fails and breaks out,
		// the error below names exactly that view.
		int id;
		// Labeled block: the first missing view breaks out and skips the remaining lookups;
		// reaching the return means all seventeen children were found.
		missingId: {
			id = IdRes.inputLayout;
			// findChildViewById searches the views below rootView and returns null when none of
			// them has the id.
			TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
			if (inputLayout == null) {
				break missingId;
			}

			id = IdRes.primaryButton;
			MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
			if (primaryButton == null) {
				break missingId;
			}

			id = IdRes.secondaryButton;
			MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
			if (secondaryButton == null) {
				break missingId;
			}

			id = IdRes.tertiaryButton;
			MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
			if (tertiaryButton == null) {
				break missingId;
			}

			id = IdRes.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = IdRes.startGuideline;
			Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
			if (startGuideline == null) {
				break missingId;
			}

			id = IdRes.detailsGroup;
			Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
			if (detailsGroup == null) {
				break missingId;
			}

			id = IdRes.endGuideline;
			Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
			if (endGuideline == null) {
				break missingId;
			}

			id = IdRes.progressView;
			ProgressStateView progressView = ViewBindings.findChildViewById(rootView, id);
			if (progressView == null) {
				break missingId;
			}

			id = IdRes.nameInput;
			TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
			if (nameInput == null) {
				break missingId;
			}

			id = IdRes.addressInput;
			TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
			if (addressInput == null) {
				break missingId;
			}

			id = IdRes.phoneInput;
			TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
			if (phoneInput == null) {
				break missingId;
			}

			id = IdRes.noteInput;
			TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
			if (noteInput == null) {
				break missingId;
			}

			id = IdRes.nameLayout;
			TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
			if (nameLayout == null) {
				break missingId;
			}

			id = IdRes.addressLayout;
			TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
			if (addressLayout == null) {
				break missingId;
			}

			id = IdRes.phoneLayout;
			TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
			if (phoneLayout == null) {
				break missingId;
			}

			id = IdRes.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout; any other root type throws
			// ClassCastException here.
			return new MovementFormBinding((ConstraintLayout) rootView, inputLayout, primaryButton, secondaryButton,
					tertiaryButton, divider, startGuideline, detailsGroup, endGuideline, progressView, nameInput,
					addressInput, phoneInput, noteInput, nameLayout, addressLayout, phoneLayout, toolbar);
		}
		// Turns the failing id into its full resource name for the message; e.g. a missing toolbar
		// reports the name registered for IdRes.toolbar.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
