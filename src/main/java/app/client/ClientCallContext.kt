package app.client

/**
 * The context type of every HttpPipeline, passed to each interceptor in every phase.
 */
interface ClientCallContext {

    val client: HttpClient

    val engine: ub.c_2

    val response: vb.a_2

    val attributes: xb.b_2

    val parameters: za.x_2
}
