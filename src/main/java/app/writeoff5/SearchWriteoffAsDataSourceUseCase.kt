/*
 * Builds the paged source for the write-off search list by asking the write-off repository for a
 * DataSource.Factory matching a WriteOffSearch.
 */
package app.writeoff5

import androidx.paging.DataSource
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch
import kz.soldanor.trinity.writeoff.model.WriteOff
import writeoff.local.WriteOffRepository

/**
 * Pages the write-offs matching the search, newest first.
 */
class SearchWriteoffAsDataSourceUseCase(
    private val writeoffLocalGateway: WriteOffRepository
) : UseCase<WriteOffSearch, DataSource.Factory<Int, WriteOff>>() {

    /**
     * A getter, so every read yields Dispatchers.IO. The repository call is made on it.
     */
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Returns the repository's factory unchanged. No sorting or filtering happens here.
     */
    override suspend fun execute(parameters: WriteOffSearch): DataSource.Factory<Int, WriteOff> =
        writeoffLocalGateway.getPagedWriteOffs(parameters)
}
