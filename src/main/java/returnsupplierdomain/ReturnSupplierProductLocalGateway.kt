package returnsupplierdomain

import returnsupplierproduct.ReturnSupplierProduct
import returnsupplierproduct.ReturnSupplierProductDetail

/**
 * Local storage of the product rows of returns to suppliers (ReturnSupplier), each read together with its
 * catalog product.
 */
interface ReturnSupplierProductLocalGateway {

    /**
     * Product rows of one return.
     */
    suspend fun getProductsByReturnSupplier(returnSupplierId: String): List<ReturnSupplierProductDetail>

    suspend fun saveProduct(returnSupplierProduct: ReturnSupplierProduct)

    /**
     * Returned rows of one product taken from one acceptance, across all returns.
     */
    suspend fun getProductsByAcceptance(acceptanceId: String, productId: String): List<ReturnSupplierProductDetail>
}
