/*
 * Declares two read-only boolean flags, isReady and isEnabled, for implementers to supply.
 */
package posting4

interface PostingFeature {

    val isReady: Boolean

    val isEnabled: Boolean

}
