/*
 * Supplies the FactsDao that the facts repository fetches on each call.
 */
package app.data.facts

interface FactsDaoProvider {
    fun getFactsDao(): FactsDao
}
