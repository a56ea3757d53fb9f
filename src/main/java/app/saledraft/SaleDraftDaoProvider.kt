/*
 * Hands out the SaleDraftDao; SaleDraftRepository asks for it anew on every call.
 */
package app.saledraft

interface SaleDraftDaoProvider {
    fun getSaleDraftDao(): SaleDraftDao
}
