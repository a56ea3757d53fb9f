/*
 * Backs the product group screen for the outlet given by the stored device number. Groups load as
 * LiveData, and each change of selectedGroup swaps the products source through switchMap. The
 * collector in init picks the first group once groups arrive and re-posts the current selection on
 * later emissions, which reloads products. Create, rename, remove and add run through launchSafe,
 * and each failure posts a UiEvent with an error string to messages, which is a SingleLiveEvent.
 */
package app.product.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import service.CatalogProductService
import app.groupproduct.AddProductToGroupUseCase
import app.groupproduct.CheckProductInGroupUseCase
import app.groupproduct.GetGroupProductCountUseCase
import app.groupproduct.GetGroupProductsUseCase
import app.groupproduct.GetOutletGroupsUseCase
import app.groupproduct.RemoveProductFromGroupUseCase
import app.groupproduct.SaveGroupProductUseCase
import app.groupproduct.UpdateGroupProductUseCase
import kz.soldanor.trinity.R
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.prefs.AuthPreferences
import app.util.DeviceIdGenerator
import product.GroupProduct
import product.ProductInGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupProductViewModel(
    private val addProductToGroupUseCase: AddProductToGroupUseCase,
    private val getGroupProductsUseCase: GetOutletGroupsUseCase,
    private val getProductsOfGroupUseCase: GetGroupProductsUseCase,
    private val removeProductFromGroupUseCase: RemoveProductFromGroupUseCase,
    private val saveGroupProductUseCase: SaveGroupProductUseCase,
    private val updateGroupProductUseCase: UpdateGroupProductUseCase,
    private val preferencesHelper: AuthPreferences,
    private val isProductExistInGroupUseCase: CheckProductInGroupUseCase,
    private val productService: CatalogProductService,
    private val getCountProductInGroupUseCase: GetGroupProductCountUseCase,
) : BaseViewModel() {

    private val messages: SingleLiveEvent<UiEvent> = SingleLiveEvent()

    /**
     * The liveData builder runs only while there are active observers, and the asFlow collector in
     * init is one of them. It forwards every list from the use case's source.
     */
    val groups: LiveData<List<GroupProduct>> =
        liveData { emitSource(getGroupProductsUseCase.execute(GetOutletGroupsUseCase.Params(preferencesHelper.deviceNumber))) }

    private val selectedGroup = MutableLiveData<GroupProduct?>()

    /**
     * Each new selection builds a fresh liveData block, and switchMap drops the previous source. A
     * null group yields an empty list without querying.
     */
    val products: LiveData<List<ProductInGroup>> = selectedGroup.switchMap { group ->
        liveData {
            if (group == null) {
                emit(emptyList())
                return@liveData
            }
            val data: LiveData<List<ProductInGroup>> =
                getProductsOfGroupUseCase.execute(GetGroupProductsUseCase.Params(group.outletId, group.id))
            emitSource(data)
        }
    }

    init {
        viewModelScope.launch {
            // Re-posting an unchanged group still makes switchMap call its transform again and
            // build a new source, so products are fetched again after the groups change. An empty
            // groups list posts null, which gives an empty products list.
            groups.asFlow().collect {
                // Select the first group initially, otherwise re-post the current selection
                if (selectedGroup.value == null) {
                    selectedGroup.postValue(it.firstOrNull())
                } else {
                    selectedGroup.postValue(selectedGroup.value)
                }
            }
        }
    }

    fun getSelectedGroup(): LiveData<GroupProduct?> = selectedGroup

    fun getMessages(): LiveData<UiEvent> = messages

    fun selectGroup(group: GroupProduct) {
        // Uses value rather than postValue, so this must be called on the main thread, as LiveData
        // requires.
        selectedGroup.value = group
    }

    fun removeProductFromGroup(productId: String) {
        // Does nothing when no group is selected yet.
        val group = selectedGroup.value ?: return
        launchSafe(block = {
            removeProductFromGroupUseCase.execute(RemoveProductFromGroupUseCase.Params(group.id, productId))
        }, onError = { messages.postValue(UiEvent.ShowErrorId(R.string.could_not_remove_product_from_group)) })
    }

    fun renameGroup(groupProduct: GroupProduct, newName: String) {
        // Only the name for the current app language is replaced. The copy keeps every other field
        // of the group, including the other language's name.
        launchSafe(block = {
            updateGroupProductUseCase.execute(
                when (LocaleManager.currentLanguage) {
                    AppLanguage.KAZAKH -> groupProduct.copy(nameKz = newName)
                    AppLanguage.RUSSIAN -> groupProduct.copy(nameRu = newName)
                }
            )
        }, onError = { messages.postValue(UiEvent.ShowErrorId(R.string.could_not_rename_group)) })
    }

    /** A new group of this outlet, named [name] in every language, placed after the others. */
    fun createGroup(name: String) {
        // The last argument is the current number of loaded groups, or 0 if groups has not emitted
        // yet. For example, with 3 groups the new one gets 3.
        launchSafe(block = {
            saveGroupProductUseCase.execute(
                GroupProduct(DeviceIdGenerator.generateUuid(), name, name, name, preferencesHelper.deviceNumber, groups.value?.size ?: 0)
            )
        }, onError = { messages.postValue(UiEvent.ShowErrorId(R.string.could_not_create_group)) })
    }

    fun addProductsToGroup(list: ArrayList<String>?) {
        // Does nothing if no group is selected or the list is null.
        val group = selectedGroup.value ?: return
        if (list == null) return
        launchSafe(block = {
            // Report every product that is already in the group and keep only the new ones
            val newProducts = ArrayList<String>()
            list.forEach {
                // Each id is checked against the selected group one at a time. A duplicate is
                // looked up only to show its product name.
                val isProductExistInGroup = isProductExistInGroupUseCase.execute(CheckProductInGroupUseCase.Params(group.id, it))
                if (isProductExistInGroup) {
                    val product = productService.getCatalogProductDto(it)
                    // This sets the value on the main thread instead of calling postValue.
                    // postValue keeps only the last value posted before the main thread runs, so
                    // several duplicates could collapse into one message.
                    withContext(Dispatchers.Main) { messages.value = UiEvent.ShowError(product.name) }
                } else {
                    newProducts.add(it)
                }
            }
            val countProductInGroup = getCountProductInGroupUseCase.execute(GetGroupProductCountUseCase.Params(group.id))
            if (countProductInGroup + newProducts.size <= maxProductsPerGroup) {
                addProductToGroupUseCase.execute(AddProductToGroupUseCase.Params(group.id, newProducts))
            } else {
                messages.postValue(UiEvent.ShowErrorId(R.string.error_not_more_than_60))
            }
        }, onError = { messages.postValue(UiEvent.ShowErrorId(R.string.could_not_add_product_to_group)) })
    }

    companion object {
        /**
         * The upper bound on products in one group, checked in addProductsToGroup.
         */
        private const val maxProductsPerGroup = 60
    }
}
