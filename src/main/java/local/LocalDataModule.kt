package local

import org.koin.core.module.Module
import org.koin.dsl.module

object LocalDataModule {

    // No definition of the app belongs here yet.
    fun module(): Module = module { }
}
