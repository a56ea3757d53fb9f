/*
 * Maps each kind of list row to the code that builds its view and to an integer that identifies
 * it. Every RowType constant implements createHolder by inflating its own generated view binding
 * as a new, unattached view under the given parent and wrapping that binding in a holder class.
 * Every constant implements type() by returning its ordinal. Because those numbers come from
 * declaration order, the 35 constants get the distinct values 0 through 34, and inserting,
 * removing or reordering a constant renumbers every constant after it.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holders.ActionItemViewHolder
import app.holders.ButtonHolder
import app.holders.ButtonViewHolder
import app.holders.CashlessPaymentViewHolder
import app.holders.CatalogProductViewHolder
import app.holders.TicketLineViewHolder
import app.holders.ClassifierHeaderHolder
import app.holders.ClassifierItemHolder
import app.holders.ClassifierTreeHolder
import app.holders.CounterpartyItemViewHolder
import app.holders.DebtorItemViewHolder
import app.holders.DeleteHolder
import app.holders.DocumentViewHolder
import app.holders.InitialBalanceViewHolder
import app.holders.InventoryDetailViewHolder
import app.holders.InventoryItemViewHolder
import app.holders.PaymentItemViewHolder
import app.holders.ProductDetailHolder
import app.holders.ReturnSupplierProductViewHolder
import app.holders.ProductItemHolder
import app.holders.ProductItemViewHolder
import app.holders.SaleDraftItemViewHolder
import app.holders.ProductRowHolder
import app.holders.ProductViewHolder
import app.holders.SaleLineViewHolder
import app.holders.SummaryHolder
import app.holders.SummaryViewHolder
import app.holders.SupplierHolder
import app.holders.SwitchItemViewHolder
import app.holders.TerminalItemViewHolder
import app.holders.TicketItemViewHolder
import app.holders.UnbindHolder
import app.holders.WriteOffItemViewHolder
import app.holders.WriteOffViewHolder
import app.holders.AcceptanceHolder
import app.ui.binding2.AcceptanceItemBinding
import app.ui.binding2.AcceptanceProductItemBinding
import app.ui.binding2.ActionButtonBinding
import app.ui.binding2.BarcodeCatalogProductItemBinding
import app.ui.binding2.BindDeviceItemBinding
import app.ui.binding2.CashlessPaymentActionBinding
import app.ui.binding2.CatalogProductItemBinding
import app.ui.binding2.CentralClassifierChildBinding
import app.ui.binding2.CentralClassifierMiniBinding
import app.ui.binding2.CloseShiftItemBinding
import app.ui.binding2.CloseShiftTerminalItemBinding
import app.ui.binding2.DebtorItemBinding
import app.ui.binding2.InitialBalanceItemBinding
import app.ui.binding2.InventoryItemBinding
import app.ui.binding2.ItemCentralClassifierBinding
import app.ui.binding2.ItemInventoryItemBinding
import app.ui.binding2.ItemMiniCatalogProductBinding
import app.ui.binding2.ItemMovementBinding
import app.ui.binding2.ItemReturnSupplierBinding
import app.ui.binding2.ItemWriteOffItemBinding
import app.ui.binding2.ItemWriteoffBinding
import app.ui.binding2.MiniTicketBinding
import app.ui.binding2.PostingItemBinding
import app.ui.binding2.ItemPostingItemBinding
import app.ui.binding2.PriceListItemBinding
import app.ui.binding2.ProductMovementItemBinding
import app.ui.binding2.ReturnSupplierProductBinding
import app.ui.binding2.SaleCatalogProductItemBinding
import app.ui.binding2.SaleHistoryItemBinding
import app.ui.binding2.SupplierItemBinding
import app.ui.binding2.TicketItemBinding
import content.adapter.ContentType

/**
 * Each constant has its own body instead of sharing one method, so each row kind can pair a
 * different binding with a different holder class. The holder constructor must accept exactly the
 * binding type inflated beside it, which the compiler checks for each constant separately.
 */
enum class RowType : ContentType {

    /**
     * Ordinal 0, so type() yields 0 for catalog product rows.
     */
    CATALOG_PRODUCT {

        // Every call inflates a fresh view, so no view or binding is shared between the holders
        // this returns.
        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            // Passing parent with attachToParent false lets the root view take layout params from
            // the parent while staying detached. RecyclerView adds holder views itself, and a view
            // that already had a parent could not be added again; every constant below inflates
            // the same way.
            val binding = CatalogProductItemBinding.inflate(layoutInflater, parent, false)
            return CatalogProductViewHolder(binding)
        }

        // The result is this constant's position in the declaration list, not a stored value, so
        // it stays 0 only while CATALOG_PRODUCT is declared first.
        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 1; the mini catalog layout is wrapped in ProductItemViewHolder, a different class
     * from the PRICE_LIST_ITEM_ITEM holder.
     */
    MINI_CATALOG_PRODUCT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemMiniCatalogProductBinding.inflate(layoutInflater, parent, false)
            return ProductItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 2; AcceptanceItemBinding is paired with AcceptanceHolder.
     */
    ACCEPTANCE {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = AcceptanceItemBinding.inflate(layoutInflater, parent, false)
            return AcceptanceHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 3; acceptance product rows use ProductRowHolder.
     */
    ACCEPTANCE_PRODUCT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = AcceptanceProductItemBinding.inflate(layoutInflater, parent, false)
            return ProductRowHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 4; the sale history layout goes to TicketItemViewHolder, while TICKET_ITEM uses
     * TicketLineViewHolder with another binding.
     */
    SALE_HISTORY {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = SaleHistoryItemBinding.inflate(layoutInflater, parent, false)
            return TicketItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 5; the posting layout is wrapped in SummaryViewHolder, which is a different holder
     * from MINI_TICKET's SummaryHolder.
     */
    POSTING {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = PostingItemBinding.inflate(layoutInflater, parent, false)
            return SummaryViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 6; BindDeviceItemBinding is paired with UnbindHolder.
     */
    BIND_DEVICE {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = BindDeviceItemBinding.inflate(layoutInflater, parent, false)
            return UnbindHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 7.
     */
    INITIAL_BALANCE_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = InitialBalanceItemBinding.inflate(layoutInflater, parent, false)
            return InitialBalanceViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 8; ActionButtonBinding goes to ButtonHolder, while CASHLESS_PAYMENT_ACTION_ITEM uses
     * ButtonViewHolder.
     */
    ACTION_BUTTON {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ActionButtonBinding.inflate(layoutInflater, parent, false)
            return ButtonHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 9; ItemWriteoffBinding is paired with WriteOffViewHolder.
     */
    WRITE_OFF {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemWriteoffBinding.inflate(layoutInflater, parent, false)
            return WriteOffViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 10; ItemWriteOffItemBinding is paired with WriteOffItemViewHolder.
     */
    WRITE_OFF_ITEM_DETAIL {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemWriteOffItemBinding.inflate(layoutInflater, parent, false)
            return WriteOffItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 11; SALE_DRAFT uses ActionItemViewHolder.
     */
    SALE_DRAFT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            // The binding is named with its full package path instead of an import. It is in the
            // same package as the imported bindings, so the result is the same.
            val binding = app.ui.binding2.SaleDraftItemBinding.inflate(layoutInflater, parent, false)
            return ActionItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 12; this binding is also referenced by its full package path.
     */
    SALE_DRAFT_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = app.ui.binding2.ItemSaleDraftItemBinding.inflate(layoutInflater, parent, false)
            return SaleDraftItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 13; ItemPostingItemBinding is paired with ProductViewHolder.
     */
    POSTING_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemPostingItemBinding.inflate(layoutInflater, parent, false)
            return ProductViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 14; InventoryItemBinding goes to InventoryDetailViewHolder, while INVENTORY_ITEM
     * below pairs ItemInventoryItemBinding with InventoryItemViewHolder.
     */
    INVENTORY {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = InventoryItemBinding.inflate(layoutInflater, parent, false)
            return InventoryDetailViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 15.
     */
    INVENTORY_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemInventoryItemBinding.inflate(layoutInflater, parent, false)
            return InventoryItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 16; DebtorItemBinding is paired with DebtorItemViewHolder.
     */
    DEBTOR {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = DebtorItemBinding.inflate(layoutInflater, parent, false)
            return DebtorItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 17; the debt layout, referenced by its full package path, goes to
     * PaymentItemViewHolder.
     */
    DEBT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = app.ui.binding2.ItemDebtBinding.inflate(layoutInflater, parent, false)
            return PaymentItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 18; MiniTicketBinding is paired with SummaryHolder.
     */
    MINI_TICKET {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = MiniTicketBinding.inflate(layoutInflater, parent, false)
            return SummaryHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 19; TicketItemBinding is paired with TicketLineViewHolder.
     */
    TICKET_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = TicketItemBinding.inflate(layoutInflater, parent, false)
            return TicketLineViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 20; the barcode catalog layout is wrapped in DeleteHolder.
     */
    BARCODE_CATALOG_PRODUCT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = BarcodeCatalogProductItemBinding.inflate(layoutInflater, parent, false)
            return DeleteHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 21; ItemCentralClassifierBinding goes to ClassifierTreeHolder. Three central
     * classifier constants, at ordinals 21, 22 and 33, each use a different binding and holder.
     */
    CENTRAL_CLASSIFIER_DETAIL_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemCentralClassifierBinding.inflate(layoutInflater, parent, false)
            return ClassifierTreeHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 22; CentralClassifierChildBinding is paired with ClassifierItemHolder.
     */
    CENTRAL_CLASSIFIER_CHILD_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = CentralClassifierChildBinding.inflate(layoutInflater, parent, false)
            return ClassifierItemHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 23; ItemMovementBinding is paired with DocumentViewHolder.
     */
    MOVEMENT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemMovementBinding.inflate(layoutInflater, parent, false)
            return DocumentViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 24; ProductMovementItemBinding is paired with ProductDetailHolder.
     */
    MOVEMENT_PRODUCT {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ProductMovementItemBinding.inflate(layoutInflater, parent, false)
            return ProductDetailHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 25; ReturnSupplierProductBinding is paired with ReturnSupplierProductViewHolder.
     */
    RETURN_SUPPLIER_PRODUCT_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ReturnSupplierProductBinding.inflate(layoutInflater, parent, false)
            return ReturnSupplierProductViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 26; ItemReturnSupplierBinding is paired with SupplierHolder, a different class from
     * SUPPLIER_ITEM's CounterpartyItemViewHolder.
     */
    RETURN_SUPPLIER_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = ItemReturnSupplierBinding.inflate(layoutInflater, parent, false)
            return SupplierHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 27; SaleCatalogProductItemBinding is paired with SaleLineViewHolder.
     */
    SALE_ITEM_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = SaleCatalogProductItemBinding.inflate(layoutInflater, parent, false)
            return SaleLineViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 28; this binding is referenced by its full package path and wrapped in
     * CashlessPaymentViewHolder.
     */
    CASHLESS_PAYMENT_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = app.ui.binding2.CashlessPaymentItemBinding.inflate(layoutInflater, parent, false)
            return CashlessPaymentViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 29; CashlessPaymentActionBinding is paired with ButtonViewHolder.
     */
    CASHLESS_PAYMENT_ACTION_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = CashlessPaymentActionBinding.inflate(layoutInflater, parent, false)
            return ButtonViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 30; CloseShiftTerminalItemBinding is paired with TerminalItemViewHolder.
     */
    CLOSE_SHIFT_TERMINAL_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = CloseShiftTerminalItemBinding.inflate(layoutInflater, parent, false)
            return TerminalItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 31; CloseShiftItemBinding is paired with SwitchItemViewHolder.
     */
    CLOSE_SHIFT_FISCAL_SHIFT_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = CloseShiftItemBinding.inflate(layoutInflater, parent, false)
            return SwitchItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 32; PriceListItemBinding is paired with ProductItemHolder.
     */
    PRICE_LIST_ITEM_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = PriceListItemBinding.inflate(layoutInflater, parent, false)
            return ProductItemHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 33; CentralClassifierMiniBinding is paired with ClassifierHeaderHolder.
     */
    CENTRAL_CLASSIFIER_MINI_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = CentralClassifierMiniBinding.inflate(layoutInflater, parent, false)
            return ClassifierHeaderHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    },

    /**
     * Ordinal 34, the highest value type() can return. A constant appended after it would take 35,
     * leaving every earlier number unchanged.
     */
    SUPPLIER_ITEM {

        override fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val binding = SupplierItemBinding.inflate(layoutInflater, parent, false)
            return CounterpartyItemViewHolder(binding)
        }

        override fun type(): Int {
            return ordinal
        }
    };

    /**
     * Redeclaring type() as abstract makes every constant body supply its own override, and the
     * compiler rejects a constant without one. createHolder is not redeclared in this enum.
     */
    abstract override fun type(): Int
}
