/*
 * Registers Koin singletons for barcode lookup: the repository, bound as BarcodeGateway and built
 * from an injected DAO provider, and two use cases that receive that gateway.
 */
package di.module

import app.barcode2.BarcodeRepositoryImpl
import app.barcode3.BarcodeExistsUseCase
import app.barcode3.BarcodeGateway
import app.barcode3.BarcodesByProductUseCase
import org.koin.dsl.module

object PaymentModule {
    fun getModule() = module {
        single<BarcodeGateway> { BarcodeRepositoryImpl(barcodeDaoProvider = get()) }
        single { BarcodeExistsUseCase(barcodeGateway = get()) }
        single { BarcodesByProductUseCase(barcodeGateway = get()) }
    }
}
