/*
 * Registers Koin definitions for the QR payment flow. It provides a view model built on each
 * request from caller-supplied arguments, plus single instances of a QR code generator, a
 * REST-backed remote gateway and three use cases whose dependencies Koin resolves by type.
 */
package qrcode.di

import app.rendarex.data.RendaRexRestApi
import elvonia.ElvoNiaViewModel
import java.math.BigDecimal
import kz.soldanor.trinity.mvisaqr.data.RendaRexService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import qr.halyk.GetElvoNiaInfoUseCase
import qr.halyk.RendaRexRemoteGateway
import qr.halyk.PaymentStatusUseCase
import qr.halyk.QrCodeGenerator
import qr.halyk.QrCodeImageUseCase
import retrofit2.Retrofit

internal object DataModule {
    /**
     * The custom getter builds a new Module on every access, so read it once when starting Koin.
     */
    val module: Module
        get() = module {
            // Callers must supply parametersOf(id, amount, name) in this order; the remaining
            // three arguments are injected from the graph.
            viewModel { (id: String, amount: BigDecimal, name: String) ->
                ElvoNiaViewModel(
                    id,
                    amount,
                    name,
                    get(),
                    get(),
                    get()
                )
            }
            single { QrCodeGenerator() }
            // Bound to the gateway interface, so get<RendaRexRemoteGateway>() resolves here; a
            // Retrofit definition must exist in the graph.
            single<RendaRexRemoteGateway> {
                RendaRexRestApi(
                    get<Retrofit>().create(RendaRexService::class.java)
                )
            }
            single {
                GetElvoNiaInfoUseCase(
                    get(),
                    get(),
                    get()
                )
            }
            single {
                PaymentStatusUseCase(
                    get()
                )
            }
            single {
                QrCodeImageUseCase(
                    get()
                )
            }
        }
}
