/*
 * Decorates another TransformationMethod so text shown by a view first goes through the wrapped
 * transformation, then through emoji processing when emoji data is ready. In edit mode the text is
 * returned untouched, and focus changes are forwarded to the wrapped method when one exists.
 */
package app.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Transformation method that wraps the passed TransformationMethod
 * and processes emojis in its result.
 */
class EmojiTransformationMethod implements TransformationMethod {
    private final TransformationMethod wrapped;
    EmojiTransformationMethod(TransformationMethod method) {
        wrapped = method;
    }

    /**
     * @return the wrapped transformation method
     */
    public TransformationMethod getWrapped() {
        return wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence sequence, View view) {
        if (view.isInEditMode()) {
            return sequence;
        }

        // With no wrapped method, the original text goes straight to emoji processing.
        if (wrapped != null) {
            sequence = wrapped.getTransformation(sequence, view);
        }

        // load state 1: emoji data is ready
        if (sequence != null && (androidx.emoji2.text.EmojiCompat.get().getLoadState() == 1)) {
            // A null result from the wrapped method is returned as null without processing.
            sequence = androidx.emoji2.text.EmojiCompat.get().process(sequence);
        }

        return sequence;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sequence, boolean b, int i,
            Rect rect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sequence, b, i, rect);
        }
    }
}
