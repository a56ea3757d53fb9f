package app.base

abstract class EntityInserter<T> {

    open fun insertIfAbsent(entity: T) {
        // insert ignores a row whose key is already stored (-1), so a stored match is kept as is.
        insert(entity)
    }

    /** Inserts unless the key is already stored; returns the new row id, or -1 if ignored. */
    abstract fun insert(entity: T): Long

    abstract fun update(entity: T)

    /** Inserts the entity, or updates the stored row when its key already exists. */
    open fun save(entity: T) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

}
