/*
 * Enum of short codes; its only entry, ANOTHER, carries "000000".
 */
package app.catalog.mapping

enum class ShortCodeEnum(val shortCode: String?) {
    ANOTHER("000000");
}
