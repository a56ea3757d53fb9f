package styles

/**
 * Attributes ProgressStateView reads from its layout tag: the label shown under the progress
 * indicator, given as android:text. textAttr is the index of that attribute in stateAttrs.
 */
object ProgressStateStyleable {
    val stateAttrs: IntArray = intArrayOf(android.R.attr.text)

    const val textAttr: Int = 0
}
