/*
 * Loads one posting, its optional inventory, its item rows and their total as lazily started
 * LiveData. The inventory waits on the posting through switchMap. The total is derived from the
 * loaded items, and the sale flag comes from a Flow.
 */
package postingproduct

import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.inventory.GetInventoryUseCase
import app.list.item.PostingItemDetailItem
import app.postingitem.domain.GetPostingItemDetailsUseCase
import app.posting.domain.GetPostingByIdUseCase
import sale.IsSaleEnabledAsFlowUseCase
import java.math.BigDecimal

class PostingProductViewModel(
    private val postingId: String,
    private val getPostingByIdUseCase: GetPostingByIdUseCase,
    private val getInventoryUseCase: GetInventoryUseCase,
    private val getPostingItemDetailsUseCase: GetPostingItemDetailsUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    val posting = liveData {
        emit(getPostingByIdUseCase.execute(GetPostingByIdUseCase.Param(postingId)))
    }

    /**
     * This re-runs whenever posting emits; a null posting or one with no inventoryId yields null.
     */
    val inventory = posting.switchMap { posting ->
        liveData {
            val id = posting?.inventoryId
            emit(
                if (id != null) {
                    getInventoryUseCase.execute(GetInventoryUseCase.Param(id))
                } else {
                    null
                }
            )
        }
    }

    val items = liveData {
        emit(
            getPostingItemDetailsUseCase.execute(GetPostingItemDetailsUseCase.Param(postingId))
                .map(::PostingItemDetailItem)
        )
    }

    /**
     * This sums the item amounts, so amounts 2.50 and 3.00 give 5.50, and an empty list gives
     * zero.
     */
    val totalAmount = items.map { list ->
        list.fold(BigDecimal.ZERO) { total, current ->
            total + current.postingItemDetail.amount
        }
    }

    /**
     * The Flow is collected only while this LiveData has an active observer.
     */
    val saleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()
}
