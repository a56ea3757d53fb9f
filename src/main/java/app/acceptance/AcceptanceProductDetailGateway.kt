/*
 * Contract for loading the product details that belong to one acceptance.
 */
package app.acceptance

import acceptance.model.AcceptanceProductDetail

interface AcceptanceProductDetailGateway {
    suspend fun getProductDetails(acceptanceId: String): List<AcceptanceProductDetail>
}
