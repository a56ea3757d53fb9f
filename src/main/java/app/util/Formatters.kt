/*
 * Formats dates with fixed day-first patterns and formats phone numbers through one shared "+7"
 * digit mask.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser

object Formatters {
    
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    private val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
    private val dateTimeMinuteFormat = SimpleDateFormat("dd.MM.yyyy' 'HH:mm", Locale.US)
    
    private val phoneFormatter = MaskImpl.createTerminated(UnderscoreDigitSlotsParser().parseSlots("+7 ___ __ __ ___"))
    
    fun formatDate(date: Date): String = dateFormat.format(date)
    
    fun formatDateTime(date: Date): String = dateTimeFormat.format(date)
    
    fun formatDateTimeMinutes(date: Date?): String {
        // A null date yields an empty string instead of throwing.
        return date?.let { dateTimeMinuteFormat.format(it) } ?: ""
    }
    
    /**
     * Each call clears and refills the one shared mask, so calls are serialized to keep one call's
     * digits from mixing with another's.
     */
    @Synchronized
    fun formatPhone(phone: String): String {
        // Empty input is returned as is and never passes through the mask.
        return if (phone.isNotEmpty()) {
            phoneFormatter.clear()
            phoneFormatter.insertFront(phone)
            phoneFormatter.toString()
        } else {
            phone
        }
    }
}
