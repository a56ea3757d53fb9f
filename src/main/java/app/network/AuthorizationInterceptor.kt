/*
 * Attaches a bearer Authorization header to outgoing OkHttp requests, using the debtorId read from
 * the shared DebtSearchState on each request.
 */
package app.network

import app.debt.search.DebtSearchState
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(
    private val sessionManager: DebtSearchState
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionManager.debtorId

        // A null or empty value lets the request through unchanged, with no Authorization header.
        if (token.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }

        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
