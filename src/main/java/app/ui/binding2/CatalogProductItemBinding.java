/*
 * Holds direct references to the children of the item_catalog_product layout, whose root is a
 * ConstraintLayout, so callers can fill in texts without repeated lookups. inflate builds that
 * layout and hands its root to bind. bind looks up all sixteen children by id and checks each one
 * for null. It then either builds the holder through the private constructor or throws an
 * exception naming the first missing id. Every field is final and set once, so an instance belongs
 * to the one hierarchy it was bound to and must be bound again if that hierarchy is replaced.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class CatalogProductItemBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; kept private and reached only through getRoot, as the ViewBinding
   * contract requires.
   */
  private final ConstraintLayout rootView;

  public final TextView allLevelClassificationText;

  public final Barrier bottomBarrier;

  public final Barrier barcodeBarrier;

  public final TextView barcodeLabelText;

  public final TextView barcodeText;

  public final TextView categoryText;

  public final Barrier codeBarrier;

  public final View divider;

  public final Guideline endGuideline;

  public final TextView nameText;

  public final TextView shortCodeLabelText;

  public final TextView shortCodeText;

  public final Guideline startGuideline;

  public final TextView measureText;

  public final Barrier priceBarrier;

  public final TextView priceText;

  /**
   * Only bind calls this, passing sixteen views by position. Many parameters share the TextView or
   * Barrier type, so a swapped argument in bind still compiles but wires a field to the wrong
   * view. The parameter order here also differs from the order the fields are declared in.
   */
  private CatalogProductItemBinding(@NonNull final ConstraintLayout rootView,
      final TextView allLevelClassificationText, final Barrier barcodeBarrier,
      final TextView barcodeLabelText, final TextView barcodeText, final Barrier bottomBarrier,
      final TextView categoryText, final Barrier codeBarrier, final View divider,
      final Guideline endGuideline, final TextView measureText, final TextView nameText,
      final Barrier priceBarrier, final TextView priceText, final TextView shortCodeLabelText,
      final TextView shortCodeText, final Guideline startGuideline) {
    this.rootView = rootView;
    this.allLevelClassificationText = allLevelClassificationText;
    this.barcodeBarrier = barcodeBarrier;
    this.barcodeLabelText = barcodeLabelText;
    this.barcodeText = barcodeText;
    this.bottomBarrier = bottomBarrier;
    this.categoryText = categoryText;
    this.codeBarrier = codeBarrier;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.measureText = measureText;
    this.nameText = nameText;
    this.priceBarrier = priceBarrier;
    this.priceText = priceText;
    this.shortCodeLabelText = shortCodeLabelText;
    this.shortCodeText = shortCodeText;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. Attaching is done separately below, so bind always receives the
    // item's own root rather than the parent, which inflate would return if attachToRoot were
    // true.
    View root = inflater.inflate(R.layout.item_catalog_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogProductItemBinding bind(@NonNull final View rootView) {
    // Holds the id being looked up, assigned just before each lookup, so when a check fails it
    // still names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. For example, if both
      // nameTextView and startGuideline are absent, the error names nameTextView because it is
      // checked earlier.
      id = R.id.allLevelClassificationTextView;
      final TextView allLevelClassificationText = ViewBindings.findChildViewById(rootView, id);
      if (allLevelClassificationText != null) {
        id = R.id.barcodeBarrier;
        final Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, id);
        if (barcodeBarrier != null) {
          id = R.id.barcodeLabelTextView;
          final TextView barcodeLabelText = ViewBindings.findChildViewById(rootView, id);
          if (barcodeLabelText != null) {
            id = R.id.barcodeTextView;
            final TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
            if (barcodeText != null) {
              id = R.id.bottomBarrier;
              final Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
              if (bottomBarrier != null) {
                id = R.id.categoryTextView;
                final TextView categoryText = ViewBindings.findChildViewById(rootView, id);
                if (categoryText != null) {
                  id = R.id.codeBarrier;
                  final Barrier codeBarrier = ViewBindings.findChildViewById(rootView, id);
                  if (codeBarrier != null) {
                    id = R.id.divider;
                    final View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                      id = R.id.endGuideline;
                      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                      if (endGuideline != null) {
                        id = R.id.measureTextView;
                        final TextView measureText = ViewBindings.findChildViewById(rootView, id);
                        if (measureText != null) {
                          id = R.id.nameTextView;
                          final TextView nameText = ViewBindings.findChildViewById(rootView, id);
                          if (nameText != null) {
                            id = R.id.priceBarrier;
                            final Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
                            if (priceBarrier != null) {
                              id = R.id.priceTextView;
                              final TextView priceText = ViewBindings.findChildViewById(rootView, id);
                              if (priceText != null) {
                                id = R.id.shortCodeLabelTextView;
                                final TextView shortCodeLabelText = ViewBindings.findChildViewById(rootView, id);
                                if (shortCodeLabelText != null) {
                                  id = R.id.shortCodeTextView;
                                  final TextView shortCodeText = ViewBindings.findChildViewById(rootView, id);
                                  if (shortCodeText != null) {
                                    id = R.id.startGuideline;
                                    final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                                    if (startGuideline != null) {
                                      return new CatalogProductItemBinding((ConstraintLayout) rootView, allLevelClassificationText, barcodeBarrier, barcodeLabelText, barcodeText, bottomBarrier, categoryText, codeBarrier, divider, endGuideline, measureText, nameText, priceBarrier, priceText, shortCodeLabelText, shortCodeText, startGuideline);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. getResourceName turns the recorded id into a
    // name of the form package:id/priceTextView, so a layout missing priceTextView produces the
    // prefix text followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
