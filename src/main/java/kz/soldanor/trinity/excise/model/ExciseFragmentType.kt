/*
 * Lists the two excise entry screens, each paired with a string resource title.
 */
package kz.soldanor.trinity.excise.model

import androidx.annotation.Keep
import kz.soldanor.trinity.R

@Keep
enum class ExciseFragmentType(val title: Int) {
    EXCISE_SCAN_FRAGMENT(R.string.datamatrix_pdf),
    EXCISE_MANUAL_FRAGMENT(R.string.series_number)
}
