/*
 * Looks up one Measure by its code in MeasureRepository and returns the repository's result as is.
 * It declares Dispatchers.IO as its dispatcher.
 */
package measure.usecase

import app.base.UseCase
import kz.soldanor.trinity.measure.domain.model.Measure
import app.measure.MeasureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetMeasureByCodeUseCase(
    private val measureLocalGateway: MeasureRepository
) : UseCase<GetMeasureByCodeUseCase.Param, Measure>() {

    /**
     * Wraps the lookup code so execute receives one typed parameter.
     */
    data class Param(val code: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) : Measure {
        return measureLocalGateway.getMeasure(parameters.code)
    }
}
