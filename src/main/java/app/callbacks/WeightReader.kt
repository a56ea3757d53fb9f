package app.callbacks

/**
 * A source of weight readings; each reading is passed to the given callback.
 */
interface WeightReader {
    fun startReading(weightListener: AmountCallback)
}
