/*
 * Holds typed references to the views of a receipt printer settings form whose root is a
 * NestedScrollView. The form has printer, connection type, paper size and encoding pickers with
 * their input layouts, code page fields, a scrolling-lines field, three SwitchView toggles,
 * dividers, barriers, a back button and a heading. bind looks up twenty-five children by id: five
 * are taken without a check and may be null, and the other twenty are required and checked in a
 * fixed order. A missing required view stops binding with a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.settings.ui.widget.SwitchView;

public final class FragmentPrinterSettingsReceiptBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so bind casts to that type and getRoot returns it.
   */
  private final NestedScrollView rootView;

  /**
   * May be null, since it is bound from b_connection_type without a check.
   */
  public final Barrier connectionTypeBarrier;

  /**
   * May be null, since it is bound from b_encoding without a check.
   */
  public final Barrier encodingBarrier;

  /**
   * May be null, since it is bound from b_title_1 without a check.
   */
  public final Barrier titleBarrier;

  public final TextInputEditText codePageKazEditText;

  public final TextInputLayout codePageKazInputLayout;

  public final TextInputEditText codePageRusEditText;

  public final TextInputLayout codePageRusInputLayout;

  public final TextView codePageText;

  /**
   * Required, like its TextInputLayout; for each picker, bind checks the auto-complete view before
   * the layout.
   */
  public final AppCompatAutoCompleteTextView connectionTypeAutoComplete;

  public final TextInputLayout connectionTypeInputLayout;

  public final AppCompatAutoCompleteTextView encodingAutoComplete;

  public final TextInputLayout encodingInputLayout;

  /**
   * May be null: ib_back is looked up without a check, so callers must test it before setting
   * listeners.
   */
  public final ImageButton ibBack;

  public final AppCompatAutoCompleteTextView paperSizeAutoComplete;

  public final TextInputLayout paperSizeInputLayout;

  public final AppCompatAutoCompleteTextView printersAutoComplete;

  public final TextInputLayout printersInputLayout;

  public final TextInputEditText scrollingLinesEditText;

  /**
   * The field name keeps the plural Layouts, matching the id scrollingLinesTextInputLayouts it is
   * bound from.
   */
  public final TextInputLayout scrollingLinesInputLayouts;

  public final SwitchView svIsCanceledChineseMode;

  public final SwitchView svLineSpacing;

  /**
   * Bound from the id sv_pruning_printer, which is singular, unlike the field name.
   */
  public final SwitchView svPruningPrinters;

  /**
   * May be null, since tv_printer_settings is looked up without a check.
   */
  public final TextView tvPrinterSettings;

  public final View vDivider1;

  public final View vDivider2;

  /**
   * Only bind calls this, passing twenty-five views by position. Many parameters share the
   * TextInputLayout, TextInputEditText or AppCompatAutoCompleteTextView type, so a reordered
   * argument compiles yet binds a field to the wrong picker or input.
   */
  private FragmentPrinterSettingsReceiptBinding(@NonNull final NestedScrollView rootView,
      final Barrier connectionTypeBarrier, final Barrier encodingBarrier, final Barrier titleBarrier,
      final TextInputEditText codePageKazEditText, final TextInputLayout codePageKazInputLayout,
      final TextInputEditText codePageRusEditText, final TextInputLayout codePageRusInputLayout,
      final TextView codePageText, final AppCompatAutoCompleteTextView connectionTypeAutoComplete,
      final TextInputLayout connectionTypeInputLayout,
      final AppCompatAutoCompleteTextView encodingAutoComplete,
      final TextInputLayout encodingInputLayout, final ImageButton ibBack,
      final AppCompatAutoCompleteTextView paperSizeAutoComplete,
      final TextInputLayout paperSizeInputLayout,
      final AppCompatAutoCompleteTextView printersAutoComplete,
      final TextInputLayout printersInputLayout, final TextInputEditText scrollingLinesEditText,
      final TextInputLayout scrollingLinesInputLayouts,
      final SwitchView svIsCanceledChineseMode, final SwitchView svLineSpacing,
      final SwitchView svPruningPrinters, final TextView tvPrinterSettings, final View vDivider1,
      final View vDivider2) {
    this.rootView = rootView;
    this.connectionTypeBarrier = connectionTypeBarrier;
    this.encodingBarrier = encodingBarrier;
    this.titleBarrier = titleBarrier;
    this.codePageKazEditText = codePageKazEditText;
    this.codePageKazInputLayout = codePageKazInputLayout;
    this.codePageRusEditText = codePageRusEditText;
    this.codePageRusInputLayout = codePageRusInputLayout;
    this.codePageText = codePageText;
    this.connectionTypeAutoComplete = connectionTypeAutoComplete;
    this.connectionTypeInputLayout = connectionTypeInputLayout;
    this.encodingAutoComplete = encodingAutoComplete;
    this.encodingInputLayout = encodingInputLayout;
    this.ibBack = ibBack;
    this.paperSizeAutoComplete = paperSizeAutoComplete;
    this.paperSizeInputLayout = paperSizeInputLayout;
    this.printersAutoComplete = printersAutoComplete;
    this.printersInputLayout = printersInputLayout;
    this.scrollingLinesEditText = scrollingLinesEditText;
    this.scrollingLinesInputLayouts = scrollingLinesInputLayouts;
    this.svIsCanceledChineseMode = svIsCanceledChineseMode;
    this.svLineSpacing = svLineSpacing;
    this.svPruningPrinters = svPruningPrinters;
    this.tvPrinterSettings = tvPrinterSettings;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterSettingsReceiptBinding bind(@NonNull final View rootView) {
    // Set just before each required lookup and left untouched for the optional ones, so at the
    // throw it names the required view whose check failed.
    int id;
    missingId: {
      // Optional views are bound without a null check
      final Barrier connectionTypeBarrier = ViewBindings.findChildViewById(rootView, R.id.b_connection_type);
      final Barrier encodingBarrier = ViewBindings.findChildViewById(rootView, R.id.b_encoding);
      final Barrier titleBarrier = ViewBindings.findChildViewById(rootView, R.id.b_title_1);
      // Required lookups start here with the code page fields. The three barrier lookups above
      // leave id untouched, so an error can never report a barrier.
      id = R.id.codePageKazTextInputEditText;
      final TextInputEditText codePageKazEditText = ViewBindings.findChildViewById(rootView, id);
      if (codePageKazEditText != null) {
        id = R.id.codePageKazTextInputLayout;
        final TextInputLayout codePageKazInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (codePageKazInputLayout != null) {
          id = R.id.codePageRusTextInputEditText;
          final TextInputEditText codePageRusEditText = ViewBindings.findChildViewById(rootView, id);
          if (codePageRusEditText != null) {
            id = R.id.codePageRusTextInputLayout;
            final TextInputLayout codePageRusInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (codePageRusInputLayout != null) {
              // codePageTextView is checked after both code page input pairs, so it is reported
              // only when those four views are present.
              id = R.id.codePageTextView;
              final TextView codePageText = ViewBindings.findChildViewById(rootView, id);
              if (codePageText != null) {
                id = R.id.connectionTypeAutoCompleteTextView;
                final AppCompatAutoCompleteTextView connectionTypeAutoComplete = ViewBindings.findChildViewById(rootView, id);
                if (connectionTypeAutoComplete != null) {
                  id = R.id.connectionTypeTextInputLayout;
                  final TextInputLayout connectionTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
                  if (connectionTypeInputLayout != null) {
                    id = R.id.encodingAutoCompleteTextView;
                    final AppCompatAutoCompleteTextView encodingAutoComplete = ViewBindings.findChildViewById(rootView, id);
                    if (encodingAutoComplete != null) {
                      id = R.id.encodingTextInputLayout;
                      final TextInputLayout encodingInputLayout = ViewBindings.findChildViewById(rootView, id);
                      if (encodingInputLayout != null) {
                        // ib_back is looked up between required checks without a check of its own,
                        // so its absence neither stops binding nor changes id.
                        final ImageButton ibBack = ViewBindings.findChildViewById(rootView, R.id.ib_back);
                        id = R.id.paperSizeAutoCompleteTextView;
                        final AppCompatAutoCompleteTextView paperSizeAutoComplete = ViewBindings.findChildViewById(rootView, id);
                        if (paperSizeAutoComplete != null) {
                          id = R.id.paperSizeTextInputLayout;
                          final TextInputLayout paperSizeInputLayout = ViewBindings.findChildViewById(rootView, id);
                          if (paperSizeInputLayout != null) {
                            id = R.id.printersAutoCompleteTextView;
                            final AppCompatAutoCompleteTextView printersAutoComplete = ViewBindings.findChildViewById(rootView, id);
                            if (printersAutoComplete != null) {
                              id = R.id.printersTextInputLayout;
                              final TextInputLayout printersInputLayout = ViewBindings.findChildViewById(rootView, id);
                              if (printersInputLayout != null) {
                                id = R.id.scrollingLinesTextInputEditText;
                                final TextInputEditText scrollingLinesEditText = ViewBindings.findChildViewById(rootView, id);
                                if (scrollingLinesEditText != null) {
                                  id = R.id.scrollingLinesTextInputLayouts;
                                  final TextInputLayout scrollingLinesInputLayouts = ViewBindings.findChildViewById(rootView, id);
                                  if (scrollingLinesInputLayouts != null) {
                                    // The three SwitchView toggles are required, unlike the back
                                    // button and the heading looked up around them.
                                    id = R.id.sv_is_canceled_chinese_mode;
                                    final SwitchView svIsCanceledChineseMode = ViewBindings.findChildViewById(rootView, id);
                                    if (svIsCanceledChineseMode != null) {
                                      id = R.id.sv_line_spacing;
                                      final SwitchView svLineSpacing = ViewBindings.findChildViewById(rootView, id);
                                      if (svLineSpacing != null) {
                                        id = R.id.sv_pruning_printer;
                                        final SwitchView svPruningPrinters = ViewBindings.findChildViewById(rootView, id);
                                        if (svPruningPrinters != null) {
                                          // tv_printer_settings is optional; a layout without it
                                          // still binds and leaves tvPrinterSettings null.
                                          final TextView tvPrinterSettings = ViewBindings.findChildViewById(rootView, R.id.tv_printer_settings);
                                          // The two dividers are the last required views, so a
                                          // layout that omits only them fails after every other
                                          // lookup has run.
                                          id = R.id.v_divider_1;
                                          final View vDivider1 = ViewBindings.findChildViewById(rootView, id);
                                          if (vDivider1 != null) {
                                            id = R.id.v_divider_2;
                                            final View vDivider2 = ViewBindings.findChildViewById(rootView, id);
                                            if (vDivider2 != null) {
                                              // Arguments follow the constructor's order, and the
                                              // five optional references may be null here.
                                              return new FragmentPrinterSettingsReceiptBinding((NestedScrollView) rootView, connectionTypeBarrier, encodingBarrier, titleBarrier, codePageKazEditText, codePageKazInputLayout, codePageRusEditText, codePageRusInputLayout, codePageText, connectionTypeAutoComplete, connectionTypeInputLayout, encodingAutoComplete, encodingInputLayout, ibBack, paperSizeAutoComplete, paperSizeInputLayout, printersAutoComplete, printersInputLayout, scrollingLinesEditText, scrollingLinesInputLayouts, svIsCanceledChineseMode, svLineSpacing, svPruningPrinters, tvPrinterSettings, vDivider1, vDivider2);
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
          }
        }
      }
    }
    // Reached when any required check fails. For example, with v_divider_2 absent, every earlier
    // check passes, id holds R.id.v_divider_2, and getResourceName yields its name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
