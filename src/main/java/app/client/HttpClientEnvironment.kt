package app.client

import kotlin.coroutines.CoroutineContext

interface HttpClientEnvironment {

    val engine: ya.b_2

    val attributesStore: jb.a_2

    val engineName: String

    /**
     * The Job in this context becomes the parent of the HttpClient's own job.
     */
    val coroutineContext: CoroutineContext

    val isDevelopmentMode: Boolean

    val logger: a40.a_2
}
