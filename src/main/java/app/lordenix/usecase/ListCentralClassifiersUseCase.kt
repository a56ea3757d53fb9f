/*
 * Exposes a repository search as a use case that returns a paging data source factory of central
 * classifiers with child counts, passing each Param field through unchanged.
 */
package app.lordenix.usecase

import androidx.paging.DataSource
import app.base.UseCase
import app.lordenix.CentralClassifierRepository
import app.common.RowStatus
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithChildCount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ListCentralClassifiersUseCase(
  private val centralClassifierLocalGateway: CentralClassifierRepository
) : UseCase<ListCentralClassifiersUseCase.Param, DataSource.Factory<Int, CentralClassifierWithChildCount>>() {
  /**
   * Search filters; when status is omitted, RowStatus.ACTIVE is sent to the repository.
   */
  data class Param(
    val parentExternalId: String?,
    val nullableParentExternalId: Boolean,
    val name: String?,
    val status: RowStatus = RowStatus.ACTIVE
  )

  override val dispatcher: CoroutineDispatcher = Dispatchers.IO
  override suspend fun execute(parameters: Param): DataSource.Factory<Int, CentralClassifierWithChildCount> {
    // Only a factory is returned here; rows are read once paging code creates a DataSource from
    // it.
    return centralClassifierLocalGateway.searchWithChildCount(
      parentExternalId = parameters.parentExternalId,
      nullableParentExternalId = parameters.nullableParentExternalId,
      name = parameters.name,
      status = parameters.status
    )



  }
}
