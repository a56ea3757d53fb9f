package common

import org.koin.core.module.Module
import org.koin.dsl.module

object CommonModule {

    // No definition of the app belongs here yet.
    fun createModule(): Module = module { }
}
