/*
 * Adapts BarcodeDao to the BarcodeGateway interface, converting between Barcode models and
 * BarcodeEntity rows through BarcodeMapper. Each method asks the provider for the DAO again
 * instead of holding one, then makes a single DAO call.
 */
package app.barcode2

import app.barcode.BarcodeMapper
import app.barcode3.BarcodeGateway
import kz.soldanor.trinity.barcode.model.Barcode

class BarcodeRepositoryImpl(private val barcodeDaoProvider: BarcodeDaoProvider) : BarcodeGateway {

    override suspend fun hasBarcode(code: String): Boolean {
        // Any count above zero means the code is present.
        return barcodeDaoProvider.getBarcodeDao().countByCode(code) > 0
    }

    override suspend fun saveBarcodes(barcodes: List<Barcode>) {
        barcodeDaoProvider.getBarcodeDao().insertAll(BarcodeMapper.toEntities(barcodes))
    }

    override suspend fun getBarcodes(catalogProductId: String): List<Barcode> {
        return BarcodeMapper.toBarcodes(barcodeDaoProvider.getBarcodeDao().findByCatalogProductId(catalogProductId))
    }

    override suspend fun deleteBarcodes(catalogProductId: String) {
        barcodeDaoProvider.getBarcodeDao().deleteByCatalogProductId(catalogProductId)
    }
}
