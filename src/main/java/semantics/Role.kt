package semantics

/**
 * The type of a user interface element.
 */
@kotlin.jvm.JvmInline
value class Role private constructor(private val value: Int) {
    /**
     * Each role wraps a distinct Int from 0 to 6, and the private constructor means only these
     * constants exist.
     */
    companion object {
        /**
         * This element can be pressed like a standard button.
         */
        val Button: Role = Role(0)

        /**
         * This element is a checkbox.
         */
        val Checkbox: Role = Role(1)

        /**
         * This element is a switch.
         */
        val Switch: Role = Role(2)

        /**
         * This element is a radio button.
         */
        val RadioButton: Role = Role(3)

        /**
         * This element is a tab.
         */
        val Tab: Role = Role(4)

        /**
         * This element represents an image.
         */
        val Image: Role = Role(5)

        /**
         * This element is a dropdown list.
         */
        val DropdownList: Role = Role(6)
    }

    override fun toString(): String {
        // Matching compares the wrapped Int, so a new role needs a branch here or it prints
        // Unknown.
        return when (this) {
            Button -> "Button"
            Checkbox -> "Checkbox"
            Switch -> "Switch"
            RadioButton -> "RadioButton"
            Tab -> "Tab"
            Image -> "Image"
            DropdownList -> "DropdownList"
            else -> "Unknown"
        }
    }
}
