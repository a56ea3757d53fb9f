/*
 * Embeds the excise pages in an activity as a tabbed pager, labelling each tab from the adapter's
 * string resource for that position. When the view is created, it asks the hosting activity to
 * show the check-stamp message if that activity is a DebtNavigator.
 */
package app.excise

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.util.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kz.soldanor.trinity.R
import app.ui.binding2.ExciseTabsBinding

class ExciseFragment : BaseFragment(R.layout.fragment_excise_root) {

    private val binding by viewBinding(ExciseTabsBinding::bind)

    /**
     * This is resolved once, on first use. It is null when the activity is not a DebtNavigator,
     * and in that case the message is skipped.
     */
    private val host by lazy { activity as? DebtNavigator }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.check_excise_stamp))
        val adapter = ExcisePagerAdapter(this@ExciseFragment)
        with(binding) {
            exciseViewPager.adapter = adapter
            TabLayoutMediator(exciseTabLayout, exciseViewPager) { tab, position ->
                configureTab(adapter, tab, position)
            }.attach()
        }
    }

    private fun configureTab(
            viewPagerAdapter: ExcisePagerAdapter,
            tab: TabLayout.Tab,
            position: Int
    ) {
        tab.text = getString(viewPagerAdapter.getTitle(position))
    }

    companion object {
        fun newInstance(): ExciseFragment = ExciseFragment()
    }

}
