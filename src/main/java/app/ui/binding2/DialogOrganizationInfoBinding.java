/*
 * Wraps the dialog_organization_info layout. The inflate overloads build the view tree and pass
 * its root to bind, which looks up the close button, four text views and the RecyclerView, then
 * keeps them in final fields with the ConstraintLayout root. No state is kept beyond those fields.
 * A binding is returned only when every lookup succeeds; otherwise bind throws before any object
 * is made.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

/**
 * Binding for the organization information dialog: the organization and outlet details, the
 * list of connections, and the close button.
 */
public final class DialogOrganizationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bClose;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView xinText;

  @NonNull
  public final TextView outletNameText;

  @NonNull
  public final TextView uniqueNumberText;

  /**
   * Stored exactly as found; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogOrganizationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bClose, @NonNull TextView nameText, @NonNull TextView xinText,
      @NonNull TextView outletNameText, @NonNull TextView uniqueNumberText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.nameText = nameText;
    this.xinText = xinText;
    this.outletNameText = outletNameText;
    this.uniqueNumberText = uniqueNumberText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflating with attachment would return the parent. bind
    // would then search from the parent instead of the layout root. Attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_organization_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrganizationInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept in id, so a missing view can be named in
    // the exception thrown after the block.
    int id;
    // Lookups follow field order: b_close, nameText, xinText, outletNameText, uniqueNumberText,
    // recyclerView. If both nameText and recyclerView were absent, only nameText would be named,
    // since the block breaks at the first failure.
    missingId: {
      id = R.id.b_close;
      MaterialButton bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.xinText;
      TextView xinText = ViewBindings.findChildViewById(rootView, id);
      if (xinText == null) {
        break missingId;
      }

      id = R.id.outletNameText;
      TextView outletNameText = ViewBindings.findChildViewById(rootView, id);
      if (outletNameText == null) {
        break missingId;
      }

      id = R.id.uniqueNumberText;
      TextView uniqueNumberText = ViewBindings.findChildViewById(rootView, id);
      if (uniqueNumberText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogOrganizationInfoBinding((ConstraintLayout) rootView, bClose, nameText,
          xinText, outletNameText, uniqueNumberText, recyclerView);
    }
    // An id these resources do not know makes getResourceName throw Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
