/*
 * Holds references to the views of a printer settings screen whose root is a NestedScrollView.
 * bind looks up each view under the root by ID, requiring sixteen and treating five as optional.
 * It then casts the root and passes everything to the private constructor, which stores the views
 * in final fields. The first required view found missing stops binding with a NullPointerException
 * that names its resource. A returned binding therefore has every NonNull field set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.settings.ui.widget.SwitchView;

/**
 * The fields are declared in a different order from the constructor parameters and bind's
 * arguments. For wiring, only the constructor's parameter order matters.
 */
public final class PrinterSettingsBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView to match getRoot's narrowed return type, so callers can use
     * scrolling methods without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Fetched from ib_back with no check, so it is null whenever the layout has no such view.
     */
    @Nullable
    public final ImageButton backButton;

    @NonNull
    public final TextView codePageTextView;

    /**
     * The two code-page edit texts and their layouts are the first four required lookups. A layout
     * missing any of them fails before any other view is checked.
     */
    @NonNull
    public final TextInputEditText codePageKazEditText;

    @NonNull
    public final TextInputEditText codePageRusEditText;

    @NonNull
    public final TextInputLayout codePageRusLayout;

    @NonNull
    public final TextInputLayout codePageKazLayout;

    @NonNull
    public final TextInputLayout encodingLayout;

    @NonNull
    public final TextInputEditText scrollingLinesEditText;

    @NonNull
    public final TextInputLayout connectionTypeLayout;

    @NonNull
    public final TextInputLayout printersLayout;

    /**
     * The four AppCompatAutoCompleteTextView fields (connection type, printers, paper size and
     * encoding) are each paired with a TextInputLayout. Both halves of every pair are required.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView connectionTypeView;

    @NonNull
    public final AppCompatAutoCompleteTextView printersView;

    @NonNull
    public final TextInputLayout scrollingLinesLayout;

    @NonNull
    public final TextInputLayout paperSizeLayout;

    @NonNull
    public final AppCompatAutoCompleteTextView paperSizeView;

    @NonNull
    public final AppCompatAutoCompleteTextView encodingView;

    /**
     * All three barriers are optional and fetched before any required check, so their absence
     * never causes an error.
     */
    @Nullable
    public final Barrier connectionTypeBarrier;

    @Nullable
    public final Barrier encodingBarrier;

    @Nullable
    public final Barrier titleBarrier;

    /**
     * A custom SwitchView and the last required lookup. A missing sv_pruning_printer is reported
     * only after every other required view has been found.
     */
    @NonNull
    public final SwitchView pruningSwitch;

    /**
     * Looked up only after every required check has passed, just before construction, so it never
     * affects the error path.
     */
    @Nullable
    public final TextView printerSettingsTitle;

    /**
     * The three barriers come right after the root, and backButton sits between the encoding pair
     * and the paper-size pair. Many parameters share a type: seven TextInputLayout, four
     * AppCompatAutoCompleteTextView, three TextInputEditText, three Barrier and two TextView. A
     * misordered argument in bind would compile but would wire the wrong view.
     */
    private PrinterSettingsBinding(@NonNull NestedScrollView rootView, @Nullable Barrier connectionTypeBarrier,
            @Nullable Barrier encodingBarrier, @Nullable Barrier titleBarrier,
            @NonNull TextInputEditText codePageKazEditText, @NonNull TextInputLayout codePageKazLayout,
            @NonNull TextInputEditText codePageRusEditText, @NonNull TextInputLayout codePageRusLayout,
            @NonNull TextView codePageTextView, @NonNull AppCompatAutoCompleteTextView connectionTypeView,
            @NonNull TextInputLayout connectionTypeLayout, @NonNull AppCompatAutoCompleteTextView encodingView,
            @NonNull TextInputLayout encodingLayout, @Nullable ImageButton backButton,
            @NonNull AppCompatAutoCompleteTextView paperSizeView, @NonNull TextInputLayout paperSizeLayout,
            @NonNull AppCompatAutoCompleteTextView printersView, @NonNull TextInputLayout printersLayout,
            @NonNull TextInputEditText scrollingLinesEditText, @NonNull TextInputLayout scrollingLinesLayout,
            @NonNull SwitchView pruningSwitch, @Nullable TextView printerSettingsTitle) {
        // Stores without checking; every NonNull argument has already been null-checked in bind.
        this.rootView = rootView;
        this.connectionTypeBarrier = connectionTypeBarrier;
        this.encodingBarrier = encodingBarrier;
        this.titleBarrier = titleBarrier;
        this.codePageKazEditText = codePageKazEditText;
        this.codePageKazLayout = codePageKazLayout;
        this.codePageRusEditText = codePageRusEditText;
        this.codePageRusLayout = codePageRusLayout;
        this.codePageTextView = codePageTextView;
        this.connectionTypeView = connectionTypeView;
        this.connectionTypeLayout = connectionTypeLayout;
        this.encodingView = encodingView;
        this.encodingLayout = encodingLayout;
        this.backButton = backButton;
        this.paperSizeView = paperSizeView;
        this.paperSizeLayout = paperSizeLayout;
        this.printersView = printersView;
        this.printersLayout = printersLayout;
        this.scrollingLinesEditText = scrollingLinesEditText;
        this.scrollingLinesLayout = scrollingLinesLayout;
        this.pruningSwitch = pruningSwitch;
        this.printerSettingsTitle = printerSettingsTitle;
    }

    /**
     * The return type is narrowed from View to NestedScrollView, which Java allows in an override.
     * It returns the root that bind cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Accepts any View, but the success path casts it to NestedScrollView. A root of another type
     * passes every lookup and then throws ClassCastException at construction. The error path calls
     * getResources on the uncast root, so reporting a missing view never depends on the root's
     * type.
     */
    @NonNull
    public static PrinterSettingsBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest required lookup only; the optional lookups use inline IDs and
        // leave it unchanged.
        int id;
        // Fetching the barriers before the first required check keeps them outside the nesting. A
        // null barrier simply reaches the constructor as null.
        Barrier connectionTypeBarrier = ViewBindings.findChildViewById(rootView, R.id.b_connection_type);
        Barrier encodingBarrier = ViewBindings.findChildViewById(rootView, R.id.b_encoding);
        Barrier titleBarrier = ViewBindings.findChildViewById(rootView, R.id.b_title_1);
        // The first required lookup. If codePageKazTextInputEditText is missing, nothing else is
        // checked and the error names this ID.
        id = R.id.codePageKazTextInputEditText;
        TextInputEditText codePageKazEditText = ViewBindings.findChildViewById(rootView, id);
        if (codePageKazEditText != null) {
            id = R.id.codePageKazTextInputLayout;
            TextInputLayout codePageKazLayout = ViewBindings.findChildViewById(rootView, id);
            if (codePageKazLayout != null) {
                id = R.id.codePageRusTextInputEditText;
                TextInputEditText codePageRusEditText = ViewBindings.findChildViewById(rootView, id);
                if (codePageRusEditText != null) {
                    id = R.id.codePageRusTextInputLayout;
                    TextInputLayout codePageRusLayout = ViewBindings.findChildViewById(rootView, id);
                    if (codePageRusLayout != null) {
                        id = R.id.codePageTextView;
                        TextView codePageTextView = ViewBindings.findChildViewById(rootView, id);
                        if (codePageTextView != null) {
                            id = R.id.connectionTypeAutoCompleteTextView;
                            AppCompatAutoCompleteTextView connectionTypeView = ViewBindings.findChildViewById(rootView, id);
                            if (connectionTypeView != null) {
                                id = R.id.connectionTypeTextInputLayout;
                                TextInputLayout connectionTypeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (connectionTypeLayout != null) {
                                    id = R.id.encodingAutoCompleteTextView;
                                    AppCompatAutoCompleteTextView encodingView = ViewBindings.findChildViewById(rootView, id);
                                    if (encodingView != null) {
                                        id = R.id.encodingTextInputLayout;
                                        TextInputLayout encodingLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (encodingLayout != null) {
                                            // An optional lookup in the middle of the chain. id
                                            // still holds R.id.encodingTextInputLayout here and is
                                            // overwritten by the paper-size lookup that follows.
                                            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.ib_back);
                                            id = R.id.paperSizeAutoCompleteTextView;
                                            AppCompatAutoCompleteTextView paperSizeView = ViewBindings.findChildViewById(rootView, id);
                                            if (paperSizeView != null) {
                                                id = R.id.paperSizeTextInputLayout;
                                                TextInputLayout paperSizeLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (paperSizeLayout != null) {
                                                    id = R.id.printersAutoCompleteTextView;
                                                    AppCompatAutoCompleteTextView printersView = ViewBindings.findChildViewById(rootView, id);
                                                    if (printersView != null) {
                                                        id = R.id.printersTextInputLayout;
                                                        TextInputLayout printersLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (printersLayout != null) {
                                                            id = R.id.scrollingLinesTextInputEditText;
                                                            TextInputEditText scrollingLinesEditText = ViewBindings.findChildViewById(rootView, id);
                                                            if (scrollingLinesEditText != null) {
                                                                id = R.id.scrollingLinesTextInputLayouts;
                                                                TextInputLayout scrollingLinesLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollingLinesLayout != null) {
                                                                    id = R.id.sv_pruning_printer;
                                                                    SwitchView pruningSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pruningSwitch != null) {
                                                                        TextView printerSettingsTitle = ViewBindings.findChildViewById(rootView, R.id.tv_printer_settings);
                                                                        // The cast happens only on the success path. The
                                                                        // arguments must follow the constructor's parameter
                                                                        // order, not the order of the field declarations.
                                                                        return new PrinterSettingsBinding((NestedScrollView) rootView,
                                                                                connectionTypeBarrier, encodingBarrier, titleBarrier,
                                                                                codePageKazEditText, codePageKazLayout, codePageRusEditText,
                                                                                codePageRusLayout, codePageTextView, connectionTypeView,
                                                                                connectionTypeLayout, encodingView, encodingLayout, backButton,
                                                                                paperSizeView, paperSizeLayout, printersView, printersLayout,
                                                                                scrollingLinesEditText, scrollingLinesLayout, pruningSwitch,
                                                                                printerSettingsTitle);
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
        // Example: every view through printersTextInputLayout exists but
        // scrollingLinesTextInputEditText does not. id then equals
        // R.id.scrollingLinesTextInputEditText when the nesting unwinds, and getResourceName turns
        // it into the full name that ends the message. If several required views are missing, only
        // the earliest in this lookup order is named.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
