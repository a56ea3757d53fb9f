package account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of account/forgotPassword: the e-mail the recovery instructions go to.
 */
@Keep
data class ForgotPasswordRequest(
    @SerializedName("email") val email: String
)
