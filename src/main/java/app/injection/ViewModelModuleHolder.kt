/*
 * Builds a Koin module that registers two view models, the upload-database one resolving its
 * preferences and database manager from the container.
 */
package app.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import upload.UploadDatabaseViewModel
import upload.ui.log.UploadFileViewModel

object ViewModelModuleHolder {
    fun getModule(): Module = module {
        viewModel { UploadDatabaseViewModel(preferences = get(), databaseManager = get()) }
        viewModel { UploadFileViewModel() }
    }
}
