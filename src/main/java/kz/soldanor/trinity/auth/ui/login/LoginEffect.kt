/*
 * Lists the one-shot commands LoginViewModel sends to LoginActivity. Each screen effect also
 * carries whether its fragment goes on the back stack.
 */
package kz.soldanor.trinity.auth.ui.login

sealed class LoginEffect {

    object ShowServiceModeScreen : LoginEffect()

    data class ShowDemoScreen(val shouldAddToBackStack: Boolean) : LoginEffect()

    data class ShowLoginScreen(val shouldAddToBackStack: Boolean) : LoginEffect()

    data class ShowMessage(val resId: Int) : LoginEffect()

    object ShowServiceModeDialog : LoginEffect()

    object ShowLogsScreen : LoginEffect()
}
