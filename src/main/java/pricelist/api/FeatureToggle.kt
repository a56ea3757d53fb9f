package pricelist.api

/**
* Интерфейс проверки, включена ли фича.
*/
interface FeatureToggle {
    /**
     * Проверяет, включена ли фича.
     * @return true, если фича включена.
     */
    fun isEnabled(): Boolean
}
