/*
 * Body for demo code validation, holding the login fields plus the code, serialized by Gson under
 * these keys.
 */
package kz.soldanor.trinity.demoAuth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DemoValidateCodeRequest(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String
)
