package gateway

import excise.ExciseRequest
import excise.model.ExciseStamp

/**
 * Suspending, so it can only be called from a coroutine.
 */
interface RequestHandler {

    /**
     * @param request запрос для исполнения
     * @return результат обработки запроса
     */
    suspend fun handle(request: ExciseRequest): ExciseStamp
}
