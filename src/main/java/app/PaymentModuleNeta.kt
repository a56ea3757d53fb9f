package app

import org.koin.core.module.Module
import org.koin.dsl.module

object PaymentModuleNeta {

    // No definition of the app belongs here yet.
    fun build(): Module = module { }
}
