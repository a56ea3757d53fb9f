package semantics

/**
 * A custom accessibility action with a label.
 */
class CustomAccessibilityAction {
    /**
     * Label of the action.
     */
    var label: String? = null
        private set

    /**
     * Function that performs the action.
     */
    var action: (() -> Boolean)? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomAccessibilityAction) return false

        if (label != other.label) return false
        // Actions match only if their function objects are equal, which for lambdas usually means
        // the same instance.
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=$label, action=$action)"
    }
}
