/*
 * Checks on the IO dispatcher whether the repository's hasWriteOffs finds write-offs for the given
 * WriteOffSearch, passing the search object on unchanged as the query.
 */
package app.writeoff5

import app.base.UseCase
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import writeoff.local.WriteOffRepository

class WriteOffSearchUseCase(
    private val writeoffLocalGateway: WriteOffRepository
) : UseCase<WriteOffSearch, Boolean>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun execute(parameters: WriteOffSearch): Boolean = writeoffLocalGateway.hasWriteOffs(parameters)

}
