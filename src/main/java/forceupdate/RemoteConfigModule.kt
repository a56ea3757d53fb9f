/*
 * Registers one shared ForceUpdateChecker in Koin, built from the injected Context.
 */
package forceupdate

import org.koin.dsl.module

internal object RemoteConfigModule {
    fun createModule() = module {
        single { ForceUpdateChecker(context = get()) }
    }
}
