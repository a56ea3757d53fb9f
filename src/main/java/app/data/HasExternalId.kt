/*
 * Marks types that expose a read-only string externalId.
 */
package app.data

interface HasExternalId {
    val externalId: String
}
