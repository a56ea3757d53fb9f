/*
 * Returns a paged factory of classifier details that match a name, loaded on Dispatchers.IO; the
 * repository's result is passed through unchanged.
 */
package app.lordenix.usecase

import androidx.paging.DataSource
import app.base.UseCase
import app.lordenix.CentralClassifierRepository
import app.common.RowStatus
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCentralClassifierDetailUseCase(
  private val centralClassifierLocalGateway: CentralClassifierRepository
) : UseCase<GetCentralClassifierDetailUseCase.Param, DataSource.Factory<Int, CentralClassifierDetail>>() {

  /**
   * status defaults to ACTIVE, so a caller that gives only a name gets active classifiers; name
   * may be null.
   */
  data class Param(
    val name: String?,
    val status: RowStatus = RowStatus.ACTIVE
  )

  override val dispatcher: CoroutineDispatcher = Dispatchers.IO

  override suspend fun execute(parameters: Param): DataSource.Factory<Int, CentralClassifierDetail> =
    centralClassifierLocalGateway.findDetailByName(
      name = parameters.name,
      status = parameters.status
    )
}
