/*
 * Part of the stand-in for Google Smart Lock for Passwords (see SmartLockViewModel): the events
 * the credential helper sends to the login screen.
 */
package app.auth.di

import android.content.IntentSender
import androidx.annotation.StringRes

sealed class AuthEvent {
    /** A system dialog to start; its result goes back to the helper under requestCode. */
    data class StartIntent(val requestCode: Int, val intentSender: IntentSender) : AuthEvent()

    /** A saved credential (null when none was chosen); autoSignIn logs in without a tap. */
    data class ReceiveCredential(val credential: Credential?, val autoSignIn: Boolean) : AuthEvent()

    data class ShowToast(@StringRes val messageResId: Int) : AuthEvent()

    /** A saved e-mail/password pair. */
    data class Credential(val id: String, val password: String?)
}
