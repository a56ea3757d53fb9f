/*
 * Backs a ViewPager2 with one page per ExciseFragmentType value, matching page positions to enum
 * ordinals for both fragments and titles.
 */
package app.excise

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kz.soldanor.trinity.excise.model.ExciseFragmentType

class ExcisePagerAdapter(
	fragment: Fragment
) : FragmentStateAdapter(fragment) {

	override fun getItemCount(): Int = ExciseFragmentType.values().size

	override fun createFragment(position: Int): Fragment {
		// Positions other than the scan and manual ordinals throw, so the item count and this
		// mapping must change together.
		return when (position) {
			ExciseFragmentType.EXCISE_SCAN_FRAGMENT.ordinal -> ScanFragment.newInstance()
			ExciseFragmentType.EXCISE_MANUAL_FRAGMENT.ordinal -> ManualFragment.newInstance()
			else -> throw UnsupportedOperationException("Only two fragments are supported")
		}
	}

	@StringRes
	fun getTitle(position: Int): Int {
		return ExciseFragmentType.values()[position].title
	}

}
