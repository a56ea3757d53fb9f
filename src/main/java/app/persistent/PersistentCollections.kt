/*
 * Each function returns the empty() instance of one concrete type: a hash map, a vector or a
 * linked set.
 */
package app.persistent

import app.collections.PersistentLinkedSet
import app.persistent.list.PersistentVector
import app.persistent.map.PersistentHashMap

fun <K, V> persistentMapOf(): PersistentMap<K, V> = PersistentHashMap.empty()

fun <E> persistentListOf(): PersistentList<E> = PersistentVector.empty()

fun <E> persistentSetOf(): PersistentSet<E> = PersistentLinkedSet.empty()
