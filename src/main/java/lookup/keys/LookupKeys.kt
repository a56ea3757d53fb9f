/*
 * Exposes two fixed lists of string keys, compiled under the Java class name LookupKeys.
 */
@file:JvmName("LookupKeys")

package lookup.keys

private val secondaryKeys =
    listOf("796", "5114")
private val primaryKeys = listOf("166")

fun getSecondaryKeys(): List<String> = secondaryKeys
fun getPrimaryKeys(): List<String> = primaryKeys
