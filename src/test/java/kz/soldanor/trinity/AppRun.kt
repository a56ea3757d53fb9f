package kz.soldanor.trinity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.room.Room
import app.binddevice.BindDeviceUseCase
import app.binddevice.GenerateBindingUseCase
import app.data.converter.DatabaseManager
import app.util.UserPreferences
import cashbox2.CashboxRepository
import kotlinx.coroutines.runBlocking
import app.endpoint.EndpointConfig
import com.google.firebase.provider.FirebaseInitProvider
import kz.soldanor.trinity.auth.ui.login.LoginActivity
import kz.soldanor.trinity.binddevice.presentation.ui.BindDeviceActivity
import kz.soldanor.trinity.database.TrinityDatabase
import kz.soldanor.trinity.outlet.presentation.ui.SelectOutletActivity
import kz.soldanor.trinity.splash.ui.SplashActivity
import kz.soldanor.trinity.ui.MainActivity
import network.DeviceSerialProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import net.posprinter.service.PosprinterService
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.backend.BackendData
import stubs.backend.BackendStandIn
import java.io.File

/** The shop the start runs against: one organization, one user, one outlet with its warehouse and cashbox. */
val SHOP = BackendData(
    organization = BackendData.Organization(
        id = 7, name = "Corner shop", xin = "123456789012",
        outlets = listOf(
            BackendData.Outlet(
                id = 70, name = "Main street", identificationNumber = "OUT-1",
                cashboxes = listOf(BackendData.Cashbox(id = 700, name = "Till 1", uniqueNumber = "CB-1")),
                warehouses = listOf(BackendData.Warehouse(id = 7000, name = "Back room", externalId = "WH-1")),
            )
        ),
        priceLists = listOf(BackendData.PriceList(externalId = "PL-1", name = "Retail")),
    ),
    users = listOf(BackendData.User(email = "cashier@shop.test", password = "secret-1", fullName = "Anna Cashier")),
)

/**
 * Runs the app the way Android would, under Robolectric: TrinityApplication is already created from the
 * manifest; this points its server addresses at a backend stand-in on this machine, launches the launcher
 * activity, and follows every activity the app starts, handing each result back to the activity that asked.
 *
 * The database is built without its SQLCipher passphrase: DatabaseManager derives the passphrase from
 * literals that are placeholders in this tree, and this machine's DES cipher refuses them.
 */
class AppRun(data: BackendData, synchronization: Boolean = false) {
    val backend = BackendStandIn(data)
    val baseUrl: String = backend.start()

    private class Screen(val controller: ActivityController<out Activity>, val request: Intent?)

    private val screens = mutableListOf<Screen>()

    init {
        // Android's runtime always has a default handler for uncaught exceptions; Crashlytics hands on to it
        // (and exits the process when there is none).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error"); error.printStackTrace() }
        }
        // Android creates a bound service and hands the binder of its onBind to the client; Robolectric
        // hands on the binder it is given: the label printer's service stand-in gives its own.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PosprinterService::class.java),
            Robolectric.buildService(PosprinterService::class.java).create().get().onBind(null))
        // Android creates the manifest's content providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "kz.soldanor.trinity.firebaseinitprovider")
        loadKoinModules(module {
            factory<TrinityDatabase> {
                Room.databaseBuilder(androidContext(), TrinityDatabase::class.java, DatabaseManager.getPriceListDao().absolutePath)
                    .allowMainThreadQueries().build()
            }
        })
        // The gRPC synchronization host is started only for the tests that need it (it takes port 443).
        val syncHost = if (synchronization) backend.synchronization.start() else "127.0.0.1"
        EndpointConfig.overrideAddresses(baseUrl, syncHost, baseUrl, "127.0.0.1")
    }

    /** The activity on top. */
    val current: Activity get() = screens.last().controller.get()

    fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(activity, intent).setup()
        screens += Screen(controller, null)
        settle()
        @Suppress("UNCHECKED_CAST")
        return controller.get() as T
    }

    /**
     * Runs the main looper until nothing is left to do, starting what the top activity started and
     * returning the result of what finished, until [done] holds (or [timeoutMs] passes).
     */
    fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Activity? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screens.isNotEmpty() && done()) return current
            if (!step()) Thread.sleep(20)
        }
        return screens.lastOrNull()?.controller?.get()
    }

    /** Waits until an activity of [type] is on top. */
    fun <T : Activity> awaitScreen(type: Class<T>, timeoutMs: Long = 10_000): T {
        settle(timeoutMs) { type.isInstance(current) }
        check(type.isInstance(current)) { "expected ${type.simpleName}, on screen: ${current.javaClass.simpleName}\n${describe()}" }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    private fun step(): Boolean {
        val top = screens.lastOrNull() ?: return false
        val activity = top.controller.get()
        val started = shadowOf(activity).nextStartedActivityForResult
        if (started != null) {
            val component = started.intent.component ?: return true
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<out Activity>
            screens += Screen(Robolectric.buildActivity(type, started.intent).setup(), started.intent)
            return true
        }
        if (activity.isFinishing) {
            val shadow = shadowOf(activity)
            screens.removeAt(screens.size - 1)
            top.controller.pause().stop().destroy()
            val parent = screens.lastOrNull() ?: return true
            if (top.request != null) {
                shadowOf(parent.controller.get()).receiveResult(top.request, shadow.resultCode, shadow.resultIntent)
            }
            parent.controller.get().let { if (!it.isFinishing) parent.controller.resume() }
            return true
        }
        return false
    }

    /**
     * From the launcher to the main screen the way a user goes on a fresh install: logs in as [user],
     * takes the first outlet and its warehouse at position [warehouse], binds the device with the code the backend made
     * for it, and waits for the main screen's first screen. [onScreen] gets the name of each screen reached.
     */
    fun signInToMain(user: BackendData.User, onScreen: (String) -> Unit = {}, warehouse: Int = 0): MainActivity {
        launch(SplashActivity::class.java)
        awaitScreen(LoginActivity::class.java)
        onScreen("1-login")
        current.findViewById<TextView>(R.id.emailTextInputEditText).text = user.email
        current.findViewById<TextView>(R.id.passwordTextInputEditText).text = user.password
        current.findViewById<View>(R.id.loginButton).performClick()
        awaitScreen(SelectOutletActivity::class.java)
        onScreen("2-select-outlet")
        selectOutlet(warehouse)
        awaitScreen(BindDeviceActivity::class.java)
        val serial = GlobalContext.get().get<DeviceSerialProvider>().getDeviceSerialNumber()
        settle(3_000) { backend.bindingCode(serial) != null && current.findViewById<View>(R.id.contentView).isShown }
        onScreen("3-bind-device")
        val code = checkNotNull(backend.bindingCode(serial)) { "no binding code asked for $serial" }
        current.findViewById<TextView>(R.id.codeTextInputEditText).text = code
        current.findViewById<View>(R.id.saveButton).performClick()
        val main = awaitScreen(MainActivity::class.java, timeoutMs = 20_000)
        settle(3_000) { main.shown() != null }
        onScreen("4-main")
        return main
    }

    /** On the outlet selection: takes the first outlet and its warehouse at position [warehouse], and saves. */
    fun selectOutlet(warehouse: Int = 0) {
        settle(timeoutMs = 3_000)
        for ((id, position) in listOf(R.id.outletAutoCompleteTextView to 0, R.id.warehouseAutoCompleteTextView to warehouse)) {
            val field = current.findViewById<AutoCompleteTextView>(id)
            field.onItemClickListener.onItemClick(null, field, position, 0)
            settle(timeoutMs = 1_000)
        }
        current.findViewById<View>(R.id.saveButton).performClick()
    }

    /**
     * Binds the device to the shop's sale cashbox [uniqueNumber] with the back office's code and stores it as
     * BindCashboxViewModel.saveCashboxId does, for tests whose job needs a bound sale cashbox (binding through its
     * screens is CashboxTest's job).
     */
    fun bindSaleCashbox(uniqueNumber: String) {
        val koin = GlobalContext.get()
        val cashbox = checkNotNull(runBlocking { koin.get<CashboxRepository>().findByUniqueNumber(uniqueNumber) })
        runBlocking { koin.get<GenerateBindingUseCase>()(GenerateBindingUseCase.Param("test", cashbox.id)) }
        val code = checkNotNull(backend.bindingCode(koin.get<DeviceSerialProvider>().getDeviceSerialNumber()))
        runBlocking { koin.get<BindDeviceUseCase>()(BindDeviceUseCase.Param(code, cashbox.id)) }
        koin.get<UserPreferences>().setAppVersion(cashbox.id)
        settle(1_000)
    }

    /** Turns the device to [orientation] ("port" or "land") as a user does: the top activity is made anew for it. */
    fun turn(orientation: String): Activity {
        RuntimeEnvironment.setQualifiers("+$orientation")
        screens.last().controller.configurationChange().visible()
        settle(2_000)
        return current
    }

    /** Saves a picture of the top activity (or of [view]'s window, a dialog's) as target/screens/[name].png (the test needs native graphics). */
    fun snapshot(name: String, view: View = current.window.decorView) {
        // Laid out afresh, as the next frame would: a list the test laid out at its own size (laidOut) shows in its place.
        descendants(view).forEach { it.forceLayout() }
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The visible texts of the top activity, one a line: what the screen shows. */
    fun describe(activity: Activity = current): String {
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isVisible) return
            if (view is TextView && view.text.isNotBlank()) lines += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return lines.joinToString("\n")
    }

    fun stop() {
        screens.asReversed().forEach { runCatching { it.controller.pause().stop().destroy() } }
        backend.stop()
        stopKoin()
    }
}

/**
 * Runs each test in its own Robolectric sandbox, as each start of the app is a new process on a device:
 * the app's singleton objects (DatabaseManager and other KoinComponent objects) keep what they injected
 * from the first test's Koin and application otherwise. The extra package name only makes the sandbox key unique.
 */
class FreshAppRunner(type: Class<*>) : RobolectricTestRunner(type) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("sandbox.${method.name}")
            .build()
}
