/*
 * Gives any Context access to the AppComponent, resolving it through the application context when
 * the receiver is not TrinityApplication.
 */
package app.core

import android.content.Context
import app.di17.AppComponent
import kz.soldanor.trinity.TrinityApplication

val Context.appComponent: AppComponent
    get() = when (this) {
        is TrinityApplication -> appComponent
        else -> applicationContext.appComponent
    }
