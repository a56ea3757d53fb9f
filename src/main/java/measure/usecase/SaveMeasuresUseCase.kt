/*
 * Passes a list of measures to MeasureRepository.saveMeasures and returns nothing. It declares
 * Dispatchers.IO, and no check is made here, so an empty list is passed on too.
 */
package measure.usecase

import app.base.UseCase
import kz.soldanor.trinity.measure.domain.model.Measure
import app.measure.MeasureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveMeasuresUseCase(
    private val measureLocalGateway: MeasureRepository
) : UseCase<List<Measure>, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: List<Measure>) {
        measureLocalGateway.saveMeasures(parameters)
    }
}
