/*
 * Registers Koin definitions for the write-off screens: two view models and four factories for
 * item lookup, PDF data and PDF writing. The product view model needs the write-off id as its
 * first parameter, while the create view model takes none. Factories build a new object on every
 * get(). A dependency not declared here, such as getWriteoffAsFlowUseCase, must be resolvable from
 * another loaded module.
 */
package issuance

import writeoffproduct.ui.WriteOffProductViewModel
import writeoffproduct.ui.WriteOffCreateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import app.writeoff.GetWriteoffForPdfUseCase
import app.writeoff.GetWriteoffItemDetailsUseCase
import app.writeoff.GetWriteoffItemsUseCase
import app.writeoff.WriteOffPdfWriter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Write-off screens.
 */
object IssuanceModule {

    fun build(): Module = module {
        viewModel { params ->
            WriteOffProductViewModel(
                writeoffId = params[0],
                getWriteoffAsFlowUseCase = get(),
                getWriteoffItemDetailsUseCase = get(),
                getWriteoffForPdfUseCase = get(),
                generateWriteoffPdfUseCase = get(),
                getInventoryUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }
        viewModel {
            WriteOffCreateViewModel(
                saveWriteOffUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }
        factory {
            GetWriteoffItemsUseCase(
                writeoffItemLocalGateway = get(),
            )
        }
        factory {
            GetWriteoffItemDetailsUseCase(
                getWriteoffItemUseCase = get(),
                getCatalogProductDetailUseCase = get(),
            )
        }
        factory {
            GetWriteoffForPdfUseCase(
                getWriteoffUseCase = get(),
                getWriteoffItemUseCase = get(),
                productService = get(),
                getMeasureByProductIdUseCase = get(),
                userUseCase = get(),
            )
        }
        factory {
            // get() resolves the Android Context registered with Koin, so the writer can only be
            // built after that context has been provided.
            WriteOffPdfWriter(
                context = get(),
            )
        }
    }
}
