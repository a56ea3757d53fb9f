package app.locale

/**
 * The user's locales in order of preference; index 0 is the first choice.
 */
class LocaleItemList(val localeItems: List<LocaleItem>) {

    operator fun get(i: Int): LocaleItem = localeItems[i]

    override fun equals(other: Any?): Boolean =
        other is LocaleItemList && localeItems == other.localeItems

    override fun hashCode(): Int = localeItems.hashCode()

    override fun toString(): String = localeItems.joinToString(",")
}
