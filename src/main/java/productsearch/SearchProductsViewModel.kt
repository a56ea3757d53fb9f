package productsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.groupproduct.SearchCatalogProductsUseCase
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import product.ProductInGroup

class SearchProductsViewModel(private val searchUseCase: SearchCatalogProductsUseCase) :
    BaseViewModel() {

    private val queryFlow = me.s_2<String>()

    private val pagingConfig = p3.t_2.d_2.a_2()
        .d(50)
        .a()

    val selectedContainer = SelectedProductInGroupContainer()

    /**
     * Each new distinct query, once typing pauses for 300 ms, clears the selection and swaps in a
     * fresh paged list. emitSource drops the previous source.
     */
    val searchedProducts: LiveData<p3.t_2<ProductInGroup>> = liveData {
        queryFlow
            .asFlow()
            .debounce(300)
            .distinctUntilChanged().collect { query ->
                selectedContainer.onQueryChanged(query)
                val paging = searchUseCase.execute(SearchCatalogProductsUseCase.Params(query)) as p3.c_2.c_3<*, ProductInGroup>
                emitSource(
                    p3.l_2(paging, pagingConfig).a()
                )
            }
    }

    fun search(searched: String) {
        // Empty text is never sent, so clearing the field leaves the last results shown.
        if (searched.isNotEmpty()) {
            me.o_2.b(queryFlow, searched)
        }
    }
}
