/*
 * Adds an accesstoken header to each outgoing request. It reads the current token from
 * AccessTokenProvider inside runBlocking, so the calling thread waits for it.
 */
package auth.interceptor

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import session.AccessTokenProvider

class TokenInterceptor @Inject constructor(
    private val accessTokenProvider: AccessTokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = runBlocking {
            accessTokenProvider.getAccessToken()
        }
        val requestBuilder = chain.request().newBuilder()
        // If the provider yields no token, the header is still added with no text as its value.
        accessToken?.token?.let { requestBuilder.addHeader("accesstoken", it) }
            ?: requestBuilder.addHeader("accesstoken", "")
        return chain.proceed(requestBuilder.build())
    }
}
