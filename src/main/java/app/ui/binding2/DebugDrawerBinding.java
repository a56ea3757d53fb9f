/*
 * Gives typed access to a scrolling panel of five text views, four editable address fields and two
 * buttons. Either inflate overload builds the view from view_debug_drawer and passes it to bind.
 * bind checks eleven ids in declaration order and stops at the first missing one. The resulting
 * object only holds references; filling the texts, reading the inputs and handling button clicks
 * is left to whoever holds the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kz.soldanor.trinity.R;

/**
 * Binding for the debug drawer that DebugDrawerView inflates into itself: device and build
 * information, one input per service address, and the save and reset buttons.
 */
public final class DebugDrawerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionNameText;

  @NonNull
  public final TextView buildTypeText;

  @NonNull
  public final TextView manufacturerText;

  @NonNull
  public final TextView modelText;

  /**
   * bind only fetches these inputs, so their text starts as whatever the layout declares until the
   * holder sets it.
   */
  @NonNull
  public final TextInputEditText restAddressInputEditText;

  @NonNull
  public final TextInputEditText syncAddressInputEditText;

  @NonNull
  public final TextInputEditText posTerminalAddressInputEditText;

  @NonNull
  public final TextInputEditText demoAddressInputEditText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton resetButton;

  private DebugDrawerBinding(@NonNull ScrollView rootView, @NonNull TextView versionCodeText,
      @NonNull TextView versionNameText, @NonNull TextView buildTypeText,
      @NonNull TextView manufacturerText, @NonNull TextView modelText,
      @NonNull TextInputEditText restAddressInputEditText,
      @NonNull TextInputEditText syncAddressInputEditText,
      @NonNull TextInputEditText posTerminalAddressInputEditText,
      @NonNull TextInputEditText demoAddressInputEditText, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.versionCodeText = versionCodeText;
    this.versionNameText = versionNameText;
    this.buildTypeText = buildTypeText;
    this.manufacturerText = manufacturerText;
    this.modelText = modelText;
    this.restAddressInputEditText = restAddressInputEditText;
    this.syncAddressInputEditText = syncAddressInputEditText;
    this.posTerminalAddressInputEditText = posTerminalAddressInputEditText;
    this.demoAddressInputEditText = demoAddressInputEditText;
    this.saveButton = saveButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless view. With a null parent the inflater has nothing to build layout
    // params from, so the root's layout_ attributes in the layout file are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching by hand afterwards keeps the inflated ScrollView, not
    // the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.view_debug_drawer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDrawerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept in id, so a missing view can be named in
    // the exception thrown after the block.
    int id;
    missingId: {
      id = R.id.versionCodeText;
      // findChildViewById searches all descendants of the root, so these views may sit at any
      // depth inside the ScrollView's single child.
      TextView versionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeText == null) {
        break missingId;
      }

      id = R.id.versionNameText;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      id = R.id.buildTypeText;
      TextView buildTypeText = ViewBindings.findChildViewById(rootView, id);
      if (buildTypeText == null) {
        break missingId;
      }

      id = R.id.manufacturerText;
      TextView manufacturerText = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerText == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.restAddressInputEditText;
      TextInputEditText restAddressInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (restAddressInputEditText == null) {
        break missingId;
      }

      id = R.id.syncAddressInputEditText;
      TextInputEditText syncAddressInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (syncAddressInputEditText == null) {
        break missingId;
      }

      // Example: if the layout lacks only posTerminalAddressInputEditText, the seven lookups
      // before it succeed. id still holds this resource at the break, and the exception message
      // carries its full resource name.
      id = R.id.posTerminalAddressInputEditText;
      TextInputEditText posTerminalAddressInputEditText = ViewBindings.findChildViewById(rootView,
          id);
      if (posTerminalAddressInputEditText == null) {
        break missingId;
      }

      id = R.id.demoAddressInputEditText;
      TextInputEditText demoAddressInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (demoAddressInputEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The cast happens only after every child is found. So a wrong root type with all ids
      // present fails with ClassCastException, not with the missing-view error.
      return new DebugDrawerBinding((ScrollView) rootView, versionCodeText, versionNameText,
          buildTypeText, manufacturerText, modelText, restAddressInputEditText,
          syncAddressInputEditText, posTerminalAddressInputEditText, demoAddressInputEditText,
          saveButton, resetButton);
    }
    // getResourceName gives the package:type/entry form of the id, and itself throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
