/*
 * Supplies the PostingDao, which PostingRepository requests anew on every call.
 */
package app.posting2

interface PostingDaoProvider {
    fun getPostingDao(): PostingDao
}
