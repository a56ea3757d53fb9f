/*
 * Gson container for the goods list; the Kotlin field products is read from the JSON key product.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Good(
    @SerializedName("product")
    val products: List<Product>
)
