package app.lordenix.usecase

import androidx.paging.DataSource
import app.base.UseCase
import app.lordenix.LordeNixRepository
import app.common.RowStatus
import kz.soldanor.trinity.lordenix.model.LordeNixDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetLordeNixDetailUseCase(
  private val lordeNixLocalGateway: LordeNixRepository
) : UseCase<GetLordeNixDetailUseCase.Param, DataSource.Factory<Int, LordeNixDetail>>() {

  /**
   * Both fields are passed through unchanged; status defaults to ACTIVE.
   */
  data class Param(
    val name: String?,
    val status: RowStatus = RowStatus.ACTIVE
  )

  override val dispatcher: CoroutineDispatcher = Dispatchers.IO

  /**
   * The result is a paging factory rather than a single row, so rows load only when paged.
   */
  override suspend fun execute(parameters: Param): DataSource.Factory<Int, LordeNixDetail> =
    lordeNixLocalGateway.findDetailByName(
      name = parameters.name,
      status = parameters.status
    )
}
