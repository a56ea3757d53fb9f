package semantics

/**
 * An accessibility action with a label.
 *
 * @param label The label of the action.
 * @param action The function that performs the action.
 */
data class AccessibilityAction<T : Function<Boolean>>(
    val label: String?,
    val action: T?
)
