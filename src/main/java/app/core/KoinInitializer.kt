/*
 * Starts the global Koin container, binding the given Android context and loading the modules from
 * AppModules.getModules().
 */
package app.core

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object KoinInitializer {
    fun start(context: Context) {
        startKoin {
            androidContext(context)
            modules(AppModules.getModules())
        }
    }
}
