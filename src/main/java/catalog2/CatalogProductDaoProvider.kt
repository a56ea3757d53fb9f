/*
 * Interface through which callers obtain the CatalogProductDao.
 */
package catalog2

interface CatalogProductDaoProvider {
    fun getCatalogProductDao(): CatalogProductDao
}
