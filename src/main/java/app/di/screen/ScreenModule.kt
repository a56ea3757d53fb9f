package app.di.screen

import solnelor.SolneLorLocalGateway
import solnelor.GetSolneLorUseCase
import solnelor.SaveSolneLorUseCase
import solnelor.ui.PaymentConsignmentViewModel
import acceptance2.GetAlveLiaByIdUseCase
import app.acceptance2.SolneLorRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ScreenModule {
    fun buildModule() = module {
        //region Payment Consignment

        // The first definition parameter is passed on as the view model's id
        viewModel { (id: String) ->
            PaymentConsignmentViewModel(id, get(), get(), get(), get())
        }

        //endregion

        single<SolneLorLocalGateway> { SolneLorRepositoryImpl(get()) }

        // Both use cases are singletons, so every view model resolved from this context shares one
        // instance of each.
        single { SaveSolneLorUseCase(get(), get()) }

        single { GetSolneLorUseCase(get()) }

        single { GetAlveLiaByIdUseCase(get()) }
    }
}
