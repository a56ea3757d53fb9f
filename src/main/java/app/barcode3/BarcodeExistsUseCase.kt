/*
 * Reports whether a barcode code already exists by asking BarcodeGateway.hasBarcode.
 * Dispatchers.IO is supplied as the dispatcher the base UseCase exposes.
 */
package app.barcode3

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BarcodeExistsUseCase(
    private val barcodeGateway: BarcodeGateway,
) : UseCase<BarcodeExistsUseCase.Param, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Boolean {
        return barcodeGateway.hasBarcode(parameters.code)
    }


    data class Param(val code: String)
}
