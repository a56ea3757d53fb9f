/*
 * Decides what the login activity shows by pushing LoginEffect values into a channel that the
 * activity reads as a flow. Construction turns auto-login off and queues the initial screen. Menu
 * selections and the service-mode confirmation queue further effects.
 */
package kz.soldanor.trinity.auth.ui.login

import android.content.Context
import app.base.BaseViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.R
import kotlinx.coroutines.channels.Channel
import app.util2.DatabaseDirs
import app.util.AppPreferences

class LoginViewModel(preferences: AppPreferences) : BaseViewModel() {

    /**
     * trySend never suspends and fails silently only if the buffer is full. receiveAsFlow delivers
     * each effect to a single collector.
     */
    private val events = Channel<LoginEffect>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    init {
        preferences.setAutoLogin(false)
        events.trySend(
            if (preferences.isLoggedIn) LoginEffect.ShowDemoScreen(shouldAddToBackStack = false)
            else LoginEffect.ShowLoginScreen(shouldAddToBackStack = false)
        )
    }

    private fun checkDatabaseFiles(context: Context) {
        val files = DatabaseDirs.getDatabaseDir(context).listFiles()
        // listFiles returns null when the directory is missing or unreadable, and this is treated
        // like an empty directory.
        if (files.isNullOrEmpty()) {
            events.trySend(LoginEffect.ShowMessage(R.string.no_databse_files))
        } else {
            events.trySend(LoginEffect.ShowServiceModeDialog)
        }
    }

    fun onMenuItemSelected(id: Int, context: Context) {
        when (id) {
            R.id.service_mode -> checkDatabaseFiles(context)
            R.id.submit_logs -> events.trySend(LoginEffect.ShowLogsScreen)
        }
    }

    fun onServiceModeConfirmed() {
        events.trySend(LoginEffect.ShowServiceModeScreen)
    }
}
