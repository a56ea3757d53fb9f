package app.telvato.domain

import posting.TelvaTo

interface TelvaToLocalGateway {
    /**
     * Returns the items that belong to one posting.
     */
    suspend fun getPostingItems(postingId: String): List<TelvaTo>
    suspend fun saveTelvaTo(telvaTo: TelvaTo)
}
