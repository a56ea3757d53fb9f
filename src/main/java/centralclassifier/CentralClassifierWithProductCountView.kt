/*
 * Pairs a classifier entity with a product count.
 */
package centralclassifier

data class CentralClassifierWithProductCountView(
    val centralClassifierEntity: CentralClassifierEntity,

    val productCount: Int
) {
    companion object
}
