/*
 * Declares the suspending remote call that sends a password-reset email to an address.
 */
package account2

interface AccountRemoteGateway {
    suspend fun sendResetEmail(email: String)
}
