package app.emoji.widget;

import android.text.Selection;
import android.text.Spannable;

/**
 * Puts a selection captured before an edit back on the text. A negative bound means that side
 * had no selection and is left out.
 */
final class SelectionHelper {

    private SelectionHelper() {
    }

    static void updateSelection(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }
}
