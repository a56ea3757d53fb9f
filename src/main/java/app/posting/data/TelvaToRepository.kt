package app.posting.data

import app.telvato.domain.TelvaToLocalGateway
import app.posting.mapper.TelvaToMapper
import posting.TelvaTo

class TelvaToRepository(
    private val telvaToDaoProvider: TelvaToDaoProvider,
) : TelvaToLocalGateway {
    /**
     * Rows are mapped one by one and keep the order the DAO returns.
     */
    override suspend fun getPostingItems(postingId: String): List<TelvaTo> {
        return telvaToDaoProvider.getTelvaToDao().findByPostingId(postingId)
            .map(TelvaToMapper::toTelvaTo)
    }

    /**
     * Inserts without checking for an existing row; duplicates are left to the DAO.
     */
    override suspend fun saveTelvaTo(telvaTo: TelvaTo) =
        telvaToDaoProvider.getTelvaToDao()
            .insert(TelvaToMapper.toTelvaToEntity(telvaTo))
}
