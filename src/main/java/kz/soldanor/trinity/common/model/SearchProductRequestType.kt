/*
 * Plain enum of eight product search request types, carrying nothing beyond name and ordinal.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep

@Keep
enum class SearchProductRequestType {
    IN_PRICE_LIST,
    ACCEPTANCE,
    INVENTORY,
    IN_WAREHOUSE,
    RETURN_SUPPLIER,
    INITIAL_BALANCE,
    SALE,
    RETURN_SELL
}
