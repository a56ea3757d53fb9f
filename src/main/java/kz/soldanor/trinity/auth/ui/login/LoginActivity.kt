/*
 * Hosts the login screen: a drawer layout whose navigation menu forwards item ids to
 * LoginViewModel, which answers with LoginEffect values on a flow. The activity collects that flow
 * and turns each effect into a fragment swap, an upload dialog, a confirmation dialog or a
 * message. Confirming the service-mode dialog calls back into the view model, which then emits the
 * effect that opens the database upload dialog. Finishing that upload restarts the app.
 */
package kz.soldanor.trinity.auth.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import androidx.drawerlayout.widget.DrawerLayout
import app.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import demo.login.DemoLoginFragment
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.emailentry.LoginFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import upload.ui.log.UploadFileDialog
import upload.UploadDatabaseDialog
import app.util.AppRestarter
import app.util.bindActivityViewBinding
import app.util.launchWhenStarted
import app.util.showFragment
import app.util.showMessage

class LoginActivity : BaseActivity(R.layout.activity_login),
    NavigationView.OnNavigationItemSelectedListener,
    UploadDatabaseDialog.UploadListener {

    private val binding by bindActivityViewBinding(ActivityLoginBindingInflater)
    /**
     * Resolved through Koin on first access. That first access is the flow subscription in
     * onCreate, because the menu listener is only registered there.
     */
    private val viewModel: LoginViewModel by lazy {
        getViewModel<LoginViewModel>()
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        viewModel.onMenuItemSelected(menuItem.itemId, this@LoginActivity)
        // Close the drawer
        binding.drawerLayout.closeDrawer(Gravity.START)
        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true
    }

    override fun onUploadDone() {
        // Callback from UploadDatabaseDialog.UploadListener after a database upload. The app is
        // restarted through AppRestarter rather than by recreating this activity.
        AppRestarter.restart(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the debug drawer locked closed
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.debugDrawerView)
        binding.debugDrawerView.onSaveListener = { AppRestarter.restart(this) }
        binding.debugDrawerView.versionCode = "47"
        binding.debugDrawerView.versionName = "1.2.31"
        binding.navigationView.setNavigationItemSelectedListener(this)
        // The first effect received is the one the view model queued when it was constructed,
        // which picks the login or demo fragment.
        viewModel.eventFlow.onEach { renderEffect(it) }.launchWhenStarted(this)
    }

    /**
     * Both screen effects pass shouldAddToBackStack as isAttached. The view model's initial effect
     * always sets it to false.
     */
    private fun renderEffect(effect: LoginEffect) {
        when (effect) {
            is LoginEffect.ShowDemoScreen -> {
                supportFragmentManager.showFragment(
                    fragment = DemoLoginFragment(),
                    isAttached = effect.shouldAddToBackStack
                )
            }

            is LoginEffect.ShowLoginScreen -> {
                supportFragmentManager.showFragment(
                    fragment = LoginFragment(),
                    isAttached = effect.shouldAddToBackStack
                )
            }

            is LoginEffect.ShowLogsScreen -> {
                UploadFileDialog.show(supportFragmentManager)
            }

            is LoginEffect.ShowServiceModeScreen -> {
                UploadDatabaseDialog.show(supportFragmentManager)
            }

            is LoginEffect.ShowServiceModeDialog -> {
                // Only the positive button reaches the view model. Cancel just dismisses the
                // dialog, so no service-mode screen effect follows.
                MaterialAlertDialogBuilder(this, R.style.AppTheme_Dialog_Alert)
                    .setMessage(R.string.service_mode_question)
                    .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    .setPositiveButton(R.string.yes_go) { _, _ ->
                        viewModel.onServiceModeConfirmed()
                    }
                    .show()
            }

            is LoginEffect.ShowMessage -> {
                val message = getString(effect.resId)
                showMessage(message)
            }
        }
    }

    companion object {

        /**
         * setFlags replaces any existing flags on the intent rather than adding to them.
         */
        fun createIntent(context: Context) =
            Intent(context, LoginActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}
