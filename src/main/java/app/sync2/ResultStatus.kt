/*
 * Outcome of sending one item, carried by ItemState.ItemResult.
 */
package app.sync2

enum class ResultStatus {
    OK,
    ERROR,
}
