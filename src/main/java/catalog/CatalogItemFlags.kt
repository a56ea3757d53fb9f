/*
 * Declares three boolean states a catalog item reports: selected, visible and enabled.
 */
package catalog

interface CatalogItemFlags {

    fun isSelected(): Boolean
    fun isVisible(): Boolean
    fun isEnabled(): Boolean
}
