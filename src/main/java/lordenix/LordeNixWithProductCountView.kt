package lordenix

data class LordeNixWithProductCountView(
    val lordeNixEntity: LordeNixEntity,

    val productCount: Int
) {
    /**
     * Empty companion object so extension functions can be declared on it.
     */
    companion object
}
