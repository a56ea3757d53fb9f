/*
 * Holds typed references to the child views of one bottle row, which has bottle, importer and
 * success sections plus guidelines and barriers. The private constructor is called only from the
 * static bind method. bind searches the given root's descendants, requires most views, and lets
 * all seven barriers, the center guideline, successContainer and successView be absent. If a
 * required view cannot be found, binding stops with a NullPointerException that names that view's
 * resource. A root that is not a ConstraintLayout fails the cast at the end.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class BottleItemBinding implements ViewBinding {
  /**
   * This is the root passed to bind and the view that every lookup searched from. It is exposed
   * only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * May be null: bind looks it up without recording its id or checking the result, so a layout
   * that lacks it still binds.
   */
  public final Barrier bottleBottomBarrier;

  public final TextView bottleDateLabelTextView;

  public final TextView bottleDateTextView;

  /**
   * Nullable like every other barrier in this class, so check it before use.
   */
  public final Barrier bottleGroupBarrier;

  public final TextView bottleGroupLabelTextView;

  public final TextView bottleGroupTextView;

  public final ImageView bottleImageView;

  public final TextView bottleTitleLabelTextView;

  public final TextView bottleTitleTextView;

  public final View bottleView;

  public final Barrier bottleVolumeBarrier;

  public final TextView bottleVolumeLabelTextView;

  public final TextView bottleVolumeTextView;

  /**
   * Nullable, unlike endGuideline and startGuideline, which bind requires.
   */
  public final Guideline centerGuideline;

  public final Guideline endGuideline;

  public final Barrier firstBottomBarrier;

  public final Barrier importerBottomBarrier;

  public final ImageView importerImageView;

  public final TextView importerRegionLabelTextView;

  public final TextView importerRegionTextView;

  public final TextView importerTitleLabelTextView;

  public final TextView importerTitleTextView;

  public final View importerView;

  public final Barrier secondBottomBarrier;

  public final Guideline startGuideline;

  public final Barrier successBottomBarrier;

  /**
   * Nullable, as is successView. The three success views declared between them are required.
   */
  public final View successContainer;

  public final TextView successDateTextView;

  public final ImageView successImageView;

  /**
   * Declared as a plain View, so bind accepts any view class under this id. Code that needs it as
   * a text view must cast it.
   */
  public final View successTextView;

  public final View successView;

  /**
   * Only stores references. bind calls this only after every required lookup has passed, so the
   * required fields are never null in an instance.
   */
  private BottleItemBinding(ConstraintLayout rootView,
      Barrier bottleBottomBarrier, TextView bottleDateLabelTextView,
      TextView bottleDateTextView, Barrier bottleGroupBarrier,
      TextView bottleGroupLabelTextView, TextView bottleGroupTextView,
      ImageView bottleImageView, TextView bottleTitleLabelTextView,
      TextView bottleTitleTextView, View bottleView,
      Barrier bottleVolumeBarrier, TextView bottleVolumeLabelTextView,
      TextView bottleVolumeTextView, Guideline centerGuideline,
      Guideline endGuideline, Barrier firstBottomBarrier,
      Barrier importerBottomBarrier, ImageView importerImageView,
      TextView importerRegionLabelTextView, TextView importerRegionTextView,
      TextView importerTitleLabelTextView, TextView importerTitleTextView,
      View importerView, Barrier secondBottomBarrier,
      Guideline startGuideline, Barrier successBottomBarrier,
      View successContainer, TextView successDateTextView,
      ImageView successImageView, View successTextView,
      View successView) {
    this.rootView = rootView;
    this.bottleBottomBarrier = bottleBottomBarrier;
    this.bottleDateLabelTextView = bottleDateLabelTextView;
    this.bottleDateTextView = bottleDateTextView;
    this.bottleGroupBarrier = bottleGroupBarrier;
    this.bottleGroupLabelTextView = bottleGroupLabelTextView;
    this.bottleGroupTextView = bottleGroupTextView;
    this.bottleImageView = bottleImageView;
    this.bottleTitleLabelTextView = bottleTitleLabelTextView;
    this.bottleTitleTextView = bottleTitleTextView;
    this.bottleView = bottleView;
    this.bottleVolumeBarrier = bottleVolumeBarrier;
    this.bottleVolumeLabelTextView = bottleVolumeLabelTextView;
    this.bottleVolumeTextView = bottleVolumeTextView;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.firstBottomBarrier = firstBottomBarrier;
    this.importerBottomBarrier = importerBottomBarrier;
    this.importerImageView = importerImageView;
    this.importerRegionLabelTextView = importerRegionLabelTextView;
    this.importerRegionTextView = importerRegionTextView;
    this.importerTitleLabelTextView = importerTitleLabelTextView;
    this.importerTitleTextView = importerTitleTextView;
    this.importerView = importerView;
    this.secondBottomBarrier = secondBottomBarrier;
    this.startGuideline = startGuideline;
    this.successBottomBarrier = successBottomBarrier;
    this.successContainer = successContainer;
    this.successDateTextView = successDateTextView;
    this.successImageView = successImageView;
    this.successTextView = successTextView;
    this.successView = successView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds each view by id with ViewBindings.findChildViewById, which searches the root's children
   * rather than the root itself and returns null when the root is not a ViewGroup. Lookups run in
   * field order, so if two views are missing, the earlier one is reported.
   */
  public static BottleItemBinding bind(View rootView) {
    int id;
    // A labelled block acts as a structured jump. A full pass ends at the return inside it, and
    // only a break reaches the throw after it.
    missingId: {
      // Views looked up without an id assignment are optional and may be null.
      Barrier bottleBottomBarrier = ViewBindings.findChildViewById(rootView, R.id.bottleBottomBarrier);

      // Each required view follows the same three steps: store its id, look it up, and break on
      // null. The stored id is what the error later reports.
      id = R.id.bottleDateLabelTextView;
      TextView bottleDateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleDateLabelTextView == null) {
        break missingId;
      }

      id = R.id.bottleDateTextView;
      TextView bottleDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleDateTextView == null) {
        break missingId;
      }

      // Optional lookup. Because id is not reassigned here, a later failure still reports a
      // required view, never this barrier.
      Barrier bottleGroupBarrier = ViewBindings.findChildViewById(rootView, R.id.bottleGroupBarrier);

      id = R.id.bottleGroupLabelTextView;
      TextView bottleGroupLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleGroupLabelTextView == null) {
        break missingId;
      }

      id = R.id.bottleGroupTextView;
      TextView bottleGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleGroupTextView == null) {
        break missingId;
      }

      id = R.id.bottleImageView;
      ImageView bottleImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottleImageView == null) {
        break missingId;
      }

      id = R.id.bottleTitleLabelTextView;
      TextView bottleTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleTitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.bottleTitleTextView;
      TextView bottleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleTitleTextView == null) {
        break missingId;
      }

      id = R.id.bottleView;
      View bottleView = ViewBindings.findChildViewById(rootView, id);
      if (bottleView == null) {
        break missingId;
      }

      Barrier bottleVolumeBarrier = ViewBindings.findChildViewById(rootView, R.id.bottleVolumeBarrier);

      id = R.id.bottleVolumeLabelTextView;
      TextView bottleVolumeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleVolumeLabelTextView == null) {
        break missingId;
      }

      id = R.id.bottleVolumeTextView;
      TextView bottleVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottleVolumeTextView == null) {
        break missingId;
      }

      // Optional, whereas endGuideline just below and startGuideline further down are both checked
      // for null.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Two optional barriers in a row. Neither one touches id, so the last stored id stays
      // endGuideline until importerImageView sets its own.
      Barrier firstBottomBarrier = ViewBindings.findChildViewById(rootView, R.id.firstBottomBarrier);
      Barrier importerBottomBarrier = ViewBindings.findChildViewById(rootView, R.id.importerBottomBarrier);

      id = R.id.importerImageView;
      ImageView importerImageView = ViewBindings.findChildViewById(rootView, id);
      if (importerImageView == null) {
        break missingId;
      }

      id = R.id.importerRegionLabelTextView;
      TextView importerRegionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (importerRegionLabelTextView == null) {
        break missingId;
      }

      id = R.id.importerRegionTextView;
      TextView importerRegionTextView = ViewBindings.findChildViewById(rootView, id);
      if (importerRegionTextView == null) {
        break missingId;
      }

      id = R.id.importerTitleLabelTextView;
      TextView importerTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (importerTitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.importerTitleTextView;
      TextView importerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (importerTitleTextView == null) {
        break missingId;
      }

      id = R.id.importerView;
      View importerView = ViewBindings.findChildViewById(rootView, id);
      if (importerView == null) {
        break missingId;
      }

      Barrier secondBottomBarrier = ViewBindings.findChildViewById(rootView, R.id.secondBottomBarrier);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      Barrier successBottomBarrier = ViewBindings.findChildViewById(rootView, R.id.successBottomBarrier);
      // Optional. It is looked up between successBottomBarrier and the required
      // successDateTextView, and neither optional lookup affects error reporting.
      View successContainer = ViewBindings.findChildViewById(rootView, R.id.successContainer);

      id = R.id.successDateTextView;
      TextView successDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (successDateTextView == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.successTextView;
      View successTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTextView == null) {
        break missingId;
      }

      // Last lookup, and it is optional. Reaching it means every required view was found.
      View successView = ViewBindings.findChildViewById(rootView, R.id.successView);
      // The ConstraintLayout cast runs only after all required checks pass. A root of another type
      // therefore throws ClassCastException, not the missing-view error.
      return new BottleItemBinding((ConstraintLayout) rootView, bottleBottomBarrier, bottleDateLabelTextView, bottleDateTextView, bottleGroupBarrier, bottleGroupLabelTextView, bottleGroupTextView, bottleImageView, bottleTitleLabelTextView, bottleTitleTextView, bottleView, bottleVolumeBarrier, bottleVolumeLabelTextView, bottleVolumeTextView, centerGuideline, endGuideline, firstBottomBarrier, importerBottomBarrier, importerImageView, importerRegionLabelTextView, importerRegionTextView, importerTitleLabelTextView, importerTitleTextView, importerView, secondBottomBarrier, startGuideline, successBottomBarrier, successContainer, successDateTextView, successImageView, successTextView, successView);
    }
    // Reached only through a break, with id holding the required view that was null.
    // getResourceName converts it to its full resource name: for example, if bottleImageView is
    // absent, the message carries the resource name of R.id.bottleImageView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
