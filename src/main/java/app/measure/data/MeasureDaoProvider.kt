/*
 * Supplies the MeasureDao, which MeasureDatabase requests again on every call instead of keeping a
 * reference.
 */
package app.measure.data

interface MeasureDaoProvider {

    fun getMeasureDao(): MeasureDao
}
