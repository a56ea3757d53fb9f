/*
 * Turns one stored ticket into a synchronization record and saves it to the local sync store.
 * execute first settles user, device number and outlet, using values passed in Param and falling
 * back to lookups only when they are null, and throws a typed error for whatever stays missing. It
 * then loads the ticket detail with its cashbox, maps the sale, positions and payments into sync
 * content, and wraps that in a NEW INSERT record. The outlet lookup needs the cashbox's outletId,
 * so the detail must load before it.
 */
package app.ticketdetail

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.Outlet
import app.common.User
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import user.GetCurrentUserUseCase
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.sale.SaleError
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import kz.soldanor.trinity.synchronization.model.TicketItemSync
import kz.soldanor.trinity.synchronization.model.TicketPaymentSync
import posting.data.PostingRepository
import sync.item.store.SyncItemLocalStore
import java.util.Date

class SaveTicketDetailSynchronizationUseCase(
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val ticketDetailLocalGateway: TicketDetailLocalGateway,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val outletLocalGateway: PostingRepository,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val analytics: AnalyticsTracker,
) : UseCase<
        SaveTicketDetailSynchronizationUseCase.Param,
        Unit
        >() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val ticketId: String,
        val user: User? = null,
        val deviceNumber: String? = null,
        val outlet: Outlet? = null
    )

    override suspend fun execute(parameters: Param) {
        /**
         * The event is sent before any lookup, so it is recorded even when a later step throws.
         */
        analytics.trackEvent("use_case_save_ticket_detail_synchronization")
        /**
         * A caller-supplied user wins; the current-user use case runs only when the parameter is
         * null, and a null from it too ends in UserNotFound before the ticket is read.
         */
        val user = parameters.user ?: getCurrentUserUseCase(Unit)
        ?: throw BaseError.UserNotFound

        val deviceNumber = parameters.deviceNumber ?: getCurrentDeviceNumberUseCase(Unit)
        ?: throw BaseError.DeviceNumberNotFound

        val detail = ticketDetailLocalGateway.getTicketDetail(parameters.ticketId)
            ?: throw SaleError.TicketNotFoundError
        val cashbox = detail.cashbox
            ?: throw AuthError.CashboxNotFound
        /**
         * Even when an outlet is passed, the cashbox must exist, because CashboxNotFound is thrown
         * before this line; the fallback looks the outlet up by the cashbox's outletId.
         */
        val outlet = parameters.outlet ?: outletLocalGateway.findById(cashbox.outletId)
        ?: throw BaseError.OutletNotFound

        val sale = detail.ticket
        /**
         * The cashbox unique number comes from the detail's cashbox, while every other ticket
         * field is copied from the sale.
         */
        val ticket = SynchronizationItemContent.Ticket(
            externalId = sale.externalId,
            type = sale.type,
            fiscalAttribute = sale.fiscalAttribute,
            createdDate = sale.createDate,
            fiscalDate = sale.fiscalDate,
            externalNumberGUID = sale.externalNumberGUID,
            totalAmount = sale.totalAmount,
            acceptedAmount = sale.acceptedAmount,
            returnAmount = sale.returnAmount,
            discount = sale.discount,
            saleType = sale.saleType,
            fiscalShiftsId = sale.fiscalShiftsId,
            cashboxUniqueNumber = cashbox.uniqueNumber,
            numberSequence = sale.numberSequence,
            kkmId = sale.kkmId,
            garroroTransactionId = sale.garroroTransactionId,
            cashboxAddress = sale.cashboxAddress,
            cashboxRegistrationNumber = sale.cashboxRegistrationNumber,
            cashboxIdentityNumber = sale.cashboxIdentityNumber,
            url = sale.url,
            ofdName = sale.ofdName,
            ofdUrl = sale.ofdUrl,
            positions = detail.items.map { item ->
                val line = item.item
                // One position without a detail aborts the whole mapping: with three positions and
                // the second lacking a detail, CatalogProductNotFound is thrown and no record is
                // saved.
                val itemDetail = item.detail ?: throw BaseError.CatalogProductNotFound
                val product = itemDetail.catalogProduct

                TicketItemSync(
                    externalId = line.externalId,
                    count = line.count,
                    price = line.price,
                    catalogProductExternalId = product.externalId,
                    mark = line.mark,
                    unitCode = product.unitCode
                )
            },
            payments = detail.payments.map { payment ->
                TicketPaymentSync(
                    externalId = payment.externalId,
                    amount = payment.amount,
                    paymentType = payment.paymentType
                )
            },
            customerXin = sale.customerXin
        )

        /**
         * Each call generates a new id and takes the current date, so running this twice for the
         * same ticket builds two records with different ids.
         */
        val synchronization = SynchronizationRecord(
            id = DeviceIdGenerator.generateUuid(),
            outletIdentificationNumber = outlet.identificationNumber,
            type = ChangeType.INSERT,
            changeDate = Date(),
            data = ticket,
            status = SynchronizationStatus.NEW,
            deviceNumber = deviceNumber,
            userLogin = user.login
        )

        /**
         * Saving is the last step, so any exception thrown earlier leaves the store untouched by
         * this call.
         */
        synchronizationLocalGateway.saveSynchronization(
            synchronization = synchronization
        )
    }
}
