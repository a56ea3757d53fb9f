package presentation

/**
 * Tells the view whether to show a layout, with an optional model to edit.
 */
data class ToggleModelLayout<out Model>(
    val showLayout: Boolean,
    val model: Model? = null
)
