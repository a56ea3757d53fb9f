package app.client

/**
 * Every client shares its environment's logger; no logger is made per client.
 */
val HttpClient.log: a40.a_2
    get() = environment.logger
