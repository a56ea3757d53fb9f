package app.di.settings

import valvotra.ValvoTraGateway
import app.valvotra.ValvoTraOperationRepositoryImpl
import org.koin.dsl.module

object SettingsModule {
    fun buildModule() = module {
        // Callers depend on ValvoTraGateway; a single repository instance serves them all.
        single<ValvoTraGateway> { ValvoTraOperationRepositoryImpl(get()) }
    }
}
