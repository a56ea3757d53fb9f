/*
 * Drives an outlet picker screen: the current user's organization supplies active outlets, the
 * chosen outlet supplies its warehouses, and cashboxes appear only for users with the SALE
 * permission. The selection LiveData chain each list on the previous choice through switchMap, so
 * changing the outlet reloads the warehouses and cashboxes. save checks that both an outlet and a
 * warehouse are chosen, works out a cashbox id and sends the result through the single-shot events
 * stream. selectOutlet takes an index, so the outlet list has to be loaded before it is called.
 */
package app.screen.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.common.Cashbox
import app.common.Outlet
import app.common.OutletStatus
import app.common.User
import app.data.TitledValue
import app.debt.search.DebtSearchState
import kz.soldanor.trinity.entity.PermissionType
import app.log.Log
import user.GetCurrentUserAsFlowUseCase
import app.warehouse.Warehouse
import cashbox3.GetCashboxesByOutletUseCase
import cashbox3.GetWarehouseCashboxUseCase
import kotlinx.coroutines.flow.map
import outlet2.GetOutletsAsFlowUseCase
import warehouse.usecase.ObserveOutletWarehousesUseCase

class SelectOutletViewModel(
	private val sessionManager: DebtSearchState,

    getWarehousesByOutletAsFlowUseCase: ObserveOutletWarehousesUseCase,
	getCurrentUserAsFlowUseCase: GetCurrentUserAsFlowUseCase,
	getOutletsByOrganizationAsFlowUseCase: GetOutletsAsFlowUseCase,
	getCashboxesByOutletAsFlowUseCase: GetCashboxesByOutletUseCase,
	private val getCashboxByWarehouseIdUseCase: GetWarehouseCashboxUseCase
) : BaseViewModel() {
	/**
	 * Tells ShowFieldError which input field an error belongs to.
	 */
	enum class Kind { OUTLET, WAREHOUSE }

	private val eventsChannel: SingleLiveEvent<ScreenAction?> =
		SingleLiveEvent<ScreenAction?>()
	val events: LiveData<ScreenAction?>
		get() {
			return eventsChannel
		}

	private val currentUser =
		liveData {
			emitSource(getCurrentUserAsFlowUseCase(Unit))
		}

	private val selectedOutletChannel: MutableLiveData<Outlet?> =
		MutableLiveData<Outlet?>()
	val selectedOutlet: LiveData<Outlet?> = selectedOutletChannel

	private val outletsList: LiveData<List<Outlet>> =
		currentUser.switchMap({ user: User? ->
			liveData {
				val orgId = user?.organization?.id ?: ""
				emitSource(
					getOutletsByOrganizationAsFlowUseCase(
						GetOutletsAsFlowUseCase.Param(
							orgId,
							outletStatus = OutletStatus.ACTIVE,
							isPermissionGranted = true
						)
					)
				)
			}
		})

	/**
	 * Despite its name, this holds outlet names, in the same order as outletsList, so a row index
	 * here is the index selectOutlet expects.
	 */
	val warehouseNames: LiveData<List<String>> =
		outletsList.map({ list ->
			list.map({ it.name })
		}
		)

	/**
	 * Equality and hash both come from the wrapped warehouse, so two wrappers around equal
	 * warehouses count as the same item, and toString shows the warehouse name wherever the item
	 * is rendered as text.
	 */
	class WarehouseItem2(val warehouse: Warehouse) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is WarehouseItem2) return false
			if (warehouse != other.warehouse) return false

			return true
		}

		override fun hashCode(): Int {
			return warehouse.hashCode()
		}

		override fun toString(): String = warehouse.name
	}

	private val selectedWarehouseChannel: MutableLiveData<Warehouse?> =
		MutableLiveData<Warehouse?>()
	val selectedWarehouse: LiveData<Warehouse?> = selectedWarehouseChannel

	/**
	 * Each new outlet selection replaces the previous warehouse query; a null outlet is sent on as
	 * an empty id.
	 */
	val warehouses: LiveData<List<WarehouseItem2>> =
		selectedOutlet.switchMap({ outlet ->
			liveData {
				val outletId = outlet?.id ?: ""

				emitSource(
					getWarehousesByOutletAsFlowUseCase.invoke(ObserveOutletWarehousesUseCase.Param(
						outletId = outletId
					))
						.map { list ->
							list.map { WarehouseItem2(it) }
						}
				)
			}
		})

	/**
	 * False when the user, or the user's permissions, is null.
	 */
	val cashboxAvailable: LiveData<Boolean> =
		currentUser.switchMap({ user: User? ->
			liveData {
				emit(user?.permissions?.contains(PermissionType.SALE) ?: false)
			}
		})

	/**
	 * Without the SALE permission this is a fixed empty list; with it, cashboxes follow the
	 * selected outlet and are re-queried whenever the outlet changes.
	 */
	val cashboxes: LiveData<List<TitledValue<Cashbox>>> =
		cashboxAvailable.switchMap<Boolean, List<TitledValue<Cashbox>>>(
			{ isAvailable: Boolean ->
				if (isAvailable) selectedOutlet.switchMap<Outlet?, List<TitledValue<Cashbox>>>(
					{ outlet: Outlet? ->
						val id = outlet?.id ?: ""
						getCashboxesByOutletAsFlowUseCase(
							GetCashboxesByOutletUseCase.Param(id)
						)
							.map { list -> list.map { TitledValue(it, it.name) } }
							.asLiveData()
					}
				)
				else liveData(block = {
					emit(listOf())
				})
			}
		)

	private val selectedCashboxChannel: MutableLiveData<Cashbox?> =
		MutableLiveData<Cashbox?>()
	val selectedCashbox: LiveData<Cashbox?> = selectedCashboxChannel

	private val savingChannel: MutableLiveData<Boolean> =
		MutableLiveData<Boolean>(false)
	val saving: LiveData<Boolean> = savingChannel

	fun selectOutlet(index: Int) {
		// An index out of range, or a list that has not loaded yet, clears the selection instead
		// of throwing.
		selectedOutletChannel.value = outletsList.value?.getOrNull(index)
	}

	fun selectWarehouse(item: WarehouseItem2?) {
		selectedWarehouseChannel.value = item?.warehouse
	}

	fun cancel() {
		// The shared debt-search session is cleared before the screen is asked to go back.
		sessionManager.reset()
		eventsChannel.value = ScreenAction.Back
	}

	fun selectCashbox(cashbox: TitledValue<Cashbox>?) {
		selectedCashboxChannel.value = cashbox?.data
	}

	fun save() {
		// Errors are collected rather than returned at the first one, so a missing outlet and a
		// missing warehouse are both reported.
		val actions: MutableList<ScreenAction?> = mutableListOf<ScreenAction?>()

		if (selectedOutlet.value == null) actions.add(ScreenAction.ShowFieldError(
			Kind.OUTLET,
			MessageRes.OUTLET
		))
		if (selectedWarehouse.value == null) actions.add(
			ScreenAction.ShowFieldError(
				Kind.WAREHOUSE,
				MessageRes.WAREHOUSE
			)
		)

		if (actions.isEmpty()) {
			launchSafe({
				// postValue lets the saving flag be updated whatever thread the block runs on.
				savingChannel.postValue(true)
			}, {
				// A cashbox the user picked takes priority; only when none is picked is the
				// warehouse's own cashbox fetched, and the id may still end up null.
				val warehouseId = selectedWarehouse.value?.id ?: ""

				//try to get the warehouse cashbox
				val cashbox = selectedCashbox.value?.id
					?: getCashboxByWarehouseIdUseCase(GetWarehouseCashboxUseCase.Param(warehouseId))?.id

				// CloseScreen is sent only if an outlet is still selected when this block runs.
				selectedOutlet.value?.let {
					eventsChannel.value =
						ScreenAction.CloseScreen(
							outlet = it,
							cashboxId = cashbox,
							warehouseId = warehouseId
						)
				}
			}, {
				// Any failure is logged and turned into a generic save-error message.
				Log.logThrowableWithMessage(it, "Could not save outlet")
				eventsChannel.value = ScreenAction.ShowMessage(MessageRes.SAVE_ERROR)
			}, {
				savingChannel.postValue(false)
			})
		} else
			actions.forEach {
				eventsChannel.value = it
			}
	}
}
