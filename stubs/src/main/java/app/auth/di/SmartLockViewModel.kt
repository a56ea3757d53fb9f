/*
 * Stand-in for Google Smart Lock for Passwords (the Play services Credentials API), which the
 * login screen uses to fill in and save e-mail/password pairs. That service is not available to
 * this build, so this stand-in reports that no credentials are saved and keeps nothing.
 */
package app.auth.di

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Credential helper of the login screen: asks for saved credentials when the screen starts,
 * saves them after a login with "remember me", and receives the results of the system dialogs
 * it starts (request code 1: pick a credential, 2: save one) as AuthEvent values on state.
 */
class SmartLockViewModel(@Suppress("UNUSED_PARAMETER") context: Context) {

    private val mutableState = MutableLiveData<AuthEvent>()
    val state: LiveData<AuthEvent> = mutableState

    /** No credentials are saved, so there is nothing to offer and no event is sent. */
    fun requestCredentials() = Unit

    /** There is no credential store to save to; the pair is dropped. */
    fun saveCredential(id: String, password: String) = Unit

    /** No system dialog is ever started, so no result arrives here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
