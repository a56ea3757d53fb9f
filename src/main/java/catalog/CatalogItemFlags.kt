package catalog

/**
 * Three independent read-only flags, each supplied separately by the implementing class.
 */
interface CatalogItemFlags {

    val isSelected: Boolean
    val isVisible: Boolean
    val isEnabled: Boolean
}
