/*
 * Supplies the two sales history pages, FISCAL at position 0 and PRODUCT at position 1. It also
 * tells which ticket type and tab title belong to a position.
 */
package app.salehistory

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kz.soldanor.trinity.ticket.model.TicketType

class SaleHistoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SalesHistoryFragment.newInstance(TicketType.FISCAL)
            1 -> SalesHistoryFragment.newInstance(TicketType.PRODUCT)
            else -> throw UnsupportedOperationException("Only two fragments are supported")
        }
    }

    @StringRes
    fun getTabTitleRes(position: Int): Int {
        // Throws for any position that has no ticket type; the mediator only asks for positions
        // below getItemCount, so only 0 and 1.
        return getTicketTypeAt(position)?.titleResId
            ?: throw UnsupportedOperationException()
    }

    /**
     * Returns null outside 0..1, which lets the menu handler skip the search instead of failing.
     */
    fun getTicketTypeAt(position: Int): TicketType? {
        return when (position) {
            0 -> TicketType.FISCAL
            1 -> TicketType.PRODUCT
            else -> null
        }
    }

    companion object
}
