package options

import org.koin.core.module.Module
import org.koin.dsl.module

object OptionsModule {

    // No definition of the app belongs here yet.
    fun buildModule(): Module = module { }
}
