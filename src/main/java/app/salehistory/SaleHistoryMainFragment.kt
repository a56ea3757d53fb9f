/*
 * Hosts the sales history tabs as a ViewPager2 driven by SaleHistoryPagerAdapter, with
 * TabLayoutMediator filling each tab's title from the adapter's title resources. The toolbar
 * search item goes to the page currently shown. The adapter maps the pager position to a ticket
 * type, and the child fragment that implements SearchableTab with that type runs its search. Pages
 * mark themselves as searchable through the nested SearchableTab interface.
 */
package app.salehistory

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import kz.soldanor.trinity.R
import app.ui.binding2.TabPagerBinding
import app.util.viewBinding
import kz.soldanor.trinity.ticket.model.TicketType

class SaleHistoryMainFragment : BaseFragment(R.layout.fragment_sale_history_main) {
    private val binding by viewBinding(TabPagerBinding::bind)
    private val host by lazy { activity as? DebtNavigator }
    private var pagerAdapter: SaleHistoryPagerAdapter? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_sale_history, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                val adapter = pagerAdapter
                if (adapter != null) {
                    val ticketType = adapter.getTicketTypeAt(binding.viewPager.currentItem)
                    if (ticketType != null) {
                        // A FragmentStateAdapter built with this fragment keeps its pages in
                        // childFragmentManager, and several pages can be alive at once. Matching
                        // on ticket type picks the visible one: pager item 1, for example, selects
                        // the PRODUCT page.
                        val searchableTab = childFragmentManager.fragments
                            .mapNotNull { it as? SearchableTab }
                            .find { it.ticketType == ticketType }
                        searchableTab?.applySearch()
                        return true
                    }
                }
            }
            R.id.action_sale -> {
                host?.setProgressVisible(true)
                return true
            }
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        host?.showError(getString(R.string.menu_sales_history))

        setHasOptionsMenu(true)

        // The adapter is kept in a field so the menu handler can map the current pager position
        // back to a ticket type.
        pagerAdapter = SaleHistoryPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            pagerAdapter?.let { tab.setText(it.getTabTitleRes(position)) }
        }.attach()
    }

    companion object {
        fun newInstance() = SaleHistoryMainFragment()
    }

    /**
     * Each pager page implements this, and each page must have its own ticketType so the search
     * lookup finds exactly one page.
     */
    interface SearchableTab {
        val ticketType: TicketType
        fun applySearch()
    }
}
