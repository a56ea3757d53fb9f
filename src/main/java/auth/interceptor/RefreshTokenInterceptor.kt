/*
 * Sends each request once and returns the reply unless its code is 401 or 403. On those codes it
 * closes the reply, refreshes the token in a blocking call and hands the same chain to
 * TokenInterceptor, which resends the request with a fresh accesstoken header.
 */
package auth.interceptor

import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import session.AccessTokenProvider

class RefreshTokenInterceptor @Inject constructor(
    private val accessTokenProvider: AccessTokenProvider,
    private val tokenInterceptor: TokenInterceptor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        when(response.code) {
            401, 403 -> {
                // The rejected reply is closed before the chain proceeds a second time.
                response.close()
                // Any refresh error is rethrown as IOException, so the call fails rather than
                // retrying.
                runCatching {
                    runBlocking {
                        accessTokenProvider.refreshToken()
                    }
                }.onFailure { exception ->
                    throw IOException(exception)
                }
                return tokenInterceptor.intercept(chain)
            }
        }
        return response
    }
}
