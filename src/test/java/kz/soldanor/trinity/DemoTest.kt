package kz.soldanor.trinity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.emailentry.LoginFragment
import app.util.AppPreferences
import demo.login.DemoLoginFragment
import demo.login.ValidateCodeFragment
import java.security.Permission
import kz.soldanor.trinity.auth.ui.login.LoginActivity
import kz.soldanor.trinity.outlet.presentation.ui.SelectOutletActivity
import kz.soldanor.trinity.splash.ui.SplashActivity
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendData

/** The switch to demo mode; demo registration with the code the backend sent by SMS, on to the main screen. */
@RunWith(FreshAppRunner::class)
class DemoTest {

    private val run = AppRun(SHOP.copy(demoOrganization = BackendData.Organization(id = 9, name = "Demo shop", xin = "000000000001")))

    @After
    fun stop() = run.stop()

    /** The view of the fragment of [type] shown in the top activity, once it is there. */
    private fun screen(type: Class<out Fragment>): View {
        run.settle(5_000) { (run.current as FragmentActivity).supportFragmentManager.findFragmentByTag(type.name)?.view != null }
        val fragment = (run.current as FragmentActivity).supportFragmentManager.findFragmentByTag(type.name)
        return checkNotNull(fragment?.view) { "no ${type.simpleName}, on screen:\n${run.describe()}" }
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private class ExitCalled : SecurityException()

    @Test
    fun demoButtonStoresTheDemoFlagAndRestartsIntoDemoRegistration() {
        run.launch(SplashActivity::class.java)
        val login = run.awaitScreen(LoginActivity::class.java)
        val form = screen(LoginFragment::class.java)

        // AppRestarter ends the process after starting the launcher again: that exit is caught here.
        @Suppress("DEPRECATION", "removal")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) = Unit
            override fun checkPermission(perm: Permission?, context: Any?) = Unit
            override fun checkExit(status: Int) = throw ExitCalled()
        })
        val exited = try {
            form.click(R.id.demoLoginButton)
            false
        } catch (e: ExitCalled) {
            true
        } finally {
            @Suppress("DEPRECATION", "removal")
            System.setSecurityManager(null)
        }
        assertTrue("the app did not restart", exited)
        assertTrue(GlobalContext.get().get<AppPreferences>().isLoggedIn)
        val restart = checkNotNull(shadowOf(login).nextStartedActivity) { "the launcher was not started again" }
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // The restarted app opens the demo registration.
        run.launch(SplashActivity::class.java, restart)
        run.awaitScreen(LoginActivity::class.java)
        screen(DemoLoginFragment::class.java)
    }

    @Test
    fun demoRegistrationConfirmsTheSmsCodeAndGoesOnToTheMainScreen() {
        GlobalContext.get().get<AppPreferences>().setDebugMode(true)
        run.launch(SplashActivity::class.java)
        run.awaitScreen(LoginActivity::class.java)

        val form = screen(DemoLoginFragment::class.java)
        form.type(R.id.nameTextInputEditText, "Anna")
        form.type(R.id.phoneTextInputEditText, "77011234567")
        form.click(R.id.loginButton)
        val codeScreen = screen(ValidateCodeFragment::class.java)
        val sms = run.backend.sentSms().single()
        assertEquals("+77011234567", sms.phoneNumber)

        // A wrong code is refused with the backend's message and the code screen stays.
        codeScreen.type(R.id.codeTextInputEditText, "%04d".format((sms.code.toInt() + 1) % 10_000))
        codeScreen.click(R.id.loginButton)
        run.settle(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val refusal = ShadowDialog.getLatestDialog()
        assertEquals("Неверный код", refusal.findViewById<TextView>(android.R.id.message).text.toString())
        refusal.dismiss()
        run.settle(600)
        assertTrue(run.current is LoginActivity)

        codeScreen.type(R.id.codeTextInputEditText, sms.code)
        codeScreen.click(R.id.loginButton)
        run.awaitScreen(SelectOutletActivity::class.java, timeoutMs = 15_000)

        // The demo outlet and its warehouse saved (the demo device binds itself): the main screen opens in demo
        // mode and stays, with no logout back to the demo form.
        run.selectOutlet()
        val main = run.awaitScreen(MainActivity::class.java, timeoutMs = 20_000)
        run.settle(3_000)
        assertTrue(run.describe(), run.current === main && !main.isFinishing)
        assertTrue(main.findViewById<View>(R.id.demoTextView).isShown)
    }
}
