package kz.soldanor.trinity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.TitledValue
import app.endpoint.EndpointConfig
import app.language.AppLanguage
import app.locale2.LocaleManager
import com.google.android.material.navigation.NavigationView
import kz.soldanor.trinity.auth.ui.login.LoginActivity
import kz.soldanor.trinity.binddevice.presentation.ui.BindDeviceActivity
import kz.soldanor.trinity.common.ui.DebugDrawerView
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerActivity
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.outlet.presentation.ui.SelectOutletActivity
import kz.soldanor.trinity.splash.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** Login screen jobs, run from the launcher activity against the backend stand-in. */
@RunWith(FreshAppRunner::class)
class LoginTest {

    private val run = AppRun(SHOP)
    private val user = SHOP.users.first()

    @After
    fun stop() = run.stop()

    private fun type(id: Int, text: String) = run.current.findViewById<TextView>(id).setText(text)

    private fun click(id: Int) = run.current.findViewById<View>(id).performClick()

    private fun text(id: Int) = run.current.findViewById<TextView>(id).text.toString()

    private fun openLogin(): LoginActivity {
        run.launch(SplashActivity::class.java)
        return run.awaitScreen(LoginActivity::class.java)
    }

    private fun enter(password: String) {
        type(R.id.emailTextInputEditText, user.email)
        type(R.id.passwordTextInputEditText, password)
    }

    private fun toast(): String? {
        run.settle(5_000) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    /** A wrong password is refused by the backend; the login screen stays and says so. */
    @Test
    fun wrongPasswordIsRefused() {
        openLogin()
        enter("wrong")
        click(R.id.loginButton)
        assertEquals("Неверный логин или пароль", toast())
        run.settle(1_000)
        assertTrue(run.current is LoginActivity)
    }

    /** Picking Kazakh in the dropdown restarts the login screen in Kazakh; picking Russian brings it back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickingALanguageRedrawsTheLoginScreenInIt() {
        try {
            pick(AppLanguage.KAZAKH, openLogin())
            assertEquals("kk", run.current.resources.configuration.locales[0].language)
            assertEquals(AppLanguage.KAZAKH.displayName, text(R.id.languageAutoCompleteTextView))
            assertEquals("Кіру", text(R.id.loginButton))
            assertEquals("Мені есте сақтау", text(R.id.rememberMeCheckBox))
            run.snapshot("login_kk")
            pick(AppLanguage.RUSSIAN, run.current)
            assertEquals("ru", run.current.resources.configuration.locales[0].language)
            // Russian is the default resources, which the application's own context reads.
            assertEquals(ApplicationProvider.getApplicationContext<Context>().getString(R.string.login), text(R.id.loginButton))
            run.snapshot("login_ru")
        } finally {
            LocaleManager.currentLanguage = AppLanguage.RUSSIAN
        }
    }

    private fun pick(language: AppLanguage, before: Activity) {
        val field = before.findViewById<AutoCompleteTextView>(R.id.languageAutoCompleteTextView)
        val position = (0 until field.adapter.count).first { (field.adapter.getItem(it) as TitledValue<*>).data == language }
        field.onItemClickListener.onItemClick(null, field, position, 0)
        run.settle(3_000) { run.current !== before }
    }

    /** With "remember me", the credentials are saved and filled in when the login screen opens again. */
    @Test
    fun rememberedCredentialsAreFilledInNextTime() {
        openLogin()
        enter(user.password)
        run.current.findViewById<CheckBox>(R.id.rememberMeCheckBox).isChecked = true
        click(R.id.loginButton)
        run.awaitScreen(SelectOutletActivity::class.java)
        (run.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        run.awaitScreen(LoginActivity::class.java)
        run.settle(1_000)
        assertEquals(user.email, text(R.id.emailTextInputEditText))
        assertEquals(user.password, text(R.id.passwordTextInputEditText))
    }

    /** With a SoftPOS app installed, the proxy login signs in and opens the proxy server screen. */
    @Test
    fun proxyLoginOpensTheProxyServer() {
        val pm = ApplicationProvider.getApplicationContext<TrinityApplication>().packageManager
        val softPos = EllaTixType.HALYK.packageName
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = softPos
            applicationInfo = ApplicationInfo().apply { packageName = softPos }
        })
        openLogin()
        enter(user.password)
        click(R.id.proxyButton)
        run.awaitScreen(EllaTixServerActivity::class.java)
    }

    /** Without a SoftPOS app the proxy login is refused before anything is sent. */
    @Test
    fun proxyLoginNeedsASoftPosApp() {
        openLogin()
        enter(user.password)
        click(R.id.proxyButton)
        assertEquals(run.current.getString(R.string.pos_terminal_app_not_found), toast())
        assertTrue(run.current is LoginActivity)
    }

    /** Password recovery sends the e-mail address to the backend, which mails the user. */
    @Test
    fun passwordRecoveryMailsTheUser() {
        openLogin()
        click(R.id.forgetPasswordButton)
        run.settle(1_000)
        type(R.id.emailEditText, user.email)
        click(R.id.sendButton)
        run.settle(5_000) { run.backend.sentMails().isNotEmpty() }
        assertEquals(listOf(user.email), run.backend.sentMails().map { it.to })
    }

    /**
     * The debug drawer stores the addresses it is given where EndpointConfig reads them and restarts
     * the app (the restart ends the process; here that exit is refused and seen as a SecurityException).
     */
    @Test
    fun debugDrawerOverridesTheServerAddresses() {
        val login = openLogin()
        val drawer = login.findViewById<DebugDrawerView>(R.id.debugDrawerView)
        fun field(id: Int, text: String) = drawer.findViewById<TextView>(id).setText(text)
        field(R.id.restAddressInputEditText, "rest.test")
        field(R.id.syncAddressInputEditText, "sync.test")
        field(R.id.demoAddressInputEditText, "demo.test")
        field(R.id.posTerminalAddressInputEditText, "pos.test")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { drawer.findViewById<View>(R.id.saveButton).performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        val environment = EndpointConfig.getActiveEnvironment()
        assertEquals(
            listOf("rest.test", "sync.test", "demo.test", "pos.test"),
            listOf(environment.restAddress.host, environment.syncAddress.host, environment.demoRestAddress.host, environment.posTerminalAddress.host)
        )
        assertEquals(SplashActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    /** On the binding screen of a single-outlet shop, logout ends the session and goes back to login. */
    @Test
    fun logoutFromTheBindingScreenReturnsToLogin() {
        openLogin()
        enter(user.password)
        click(R.id.loginButton)
        run.awaitScreen(SelectOutletActivity::class.java)
        run.settle(2_000)
        for (id in listOf(R.id.outletAutoCompleteTextView, R.id.warehouseAutoCompleteTextView)) {
            val field = run.current.findViewById<AutoCompleteTextView>(id)
            field.onItemClickListener.onItemClick(null, field, 0, 0)
            run.settle(1_000)
        }
        click(R.id.saveButton)
        run.awaitScreen(BindDeviceActivity::class.java)
        click(R.id.logoutButton)
        run.awaitScreen(LoginActivity::class.java)
    }

    /** The drawer's Exit on the main screen ends the session and goes back to login. */
    @Test
    fun drawerExitReturnsToLogin() {
        val main = run.signInToMain(user)
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_exit, 0)
        run.awaitScreen(LoginActivity::class.java)
    }

    /** The boot broadcast starts the launcher activity. */
    @Test
    fun bootStartsTheApp() {
        val app = ApplicationProvider.getApplicationContext<TrinityApplication>()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
