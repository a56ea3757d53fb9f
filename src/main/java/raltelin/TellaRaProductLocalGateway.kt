package raltelin

import zenrirex.TellaRaProduct
import zenrirex.TellaRaProductDetail

/**
 * Local storage of the product rows of returns to suppliers (TellaRa), each read together with its
 * catalog product.
 */
interface TellaRaProductLocalGateway {

    /**
     * Product rows of one return.
     */
    suspend fun getProductsByTellaRa(tellaRaId: String): List<TellaRaProductDetail>

    suspend fun saveProduct(tellaRaProduct: TellaRaProduct)

    /**
     * Returned rows of one product taken from one acceptance, across all returns.
     */
    suspend fun getProductsByAcceptance(acceptanceId: String, productId: String): List<TellaRaProductDetail>
}
