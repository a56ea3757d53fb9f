/*
 * Acts as a Material date picker constraint that reads the picker's current range start through a
 * weak reference. setSelectionReference must be called once the picker exists. While the reference
 * is unset, or the picker has been collected, every date passes.
 */
package validation

import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.parcelize.Parcelize
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

// Allows only dates earlier than durationDays after the selected start date.
@Parcelize
class DateRangeValidator(
    private val durationDays: Long
) : CalendarConstraints.DateValidator {

    private val durationMillis = TimeUnit.DAYS.toMillis(durationDays)
    /**
     * Only durationDays is a constructor property, so Parcelize does not write this reference.
     * After restoring from a parcel it is null until set again.
     */
    private var selectionReference: WeakReference<MaterialDatePicker<Pair<Long, Long>>>? = null

    fun setSelectionReference(selectionReference: WeakReference<MaterialDatePicker<Pair<Long, Long>>>) {
        this.selectionReference = selectionReference
    }

    override fun isValid(date: Long): Boolean {
        val minDate = selectionReference?.get()?.selection?.first
        // With 7 days and a start at midnight of day D, dates up to D+6 pass and D+7 fails.
        return minDate == null || date < (minDate + durationMillis)
    }
}
