/*
 * Body for the demo login call, which Gson writes under phoneNumber and name.
 */
package kz.soldanor.trinity.demoAuth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DemoLoginRequest(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("name") val name: String
)
