/*
 * Pairs any value with a title string; equality and hashing use both, but toString yields only the
 * title.
 */
package app.data

class TitledValue<T>(val data: T, val title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitledValue<*>) return false

        if (data != other.data) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes as 0, so T may be nullable.
        var result = data?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return title
    }


}
