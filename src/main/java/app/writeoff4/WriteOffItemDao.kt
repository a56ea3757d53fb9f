/*
 * Declares reading WriteOffItem2 rows by write-off id, and saving them.
 */
package app.writeoff4

import writeoffentity.WriteOffItem2

interface WriteOffItemDao {

    fun getItemsByWriteOffId(writeOffId: String): List<WriteOffItem2>

    fun save(item: WriteOffItem2)
}
