/*
 * Converts printer and cashier settings between the flat SettingsEntity row, where each printer
 * field carries a Receipt or Label suffix, and the Settings model, which groups them into one
 * PrinterSettings per printer. Both directions are extension functions declared inside the object,
 * so callers need them in scope through an import or with(PrinterConfigMapper).
 */
package mapper.printer

import app.common.PrinterSettings
import app.common.Settings
import app.settings.SettingsEntity
import app.util.DeviceIdGenerator

object PrinterConfigMapper {

    /**
     * Splits the suffixed columns into two PrinterSettings. The label printer is given no
     * lineSpacing and no isCanceledChineseMode, so those take the PrinterSettings defaults. The
     * entity's single isCanceledChineseMode flag goes only to the receipt printer.
     */
    fun SettingsEntity.toSettings(): Settings {
        return Settings(
            deviceId = deviceId,
            receiptPrinterSettings = PrinterSettings(
                printerId = printerIdReceipt,
                paperSize = paperSizeReceipt,
                encoding = encodingReceipt,
                pruningPrinter = pruningPrinterReceipt,
                lineSpacing = lineSpacingReceipt,
                scrollingLines = scrollingLinesReceipt,
                codePageRu = codePageRuReceipt,
                codePageKz = codePageKzReceipt,
                connectionType = printerConnectionTypeReceipt,
                isCanceledChineseMode = isCanceledChineseMode
            ),
            labelPrinterSettings = PrinterSettings(
                printerId = printerIdLabel,
                paperSize = paperSizeLabel,
                encoding = encodingLabel,
                pruningPrinter = pruningPrinterLabel,
                scrollingLines = scrollingLinesLabel,
                codePageRu = codePageRuLabel,
                codePageKz = codePageKzLabel,
                connectionType = printerConnectionTypeLabel
            ),
            isEnabledDebtors = isEnabledDebtors,
            isDisplayCombinedPayment = isDisplayCombinedPayment,
            isWithdrawCloseShift = isWithdrawCloseShift
        )
    }

    /**
     * The id comes from DeviceIdGenerator.generateUuid() on every call, so mapping the same
     * Settings twice yields two different ids. A toSettings then toEntity round trip does not keep
     * the stored id, because toSettings drops it.
     */
    fun Settings.toEntity(): SettingsEntity {
        // Bare nulls follow named arguments here, so every argument up to the second null must sit
        // at its declared position in the SettingsEntity constructor, and reordering that
        // constructor shifts or breaks this call.
        return SettingsEntity(
            id = DeviceIdGenerator.generateUuid(),
            deviceId = deviceId,
            // not filled from the settings
            null,
            paperSizeReceipt = receiptPrinterSettings.paperSize,
            encodingReceipt = receiptPrinterSettings.encoding,
            pruningPrinterReceipt = receiptPrinterSettings.pruningPrinter,
            lineSpacingReceipt = receiptPrinterSettings.lineSpacing,
            scrollingLinesReceipt = receiptPrinterSettings.scrollingLines,
            codePageRuReceipt = receiptPrinterSettings.codePageRu,
            codePageKzReceipt = receiptPrinterSettings.codePageKz,
            printerConnectionTypeReceipt = receiptPrinterSettings.connectionType,
            // not filled from the settings
            null,
            paperSizeLabel = labelPrinterSettings.paperSize,
            encodingLabel = labelPrinterSettings.encoding,
            pruningPrinterLabel = labelPrinterSettings.pruningPrinter,
            scrollingLinesLabel = labelPrinterSettings.scrollingLines,
            codePageRuLabel = labelPrinterSettings.codePageRu,
            codePageKzLabel = labelPrinterSettings.codePageKz,
            printerConnectionTypeLabel = labelPrinterSettings.connectionType,
            isEnabledDebtors = isEnabledDebtors,
            isCanceledChineseMode = receiptPrinterSettings.isCanceledChineseMode,
            printerIdReceipt = receiptPrinterSettings.printerId,
            printerIdLabel = labelPrinterSettings.printerId,
            isDisplayCombinedPayment = isDisplayCombinedPayment,
            isWithdrawCloseShift = isWithdrawCloseShift
        )
    }

}
