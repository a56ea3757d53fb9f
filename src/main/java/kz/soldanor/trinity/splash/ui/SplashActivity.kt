/*
 * Entry screen that routes the app's startup flow. SplashViewModel decides each step and publishes
 * it as a SplashState, and the activity turns each state into launching another screen, showing an
 * error dialog or finishing. Each launched screen's result is passed back to a matching view-model
 * method, which can emit the next state, so control moves back and forth between the view model
 * and the screens. The flow starts with checkAndroidVersion, called once the state observer is
 * attached.
 */
package kz.soldanor.trinity.splash.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.activity.contracts.BindDeviceContract
import app.activity.contracts.LoginContract
import app.activity.contracts.MainContract
import app.activity.contracts.SelectOutletContract
import app.activity.contracts.ServiceModeContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.soldanor.trinity.R
import app.data.ErrorMessage
import observer2.FunctionObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import pelnelin.ServerContract
import app.util.showErrorMessage

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    private val viewModel by viewModel<SplashViewModel>()

    /**
     * Result launchers are created as property initializers, so they are registered during
     * construction and before the activity starts, as the Activity Result API requires. Each one
     * forwards its screen's result to a single view-model method.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        viewModel.onStoragePermissionResult(it, this)
    }

    private val successLauncher = registerForActivityResult(LoginContract()) { isSuccess ->
        viewModel.onLoginCompleted(isSuccess)
    }

    private val proxyLauncher = registerForActivityResult(ServerContract()) { viewModel.toggleProgress(it) }

    private val outletLauncher = registerForActivityResult(SelectOutletContract()) { result ->
        viewModel.onBindDataReceived(result)
    }

    private val bindDeviceLauncher = registerForActivityResult(BindDeviceContract()) { isSuccess ->
        viewModel.onSetupFinished(isSuccess)
    }

    private val logoutLauncher = registerForActivityResult(MainContract()) { isLogout ->
        viewModel.toggleProgressVisibility(isLogout)
    }

    private val serviceModeLauncher = registerForActivityResult(ServiceModeContract()) {
        viewModel.onRequirementsChecked(it)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewModel.state.observe(this, FunctionObserver { state ->

            fun ErrorMessage.doOnOkLogin(): Unit = showErrorMessage(
                this@SplashActivity,
                this,
            ).run { successLauncher.launch(Unit) }

            // The dialog cannot be cancelled by back or an outside touch, so OK is the way out.
            // Dismissing it finishes the activity.
            fun SplashState.ShowError.doOnOkFinaly() {
                MaterialAlertDialogBuilder(
                    this@SplashActivity,
                    R.style.AppTheme_Dialog_Alert,
                )
                    .setCancelable(false)
                    .setTitle(R.string.error)
                    .setMessage(messageResId)
                    .setOnDismissListener { finish() }
                    .setPositiveButton(R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            when (state) {
                is SplashState.ShowOutletSelection -> outletLauncher.launch(Unit)
                is SplashState.RequestStoragePermission -> permissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                is SplashState.Proceed -> successLauncher.launch(Unit)
                is SplashState.ShowBindDeviceScreen -> bindDeviceLauncher.launch(state.isSingleOutlet)
                is SplashState.ProxyHandling -> proxyLauncher.launch(Unit)
                is SplashState.ShowError -> state.doOnOkFinaly()
                is SplashState.OnLoginError -> state.errorMessage.doOnOkLogin()
                is SplashState.Logout -> logoutLauncher.launch(Unit)
                is SplashState.ServiceMode -> serviceModeLauncher.launch(Unit)
                is SplashState.CloseScreen -> finish()
            }
        })

        // Called after the observer is registered, so any state the check publishes reaches the
        // when above.
        viewModel.checkAndroidVersion()
    }

    companion object {
        /**
         * NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes every
         * activity already in that task. Together they make the splash the only screen left, shown
         * without a transition animation.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SplashActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION,
                ),
            )
        }
    }
}
