/*
 * Checks that the application the manifest starts already has a working Koin graph and a Dagger
 * component, and that its database stores a user and reads it back by login. It runs under the
 * plain Robolectric runner, with one AppRun per test instance.
 */
package kz.soldanor.trinity

import app.common.Organization
import app.common.User
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.splash.ui.SplashViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import user.UserLocalGateway

/** The application as the manifest starts it: Koin with every module, the Dagger component, the database. */
@RunWith(RobolectricTestRunner::class)
class ApplicationTest {

    private val run = AppRun(SHOP)

    @After
    fun stop() = run.stop()

    @Test
    fun startsKoinAndDaggerAndStoresUsersInTheDatabase() {
        val koin = GlobalContext.get()
        assertNotNull(koin.get<SplashViewModel>())
        // The Dagger component hangs off the application object, not Koin, so it is checked apart
        // from the Koin lookup.
        assertNotNull(ApplicationProvider.getApplicationContext<TrinityApplication>().appComponent)

        val users = koin.get<UserLocalGateway>()
        val user = User(
            id = "u1", login = "cashier@shop.test", fullName = "Anna Cashier",
            organization = Organization(id = "7", name = "Corner shop", xin = "123456789012"),
            permissions = listOf(PermissionType.SALE),
        )
        runBlocking { users.saveUser(user) }
        // single() fails on zero matches as well as on more than one, so this checks that exactly
        // one user is stored under the login.
        val stored = runBlocking { users.getUsersByLogin("cashier@shop.test") }.single()
        assertEquals(user.fullName, stored.fullName)
        // The organization and the permission list are checked as well, not only the flat fields.
        assertEquals("Corner shop", stored.organization?.name)
        assertEquals(listOf(PermissionType.SALE), stored.permissions)
    }
}
