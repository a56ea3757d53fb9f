/*
 * Dialog fragment base that applies a no-title style with the given theme and, when a layout id is
 * given, inflates that layout as the content.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialogFragment
import kz.soldanor.trinity.R

open class BaseDialogFragment(
    @LayoutRes private val layoutResId: Int = 0,
    @StyleRes private val styleResId: Int = R.style.DialogStyle
) : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built; calling it later does not affect
        // the dialog.
        setStyle(STYLE_NO_TITLE, styleResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layoutResId of 0 means no layout, so the superclass decides the view.
        return if (layoutResId != 0) {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            inflater.inflate(layoutResId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }
}
