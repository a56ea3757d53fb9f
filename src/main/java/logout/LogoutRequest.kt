/*
 * Logout request body; Gson writes the token under the key jwt.
 */
package logout

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
  @SerializedName("jwt")
  val jwt: String
)
