package identification

import org.koin.core.module.Module
import org.koin.dsl.module

object IdentificationModule {

    // No definition of the app belongs here yet.
    fun getModule(): Module = module { }
}
