package kz.soldanor.trinity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import app.language.AppLanguage
import app.language2.LanguageChoiceDialog
import app.locale2.LocaleManager
import app.settings.ui.SettingsMenuFragment
import com.google.android.material.navigation.NavigationView
import writeoffproduct.ui.WriteOffCreateFragment
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.splash.ui.SplashActivity
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import writeoff.WriteoffFragment

/** The settings screen's sections and language; the write-off list and a new write-off. */
@RunWith(FreshAppRunner::class)
class SettingsAndWriteOffTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
    }

    @After
    fun stop() = run.stop()

    private fun openSettings(): GeneralSettingFragment {
        main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0).findViewById<View>(R.id.settings).performClick()
        val menu = run.awaitShown(main, SettingsMenuFragment::class.java)
        val host = menu.childFragmentManager.findFragmentById(R.id.nav_settings)!!
        return run.await(GeneralSettingFragment::class.java) { host.childFragmentManager }
    }

    /**
     * The settings item opens the settings; a section in its menu is marked and scrolled to. The menu stands
     * beside the sections on a screen 600 dp wide or more; a phone shows the sections alone.
     */
    @Config(qualifiers = "w900dp-h600dp")
    @Test
    fun settingsSectionIsSelectedAndScrolledTo() {
        val general = openSettings()
        val menuView = main.shown()!!.requireView().findViewById<NavigationView>(R.id.nv_menu)
        menuView.menu.performIdentifierAction(R.id.setting_menu_printer, 0)
        val scroll = general.requireView() as NestedScrollView
        // The scroller moves as frames are drawn; computeScroll stands in for the frames.
        run.settle(2_000) { scroll.computeScroll(); scroll.scrollY > 0 }
        assertTrue(menuView.menu.findItem(R.id.setting_menu_printer).isChecked)
        assertTrue("not scrolled to the printers", scroll.scrollY > 0)
    }

    /** Picking Kazakh in the language dialog restarts the app, which then shows its texts in Kazakh. */
    @Test
    fun changingTheLanguageRestartsTheAppInIt() {
        val general = openSettings()
        general.requireView().findViewById<View>(R.id.tv_language).performClick()
        val dialog = run.await(LanguageChoiceDialog::class.java) { general.childFragmentManager }
        val group = dialog.requireView().findViewById<RadioGroup>(R.id.languagesRadioGroup)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.tag == AppLanguage.KAZAKH.code }.isChecked = true
        try {
            val exited = trapExit { dialog.requireView().findViewById<View>(R.id.positiveButton).performClick() }
            assertTrue("the app did not restart", exited != null)
            val restart = checkNotNull(shadowOf(main).nextStartedActivity) { "the launcher was not started again" }
            assertEquals(SplashActivity::class.java.name, restart.component?.className)
            assertEquals(AppLanguage.KAZAKH, LocaleManager.currentLanguage)
            // The restarted launcher would re-key the database (DatabaseManager's placeholder keys fail here):
            // a new main screen is created instead, the way the restarted app builds its screens.
            val again = Robolectric.buildActivity(MainActivity::class.java).create().get()
            assertEquals("kk", again.resources.configuration.locales[0].language)
            assertEquals("Есептен шығару", again.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.nav_writeoff).title.toString())
        } finally {
            LocaleManager.currentLanguage = AppLanguage.RUSSIAN
        }
    }

    private fun openWriteOffs(): WriteoffFragment {
        return run.openFromDrawer(main, R.id.nav_writeoff, WriteoffFragment::class.java)
    }

    /** The write-off item lists the write-offs (none yet) and its button opens a new one. */
    @Test
    fun writeOffListOpensTheCreateScreen() {
        val list = openWriteOffs()
        assertTrue(list.requireView().findViewById<View>(R.id.emptyStateView).isShown)
        list.requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        run.awaitShown(main, WriteOffCreateFragment::class.java)
    }
}
