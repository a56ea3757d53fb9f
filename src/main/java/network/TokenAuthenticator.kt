package network

import auth.usecase.RefreshAccessTokenUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent

/**
 * Authenticator для автоматического обновления токена доступа при получении 401 ошибки.
 * 
 * При 401 от сервера:
 * 1. Вызывает RefreshAccessTokenUseCase для обновления токена
 * 2. Повторяет запрос с новым токеном
 * 3. Если не удалось обновить, возвращает null (основной запрос вернёт 401)
 */
class TokenAuthenticator : Authenticator, KoinComponent {

    private val koinScope = this.getKoin()
    /**
     * Resolved lazily from the root scope on the first 401, not when the client is built.
     */
    private val refreshAccessTokenUseCaseLazy: Lazy<RefreshAccessTokenUseCase> = lazy { koinScope.get<RefreshAccessTokenUseCase>() }
    private fun resolveTokenStore(): RefreshAccessTokenUseCase = refreshAccessTokenUseCaseLazy.value

    override fun authenticate(route: Route?, response: Response): Request? {
        // Пытаемся обновить токен
        val newToken = runCatching {
            // This blocks the OkHttp thread until the refresh finishes. Any exception becomes
            // null, which counts as a failed refresh.
            runBlocking { resolveTokenStore().execute(Unit) }
        }.getOrNull()
        
        // A null or empty token returns null, which stops the retry. Any earlier Authorization
        // header is replaced, not duplicated.
        return if (!newToken.isNullOrEmpty()) {
            // Повторяем запрос с новым токеном
            response.request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build()
        } else {
            // Не удалось обновить токен - возвращаем null (запрос вернёт 401)
            null
        }
    }
}
