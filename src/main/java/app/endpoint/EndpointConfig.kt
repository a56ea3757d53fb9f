/*
 * Supplies the server addresses the app connects to from a fixed table of named environments. One
 * environment is picked, then its hosts are replaced by values stored in AppPreferences.
 * overrideAddresses and clearOverrides write and reset those stored values, and
 * getActiveEnvironment reads them on every call, so a change applies from the next call.
 */
package app.endpoint

import app.data.Address
import app.data.Environment
import app.util.AppPreferences
import org.koin.core.component.KoinComponent

object EndpointConfig: KoinComponent {
    /**
     * Preferences are fetched from Koin on first access, not when the object is initialised, so
     * Koin must be started before any method here runs; later accesses reuse the same instance.
     */
    private val settingsLazy = lazy { getKoin().get<AppPreferences>() }
    private val settings get() = settingsLazy.value

    private val environments = listOf(
        Environment(
            name = "release",
            restAddress = Address("https://api.pos-service.example/api/", 443),
            syncAddress = Address("ws.pos-service.example", 443),
            demoRestAddress = Address("https://demo.api.pos-service.example/api/", 443),
            posTerminalAddress = Address("pos.pos-service.example", 443)
        ),
        Environment(
            name = "feature",
            restAddress = Address("https://test.pos-service.example/api/", 443),
            syncAddress = Address("test.pos-service.example", 443),
            demoRestAddress = Address("https://demo.api.pos-service.example/api/", 443),
            posTerminalAddress = Address("test.pos-service.example", 443)
        ),
        Environment(
            name = "demo",
            restAddress = Address("https://test.pos-service.example/api/", 443),
            syncAddress = Address("test.pos-service.example", 443),
            demoRestAddress = Address("https://demo.api.pos-service.example/api/", 443),
            posTerminalAddress = Address("test.pos-service.example", 443)
        ),
        Environment(
            name = "debug",
            restAddress = Address("https://test.pos-service.example/api/", 443),
            syncAddress = Address("test.pos-service.example", 443),
            demoRestAddress = Address("https://demo.api.pos-service.example/api/", 443),
            posTerminalAddress = Address("test.pos-service.example", 443)
        )
    )

    // Stored host overrides take precedence over the environment's defaults
    fun getActiveEnvironment(): Environment {
        // Selection is fixed to the entry named release; falling back to the first entry happens
        // only if no entry has that name.
        val selectedEnvironment = environments.firstOrNull { it.name == "release" } ?: environments.first()

        // Only the host of each Address is replaced, and its other fields are kept. The rest host
        // comes from lastSyncDate, sync from deviceId, demo REST from language and the terminal
        // from appVersion, each keeping the default host when null.
        return selectedEnvironment.copy(
            restAddress = selectedEnvironment.restAddress.copy(host = settings.lastSyncDate ?: selectedEnvironment.restAddress.host),
            syncAddress = selectedEnvironment.syncAddress.copy(host = settings.deviceId ?: selectedEnvironment.syncAddress.host),
            demoRestAddress = selectedEnvironment.demoRestAddress.copy(host = settings.language ?: selectedEnvironment.demoRestAddress.host),
            posTerminalAddress = selectedEnvironment.posTerminalAddress.copy(host = settings.appVersion ?: selectedEnvironment.posTerminalAddress.host)
        )
    }

    fun isDemoMode() = false

    /**
     * Nulls the same four preference fields that overrideAddresses writes, so hosts read from
     * those fields go back to the defaults.
     */
    fun clearOverrides() {
        settings.setLastSyncDate(null)
        settings.setLanguageCode(null)
        settings.language = null
        settings.setDeviceId(null)
    }

    fun overrideAddresses(
        restAddress: String,
        syncAddress: String,
        demoRestAddress: String,
        posTerminalAddress: String
    ) {
        // An empty string is passed on as null, so an argument of "" removes that override rather
        // than setting an empty host.
        settings.setLastSyncDate(restAddress.ifEmpty { null })
        settings.setLanguageCode(syncAddress.ifEmpty { null })
        settings.language = demoRestAddress.ifEmpty { null }
        settings.setDeviceId(posTerminalAddress.ifEmpty { null })
    }
}
