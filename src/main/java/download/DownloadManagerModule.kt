package download

import org.koin.core.module.Module
import org.koin.dsl.module

object DownloadManagerModule {

    // No definition of the app belongs here yet.
    fun build(): Module = module { }
}
