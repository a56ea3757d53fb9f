/*
 * Stand-in for Google Smart Lock for Passwords (the Play services Credentials API), which the
 * login screen uses to fill in and save e-mail/password pairs. That service is not available to
 * this build, so this stand-in keeps the saved pair in memory, one per device (application), and
 * offers it back when asked; with nothing saved it answers nothing.
 */
package app.auth.di

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.WeakHashMap

/**
 * Credential helper of the login screen: asks for saved credentials when the screen starts,
 * saves them after a login with "remember me", and receives the results of the system dialogs
 * it starts (request code 1: pick a credential, 2: save one) as AuthEvent values on state.
 */
class SmartLockViewModel(context: Context) {

    private val device = context.applicationContext

    private val mutableState = MutableLiveData<AuthEvent>()
    val state: LiveData<AuthEvent> = mutableState

    /** Offers the saved credential to fill in, without signing in by itself; none saved, no event. */
    fun requestCredentials() {
        val credential = synchronized(saved) { saved[device] } ?: return
        mutableState.value = AuthEvent.ReceiveCredential(credential, autoSignIn = false)
    }

    /** Saves the pair at once, as the service does when no confirmation dialog is needed. */
    fun saveCredential(id: String, password: String) {
        synchronized(saved) { saved[device] = AuthEvent.Credential(id, password) }
    }

    /** No system dialog is ever started, so no result arrives here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    private companion object {
        val saved = WeakHashMap<Context, AuthEvent.Credential>()
    }
}
