/*
 * Fetches all barcodes for one catalog product by passing its id to BarcodeGateway.getBarcodes.
 * The list is returned exactly as the gateway gives it, with no filtering.
 */
package app.barcode3

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.barcode.model.Barcode

class BarcodesByProductUseCase(
    private val barcodeGateway: BarcodeGateway,
) : UseCase<BarcodesByProductUseCase.Param, List<Barcode>>() {


    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): List<Barcode> {
        return barcodeGateway.getBarcodes(parameters.catalogProductId)
    }


    data class Param(val catalogProductId: String,)
}
