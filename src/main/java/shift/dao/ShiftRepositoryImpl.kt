/*
 * Implements ShiftRepository over ShiftDao, converting entities to Shift models with EntityMapper.
 * One-shot queries map their results directly. The two observing methods wrap DAO flows in small
 * Flow classes whose collectors convert each emitted value before passing it on, so no query work
 * runs until the returned flow is collected. The DAO is taken from the provider on each call
 * rather than held in a field.
 */
package shift.dao

import kz.soldanor.trinity.shift.model.ShiftType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import mapper2.EntityMapper
import shift.ShiftRepository
import shifts.Shift

class ShiftRepositoryImpl(
    private val shiftDaoProvider: ShiftDaoProvider
) : ShiftRepository {

    override fun getShiftsFlow(cashboxId: String, type: ShiftType?): Flow<List<Shift>> {
        val currentsFlow = shiftDaoProvider.getShiftDao().observeAllByType(cashboxId, type)
        return CurrentsFlow(currentsFlow)
    }

    override fun findShiftsByNumber(cashboxId: String, number: String): List<Shift> {
        return EntityMapper.toModels(shiftDaoProvider.getShiftDao().findByNumber(cashboxId, number))
    }

    override fun getCurrentShiftFlow(cashboxId: String, type: ShiftType): Flow<Shift?> {
        val typeFlow = shiftDaoProvider.getShiftDao().observeCurrentByType(cashboxId, type)
        return TypeFlow(typeFlow)
    }

    /**
     * Only looks up the current shift of the type and returns it mapped, or null, and writes
     * nothing.
     */
    override suspend fun openShift(cashboxId: String, type: ShiftType): Shift? {
        return shiftDaoProvider.getShiftDao().findCurrentByType(cashboxId, type)?.let { EntityMapper.toModel(it) }
    }

    /**
     * Returns the last shift of the type from findLastByType, or null if there is none, and writes
     * nothing.
     */
    override suspend fun closeShift(cashboxId: String, type: ShiftType): Shift? {
        return shiftDaoProvider.getShiftDao().findLastByType(cashboxId, type)?.let { EntityMapper.toModel(it) }
    }

    override suspend fun getShifts(cashboxId: String, type: ShiftType?): List<Shift> {
        // A null type takes every shift of the cashbox, through the one query that accepts it.
        if (type == null) return EntityMapper.toModels(shiftDaoProvider.getShiftDao().observeAllByType(cashboxId, null).first())
        return shiftDaoProvider.getShiftDao().getAllByType(cashboxId, type).map { EntityMapper.toModel(it) }
    }

    /**
     * save receives a newly mapped entity, and whether that inserts or replaces a row is decided
     * by the DAO.
     */
    override suspend fun updateShift(shift: Shift) {
        shiftDaoProvider.getShiftDao().save(EntityMapper.toEntity(shift))
    }

    /**
     * Each list emitted by the DAO flow becomes one list of Shift of the same order and size,
     * emitted in the collector's coroutine.
     */
    private class CurrentsFlow(private val flow: Flow<List<ShiftEntity>>) : Flow<List<Shift>> {

        override suspend fun collect(collector: FlowCollector<List<Shift>>) {
            flow.collect(CurrentsFlowCollector(collector))
        }

        private class CurrentsFlowCollector(
            private val collector: FlowCollector<List<Shift>>
        ) : FlowCollector<List<ShiftEntity>> {

            override suspend fun emit(value: List<ShiftEntity>) {
                collector.emit(EntityMapper.toModels(value))
            }

        }
    }

    private class TypeFlow(private val flow: Flow<ShiftEntity?>) : Flow<Shift?> {

        override suspend fun collect(collector: FlowCollector<Shift?>) {
            flow.collect(TypeFlowCollector(collector))
        }

        private class TypeFlowCollector(
            private val collector: FlowCollector<Shift?>
        ) : FlowCollector<ShiftEntity?> {

            /**
             * A null current shift is forwarded as null instead of being skipped, so collectors
             * also see when there is none.
             */
            override suspend fun emit(value: ShiftEntity?) {
                collector.emit(value?.let { EntityMapper.toModel(it) })
            }

        }
    }

}
