/*
 * Interface through which callers obtain a PostingItemDao.
 */
package app.posting.data

interface PostingItemDaoProvider {
    fun getPostingItemDao(): PostingItemDao
}
