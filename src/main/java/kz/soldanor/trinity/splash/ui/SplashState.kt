/*
 * The steps SplashViewModel can ask SplashActivity to take. The activity's exhaustive when maps
 * each one to a screen launch, an error display or finishing, so a new case must be handled there.
 */
package kz.soldanor.trinity.splash.ui

import androidx.annotation.StringRes
import app.data.ErrorMessage

sealed class SplashState {
    object Proceed : SplashState()
    object Logout : SplashState()
    object ShowOutletSelection : SplashState()
    data class ShowBindDeviceScreen(val isSingleOutlet: Boolean) : SplashState()
    object ProxyHandling : SplashState()
    object ServiceMode : SplashState()

    data class OnLoginError(val errorMessage: ErrorMessage) : SplashState()

    object CloseScreen : SplashState()

    data class ShowError(@StringRes val messageResId: Int) : SplashState()

    object RequestStoragePermission : SplashState()
}
