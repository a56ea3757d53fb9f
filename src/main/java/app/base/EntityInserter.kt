package app.base

abstract class EntityInserter<T> {

    open fun insertIfAbsent(entity: T) {
        // -1 means no stored match; any other id skips the insert.
        if (findId(entity) == -1L) {
            insert(entity)
        }
    }

    abstract fun insert(entity: T)

    abstract fun findId(entity: T): Long

}
