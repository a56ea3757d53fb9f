package app.returnsupplierdomain

import app.base.UseCase
import app.data.DateRange
import app.util.DateUtils
import kz.soldanor.trinity.common.model.BaseError
import returnsupplier.ReturnSupplierRepository
import warehouse.usecase.GetWarehouseUseCase
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * Возвращает диапазоны дат для списка возвратов поставщикам.
 *
 * Правило:
 *  - если дата ВП склада найдена → weekRanges(fromDate = текущая дата,
 *                                             toDate = эта дата)
 *  - иначе                       → weekRanges(fromDate = текущая дата,
 *                                             toDate = текущая дата)
 */
class GetReturnSupplierDateRangesUseCase(
    private val returnSupplierLocalGateway: ReturnSupplierRepository,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<Unit, List<DateRange>>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): List<DateRange> {
        // A missing warehouse throws WarehouseNotFound, so the call never falls back to default
        // ranges.
        val warehouse = getCurrentUserWarehouseUseCase(Unit)
            ?: throw BaseError.WarehouseNotFound

        // This one instance is reused as toDate when no stored date exists, so both ends are then
        // exactly equal.
        val now: Date = Date()

        val firstReturn: Date? = returnSupplierLocalGateway.findLastAcceptanceDate(warehouse.id)

        // Без даты ВП диапазон строится от текущей даты до неё же.
        val toDate = firstReturn ?: now

        return DateUtils.weekRanges(fromDate = now, toDate = toDate)
    }
}
