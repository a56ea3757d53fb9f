/*
 * Reports whether MeasureRepository holds any measures by calling hasMeasures. It takes no input
 * and declares Dispatchers.IO as its dispatcher.
 */
package measure.usecase

import app.base.UseCase
import app.measure.MeasureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckMeasureLocalUseCase(
    private val measureLocalGateway: MeasureRepository
) : UseCase<Unit, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit) : Boolean {
        return measureLocalGateway.hasMeasures()
    }
}
