/*
 * Shows the excise pages as a full-screen dialog, with a pager fed by ExcisePagerAdapter, a tab
 * strip kept in step by TabLayoutMediator, and a toolbar whose navigation button closes the
 * dialog. Each tab's title is the string resource the adapter returns for that position.
 */
package app.excise

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kz.soldanor.trinity.R
import org.koin.ext.getFullName
import app.ui.binding2.TabsBinding

class ExciseDialog : BaseDialogFragment(R.layout.dialog_excise_root, R.style.FillScreenDialog) {

    private val binding: TabsBinding by viewBinding(TabsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val adapter = ExcisePagerAdapter(this@ExciseDialog)

            toolbar.setNavigationOnClickListener(::onNavigationClick)

            viewPager.adapter = adapter
            // The adapter is set on the pager before attach() is called. The mediator then calls
            // configureTab for each page position to label its tab.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(adapter, tab, position)
            }.attach()
        }
    }

    private fun onNavigationClick(v: View) {
        dismiss()
    }

    private fun configureTab(
            adapter: ExcisePagerAdapter,
            tab: TabLayout.Tab,
            position: Int
    ) {
        tab.text = getString(adapter.getTitle(position))
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The class's full name is used as the fragment tag.
            ExciseDialog().show(fragmentManager, ExciseDialog::class.getFullName())
        }
    }
}
