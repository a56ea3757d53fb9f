package api

import org.koin.core.module.Module
import org.koin.dsl.module

object ApiModule {

    // No definition of the app belongs here yet.
    fun createModule(): Module = module { }
}
