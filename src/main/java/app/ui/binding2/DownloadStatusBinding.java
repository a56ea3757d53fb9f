/*
 * Binds a download status screen with a ConstraintLayout root, exposing its child views, including
 * two ConstraintLayout Groups and two guidelines, as public final fields. bind resolves ten
 * children by id and stops at the first one that is missing, throwing with its resource name.
 * Otherwise bind casts the root and constructs the binding, whose fields never change afterwards.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class DownloadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.checkStatus, whose name lacks the Button suffix that the field has.
   */
  @NonNull
  public final MaterialButton checkStatusButton;

  /**
   * A platform ProgressBar, distinct from progressView, which is a ProgressStateView.
   */
  @NonNull
  public final ProgressBar downloadingProgressBar;

  @NonNull
  public final TextView downloadingTextView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a whole set of views. Which views belong to it is set in the layout.
   */
  @NonNull
  public final Group progressGroup;

  /**
   * Bound to R.id.progressView; the found view must be a ProgressStateView or a subclass of it.
   */
  @NonNull
  public final ProgressStateView progressView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Another Group, looked up separately from progressGroup; its members also come from the layout.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances. It stores the views without checking them, relying on
   * bind's null checks.
   */
  private DownloadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton checkStatusButton, @NonNull ProgressBar downloadingProgressBar,
      @NonNull TextView downloadingTextView, @NonNull Guideline endGuideline,
      @NonNull Group progressGroup, @NonNull ProgressStateView progressView,
      @NonNull Guideline startGuideline, @NonNull Group statusGroup,
      @NonNull TextView statusTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkStatusButton = checkStatusButton;
    this.downloadingProgressBar = downloadingProgressBar;
    this.downloadingTextView = downloadingTextView;
    this.endGuideline = endGuideline;
    this.progressGroup = progressGroup;
    this.progressView = progressView;
    this.startGuideline = startGuideline;
    this.statusGroup = statusGroup;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if statusGroup is missing, the seven earlier lookups succeed and the exception
   * names statusGroup, while statusTextView and toolbar are never looked up.
   */
  @NonNull
  public static DownloadStatusBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break jumps past the return straight to the error path, with id left at
    // the failing lookup.
    missingId: {
      id = R.id.checkStatus;
      MaterialButton checkStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusButton == null) {
        break missingId;
      }

      id = R.id.downloadingProgressBar;
      ProgressBar downloadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadingTextView;
      TextView downloadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressStateView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.statusGroup;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DownloadStatusBinding((ConstraintLayout) rootView, checkStatusButton,
          downloadingProgressBar, downloadingTextView, endGuideline, progressGroup, progressView,
          startGuideline, statusGroup, statusTextView, toolbar);
    }
    // Converts the failing id into its package:type/entry name; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
