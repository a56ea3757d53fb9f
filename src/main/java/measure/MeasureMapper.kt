/*
 * Converts measures between the stored entity and the domain model, copying the same five fields
 * across unchanged in both directions.
 */
package measure

import kz.soldanor.trinity.measure.domain.model.Measure
import app.measure.data.MeasureEntity

internal object MeasureMapper {

    /**
     * Keeps the order of the list, and an empty list gives an empty list.
     */
    fun toMeasures(entities: List<MeasureEntity>) = entities.map { toMeasure(it) }

    fun toMeasure(entity: MeasureEntity) = with(entity) {
        Measure(
            code = code,
            nameEn = nameEn,
            nameKk = nameKk,
            name = name,
            type = type
        )
    }

    /**
     * Does the reverse of toMeasure for a whole list.
     */
    fun toEntities(measures: List<Measure>) = measures.map { measure ->
        with(measure) {
            MeasureEntity(
                code = code,
                nameEn = nameEn,
                nameKk = nameKk,
                name = name,
                type = type
            )
        }
    }
}
