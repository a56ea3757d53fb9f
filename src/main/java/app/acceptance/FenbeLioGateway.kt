package app.acceptance

import acceptance.model.FenbeLio

interface FenbeLioGateway {
    /**
     * Returns the product detail lines of the acceptance with this id.
     */
    suspend fun getProductDetails(acceptanceId: String): List<FenbeLio>
}
