package navigation

import org.koin.core.module.Module
import org.koin.dsl.module

object NavigationModule {

    // No definition of the app belongs here yet.
    fun createModule(): Module = module { }
}
