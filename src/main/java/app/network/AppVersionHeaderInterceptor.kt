/*
 * Adds a fixed App-Version-Name header to a copy of every outgoing OkHttp request before it
 * proceeds.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class AppVersionHeaderInterceptor(
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("App-Version-Name", "1.2.31")
            .build()
        return chain.proceed(request)
    }
}
