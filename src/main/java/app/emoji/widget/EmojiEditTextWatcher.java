/*
 * Runs emoji processing over an EditText's text as the user types, and processes the whole text
 * again when processing is re-enabled or emoji data finishes loading. onTextChanged handles each
 * edit: with data ready it processes only the inserted range, and while loading it registers a
 * lazily created callback whose onInitialized calls refreshEmojiText. refreshEmojiText saves the
 * selection, processes the full Editable and then restores the selection. The enabled flag, read
 * by shouldSkipProcessing and changed by setEnabled, gates all of this.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * TextWatcher that processes emojis in an EditText as its text changes.
 */
final class EmojiEditTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * When false, edits are skipped until EmojiCompat reports it is configured; when true, that
     * configured check is not made at all.
     */
    private final boolean honorLoadState;

    /**
     * Passed unchanged to EmojiCompat.process as its replace strategy on every edit.
     */
    private int replaceStrategy = 0;
    /**
     * Integer.MAX_VALUE puts no practical cap on how many emojis one process call may handle.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;
    private boolean enabled = true;
    private androidx.emoji2.text.EmojiCompat.InitCallback initCallback;
    EmojiEditTextWatcher(EditText editText, boolean honorLoadState) {
        this.editText = editText;
        this.honorLoadState = honorLoadState;
    }

    /**
     * Created once and reused, so repeated registrations pass the same object and setEnabled can
     * unregister exactly that object.
     */
    private androidx.emoji2.text.EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new WeakInitCallback(editText);
        }
        return initCallback;
    }

    /**
     * A null EditText, which happens once the weak reference in WeakInitCallback is cleared, or a
     * detached view makes this do nothing.
     */
    static void refreshEmojiText(EditText editText, int emojiLoadState) {
        // load state 1: emoji data is ready
        if (emojiLoadState == 1 && editText != null && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);
            androidx.emoji2.text.EmojiCompat.get().process(editable);
            // The selection was read before processing so the cursor can be put back where it was
            // after the spans change.
            SelectionHelper.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    private boolean shouldSkipProcessing() {
        return (!enabled || (!honorLoadState && !androidx.emoji2.text.EmojiCompat.isConfigured()));
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            // Drops any pending init callback so a load finishing later does not trigger a second
            // refresh after the toggle.
            if (initCallback != null) {
                androidx.emoji2.text.EmojiCompat.get().unregisterInitCallback(initCallback);
            }
            this.enabled = enabled;
            if (enabled) {
                // process emojis that are already in the Editable
                refreshEmojiText(this.editText, androidx.emoji2.text.EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        // Only edits that do not shrink the text are processed, so deletions (before > after) are
        // ignored. Example: typing one character gives before 0 and after 1, so only start to
        // start + 1 is processed.
        if (!editText.isInEditMode() && !shouldSkipProcessing() && before <= after && charSequence instanceof Spannable) {
            final int emojiLoadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
            // Load states other than 0, 1 and 3 reach default and the edit is left unprocessed.
            switch (emojiLoadState) {
                case 0:
                case 3:
                    // not loaded yet: process once initialization finishes
                    androidx.emoji2.text.EmojiCompat.get().registerInitCallback(getInitCallback());
                    break;
                case 1:
                    androidx.emoji2.text.EmojiCompat.get().process((Spannable)
                            charSequence, start, start + after, maxEmojiCount, replaceStrategy);
                    break;
                default:
                    // nothing
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // do nothing
    }

    private static class WeakInitCallback extends androidx.emoji2.text.EmojiCompat.InitCallback {
        private final Reference<EditText> editTextRef;

        /**
         * Holds the view weakly so a pending callback does not keep the EditText alive.
         */
        WeakInitCallback(EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // State 1 is passed directly because this runs only once initialization has completed.
            refreshEmojiText(editTextRef.get(), 1);
        }
    }
}
