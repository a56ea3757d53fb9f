/*
 * Gives typed access to a layout whose root is a CoordinatorLayout holding an app bar, a toolbar,
 * a clock, two text views, a status image and a status button. bind checks each required id in
 * order and throws an exception naming the first missing one. The root itself is exposed a second
 * time as the container field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import kz.soldanor.trinity.R;

public final class MainToolbarBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView demoText;

  @NonNull
  public final ImageView internetStatusImage;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a child lookup, so
   * getRoot() and container are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageButton synchronizationStatusButton;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way in.
   */
  private MainToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView demoText, @NonNull ImageView internetStatusImage,
      @NonNull CoordinatorLayout container, @NonNull ImageButton synchronizationStatusButton,
      @NonNull TextClock clock, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.demoText = demoText;
    this.internetStatusImage = internetStatusImage;
    this.container = container;
    this.synchronizationStatusButton = synchronizationStatusButton;
    this.clock = clock;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout containing all seven looked-up ids.
   */
  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    // The block is left only by break on a failed lookup, since it ends in a return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.demoTextView;
      TextView demoText = ViewBindings.findChildViewById(rootView, id);
      if (demoText == null) {
        break missingId;
      }

      id = R.id.internetStatusImage;
      ImageView internetStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusImage == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another type throws ClassCastException here,
      // after the first three ids are checked and before the last four are.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.synchronizationStatusImageButton;
      ImageButton synchronizationStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (synchronizationStatusButton == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the AppCompat Toolbar, not the Material toolbar used by the sibling bindings.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast repeats the one at container, which has already succeeded, so it cannot fail
      // here.
      return new MainToolbarBinding((CoordinatorLayout) rootView, appBar, demoText,
          internetStatusImage, container, synchronizationStatusButton, clock, titleText, toolbar);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
