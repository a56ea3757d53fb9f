package kz.soldanor.trinity

import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A01 and the README's start command: the launcher activity routes a fresh install through login,
 * outlet selection and device binding to the main screen, printing the texts of each screen it reaches
 * and saving its picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val run = AppRun(SHOP)

    @After
    fun stop() = run.stop()

    private fun show(name: String) {
        println("---- $name (${run.current.javaClass.simpleName})\n${run.describe()}")
        run.snapshot(name)
    }

    @Test
    fun freshInstallGoesFromLoginThroughOutletAndBindingToTheMainScreen() {
        run.signInToMain(SHOP.users.first(), ::show)

        assertEquals(1, run.backend.boundDevices().size)

        // B01: the drawer keeps the items the user's permissions allow, and the first of them is open
        val main = run.current as MainActivity
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue((0 until menu.size()).any { menu.getItem(it).isVisible })
        run.settle(3_000) { main.supportFragmentManager.findFragmentById(R.id.content) != null }
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.content))
    }
}
