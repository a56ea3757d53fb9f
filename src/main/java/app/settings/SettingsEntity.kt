/*
 * Holds the whole settings record as one Room row, with the receipt printer and label printer
 * configurations side by side and several boolean flags after them. SettingsDao reads and writes
 * this row, and SettingsRepository maps it to and from Settings through PrinterConfigMapper.
 */
package app.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PrintEncoding

/**
 * The receipt and label groups mirror each other, except that only the receipt group has
 * lineSpacingReceipt. The last four columns declare a defaultValue, which Room turns into the
 * column's SQL DEFAULT: NULL for the two printer ids and 1 for the two flags, which reads back as
 * true. SettingsDao.replace deletes every row before it inserts, so reusing the same id does not
 * hit the primary-key conflict that aborts a plain insert.
 */
@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey
    val id: String,

    @ColumnInfo("device_id")
    val deviceId: String,

    //Чек
    @ColumnInfo("printer_device_id_receipt")
    val printerDeviceIdReceipt: Int?,

    @ColumnInfo("paper_size_receipt")
    val paperSizeReceipt: PaperSize,

    @ColumnInfo("encoding_receipt")
    val encodingReceipt: PrintEncoding,

    @ColumnInfo("pruning_printer_receipt")
    val pruningPrinterReceipt: Boolean,

    @ColumnInfo("line_spacing_receipt")
    val lineSpacingReceipt: Boolean,

    @ColumnInfo("scrolling_lines_receipt")
    val scrollingLinesReceipt: Int,

    @ColumnInfo("code_page_ru_receipt")
    val codePageRuReceipt: Int,

    @ColumnInfo("code_page_kz_receipt")
    val codePageKzReceipt: Int,

    @ColumnInfo("printer_connection_type_receipt")
    val printerConnectionTypeReceipt: ConnectionType?,

    //Этикетка
    @ColumnInfo("printer_device_id_label")
    val printerDeviceIdLabel: Int?,

    @ColumnInfo("paper_size_label")
    val paperSizeLabel: PaperSize,

    @ColumnInfo("encoding_label")
    val encodingLabel: PrintEncoding,

    @ColumnInfo("pruning_printer_label")
    val pruningPrinterLabel: Boolean,

    @ColumnInfo("scrolling_lines_label")
    val scrollingLinesLabel: Int,

    @ColumnInfo("code_page_ru_label")
    val codePageRuLabel: Int,

    @ColumnInfo("code_page_kz_label")
    val codePageKzLabel: Int,

    @ColumnInfo("printer_connection_type_label")
    val printerConnectionTypeLabel: ConnectionType?,

    @ColumnInfo("enabled_debtors")
    val isEnabledDebtors: Boolean,

    @ColumnInfo("in_canceled_chinese_mode")
    val isCanceledChineseMode: Boolean,

    @ColumnInfo("printer_id_receipt", defaultValue = "NULL")
    val printerIdReceipt: String?,

    @ColumnInfo("printer_id_label", defaultValue = "NULL")
    val printerIdLabel: String?,

    @ColumnInfo("is_display_combined_payment", defaultValue = "1")
    val isDisplayCombinedPayment: Boolean,

    @ColumnInfo("is_withdraw_close_shift", defaultValue = "1")
    val isWithdrawCloseShift: Boolean,
)
