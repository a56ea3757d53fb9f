/*
 * Declares one suspending entry point that runs the given block; implementations decide what
 * surrounds it.
 */
package app.debt.search

interface TransactionRunner {

    suspend fun runSuspended(block: suspend () -> Unit)
}
