package app.core

import kz.soldanor.trinity.R

/**
 * Styleable of NumpadView. NumpadView reads it by index; see the order in res/values/attrs.xml.
 */
object StyleableIds {
    val numpadAttrs: IntArray = R.styleable.NumpadView
}
