/*
 * Registers Koin singletons for the catalog product service and label printer, resolving arguments
 * by type.
 */
package service

import org.koin.dsl.module

object  CatalogModule {
 fun createModule() = module{
  single { CatalogProductService(get(), get(), get(), get(), get(), get()) }
  single { ProductLabelPrinter(get(), get(), get()) }
 }
}
