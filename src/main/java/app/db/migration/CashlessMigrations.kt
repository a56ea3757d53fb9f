/*
 * Room migration from schema version 74 to 75 that moves the cashless terminal setup out of
 * settings into its own cashless_payment table and rebuilds settings without the old terminal
 * columns. migrate creates the new table and the reduced settings copy, then calls
 * migratePosTerminal while the old settings table still exists, and only afterwards drops and
 * replaces it. The terminal row's display name comes from a string resource, read through the
 * Android Context that Koin supplies lazily on first use, so Koin must be started before Room
 * opens the database.
 */
package app.db.migration

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.DeviceIdGenerator
import kz.soldanor.trinity.entity.CashlessPaymentType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

object CashlessMigrations : KoinComponent {

    /**
     * Resolved through Koin only when first read inside migratePosTerminal; the title it yields
     * follows the device language at migration time.
     */
    private val context by inject<Context>()

    /*
     * 1.) create cashless_payment table
     * 2.) copy settings table into temp_settings
     * 3.) copy the configured cashless payment terminal to the cashless_payment table
     * 4.) drop settings table
     * 5.) rename temp_settings table as settings
     */
    val migration = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Room checks the migrated schema against its entities after migrate returns, so
            // column names, types and nullability here must match exactly; accessToken_accessToken
            // and accessToken_refreshToken are filled from two separate values below.
            database.execSQL(
                """
                CREATE TABLE cashless_payment (
                id TEXT PRIMARY KEY NOT NULL,
                type INTEGER NOT NULL,
                terminalIpAddress TEXT,
                terminalId TEXT,
                garvelinConnectionType INTEGER,
                deviceName TEXT,
                m4BankConnectionType INTEGER,
                isActive INTEGER NOT NULL,
                terminalName TEXT NOT NULL,
                searchTerminalName TEXT NOT NULL,
                deviceId INTEGER,
                create_date INTEGER NOT NULL,
                accessToken_accessToken TEXT,
                accessToken_refreshToken TEXT,
                cashier TEXT)
                """
            )

            // Composite index over isActive, searchTerminalName and create_date, in that order; IF
            // NOT EXISTS lets this statement pass when the index already exists.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_cashless_payment_isActive_searchTerminalName_create_date` ON `cashless_payment` (`isActive`, `searchTerminalName`, `create_date`)")

            // New shape of settings: torroLorType and the terminal columns read by
            // migratePosTerminal are not declared, so they are lost once this table replaces the
            // old one.
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_settings (
                id TEXT PRIMARY KEY NOT NULL,
                deviceId TEXT NOT NULL,
                printerDeviceIdReceipt INTEGER,
                paperSizeReceipt INTEGER NOT NULL,
                encodingReceipt INTEGER NOT NULL,
                pruningPrinterReceipt INTEGER NOT NULL,
                lineSpacingReceipt INTEGER NOT NULL,
                scrollingLinesReceipt INTEGER NOT NULL,
                codePageRuReceipt INTEGER NOT NULL,
                codePageKzReceipt INTEGER NOT NULL,
                printerConnectionTypeReceipt INTEGER,
                printerDeviceIdLabel INTEGER,
                paperSizeLabel INTEGER NOT NULL,
                encodingLabel INTEGER NOT NULL,
                pruningPrinterLabel INTEGER NOT NULL,
                scrollingLinesLabel INTEGER NOT NULL,
                codePageRuLabel INTEGER NOT NULL,
                codePageKzLabel INTEGER NOT NULL,
                printerConnectionTypeLabel INTEGER,
                isEnabledDebtors INTEGER NOT NULL,
                isCanceledChineseMode INTEGER NOT NULL)"""
            )

            // No target column list, so values map by position onto temp_settings' 21 columns:
            // NULL fills printerConnectionTypeReceipt (11th) and printerConnectionTypeLabel
            // (19th), and 0 fills isCanceledChineseMode (21st). Adding or reordering a column in
            // either list shifts every later value.
            database.execSQL(
                "INSERT OR REPLACE INTO temp_settings SELECT id,deviceId,printerDeviceIdReceipt,paperSizeReceipt,\n" +
                        "                    encodingReceipt,pruningPrinterReceipt,lineSpacingReceipt,scrollingLinesReceipt,codePageRuReceipt,\n" +
                        "                codePageKzReceipt, NULL, printerDeviceIdLabel, paperSizeLabel, encodingLabel, pruningPrinterLabel,\n" +
                        "                scrollingLinesLabel, codePageRuLabel, codePageKzLabel, NULL, isEnabledDebtors, 0\n" +
                        "                FROM settings"
            )

            // Must run before the DROP below, since it reads torroLorType and the terminal columns
            // that temp_settings does not carry.
            migratePosTerminal(database)

            database.execSQL("DROP TABLE settings")
            database.execSQL("ALTER TABLE temp_settings RENAME TO settings")
        }

        // Moves the terminal settings of the selected cashless payment type into cashless_payment
        private fun migratePosTerminal(database: SupportSQLiteDatabase) {
            // Only the first settings row is read; with an empty table moveToFirst is false and no
            // cashless_payment row is created. Because use is inline, the early returns below
            // leave migratePosTerminal through its finally, so the cursor is still closed.
            database.query("SELECT * FROM settings").use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws if the column is absent, which aborts the whole
                    // migration rather than skipping the terminal.
                    val columnIndex =
                        cursor.getColumnIndexOrThrow("torroLorType")
                    val typeValue =
                        if (cursor.isNull(columnIndex)) null
                        else cursor.getInt(columnIndex)
                    // No configured type means no terminal to carry over.
                    if (typeValue == null) return

                    // A code that fromCode cannot map also ends the copy with no row inserted.
                    val type = CashlessPaymentType.fromCode(typeValue) ?: return

                    val paymentName = context.getString(type.titleResId)

                    // All start null; each branch of the when fills only the fields its type uses,
                    // and the rest go into cashless_payment as NULL.
                    var terminalIpAddress: String? = null
                    var terminalId: String? = null
                    var garvelinConnectionType: Int? = null
                    var deviceId: Int? = null
                    var m4BankConnectionType: Int? = null
                    var accessToken: String? = null
                    var refreshToken: String? = null
                    var cashier: String? = null

                    // Each case reads nullable source columns, so a NULL in settings stays NULL in
                    // the new row. Example: a GARVELIN setup fills garvelinConnectionType,
                    // terminalIpAddress and deviceId, leaving terminalId, m4BankConnectionType,
                    // both tokens and cashier null. Types without a case here still get a row,
                    // with only the common fields set.
                    when (type) {
                        CashlessPaymentType.GARRORO_SMART_POS -> {
                            val ipIndex =
                                cursor.getColumnIndexOrThrow("pridaVoIPAdress")
                            terminalIpAddress =
                                if (cursor.isNull(ipIndex)) null
                                else cursor.getString(ipIndex)

                            val accessTokenIndex =
                                cursor.getColumnIndexOrThrow("pridaVoAccessToken")
                            accessToken =
                                if (cursor.isNull(accessTokenIndex)) null
                                else cursor.getString(accessTokenIndex)

                            val refreshTokenIndex =
                                cursor.getColumnIndexOrThrow("pridaVoRefreshToken")
                            refreshToken =
                                if (cursor.isNull(refreshTokenIndex)) null
                                else cursor.getString(refreshTokenIndex)

                            val nameIndex =
                                cursor.getColumnIndexOrThrow("pridaVoName")
                            // The Garroro Smart POS name column is stored as cashier.
                            cashier =
                                if (cursor.isNull(nameIndex)) null
                                else cursor.getString(nameIndex)
                        }

                        CashlessPaymentType.GARRORO -> {
                            val ipIndex =
                                cursor.getColumnIndexOrThrow("garroroTerminalAddress")
                            terminalIpAddress =
                                if (cursor.isNull(ipIndex)) null
                                else cursor.getString(ipIndex)
                        }

                        CashlessPaymentType.HALYK_SMART_POS -> {
                            val ipIndex =
                                cursor.getColumnIndexOrThrow("valteRenIPAddress")
                            terminalIpAddress =
                                if (cursor.isNull(ipIndex)) null
                                else cursor.getString(ipIndex)
                        }

                        CashlessPaymentType.BANK_CENTER_CREDIT -> {
                            val idIndex =
                                cursor.getColumnIndexOrThrow("bankCenterCreditTerminalId")
                            terminalId =
                                if (cursor.isNull(idIndex)) null
                                else cursor.getString(idIndex)
                        }

                        CashlessPaymentType.GARVELIN -> {
                            val connectionIndex =
                                cursor.getColumnIndexOrThrow("garvelinConnectionType")
                            garvelinConnectionType =
                                if (cursor.isNull(connectionIndex)) null
                                else cursor.getInt(connectionIndex)

                            val ipIndex =
                                cursor.getColumnIndexOrThrow("garvelinTerminalIPAddress")
                            terminalIpAddress =
                                if (cursor.isNull(ipIndex)) null
                                else cursor.getString(ipIndex)

                            val deviceIndex =
                                cursor.getColumnIndexOrThrow("garvelinDeviceId")
                            deviceId =
                                if (cursor.isNull(deviceIndex)) null
                                else cursor.getInt(deviceIndex)
                        }

                        CashlessPaymentType.HALYK_SOFT_POS -> {
                            val connectionIndex =
                                cursor.getColumnIndexOrThrow("m4BankConnectionType")
                            m4BankConnectionType =
                                if (cursor.isNull(connectionIndex)) null
                                else cursor.getInt(connectionIndex)

                            val ipIndex =
                                cursor.getColumnIndexOrThrow("m4BankTerminalIPAddress")
                            terminalIpAddress =
                                if (cursor.isNull(ipIndex)) null
                                else cursor.getString(ipIndex)
                        }

                        CashlessPaymentType.FORTE_BANK -> {
                            val idIndex =
                                cursor.getColumnIndexOrThrow("forteBankTerminalId")
                            terminalId =
                                if (cursor.isNull(idIndex)) null
                                else cursor.getString(idIndex)
                        }

                        else -> Unit
                    }


                    // Fifteen placeholders are bound in column order from the array below; through
                    // Android's SQLite binding, true is stored as 1. type keeps the raw
                    // torroLorType code. terminalName is the localized title and
                    // searchTerminalName its lowercase under Locale.ROOT, so the search key does
                    // not vary with the device locale: a title "Smart POS" gives "smart pos".
                    // deviceName is always NULL, and id is a fresh value from
                    // DeviceIdGenerator.generateUuid on each run.
                    database.execSQL(
                        """
                        INSERT INTO cashless_payment (id, type, terminalIpAddress, terminalId,
                                                             garvelinConnectionType, deviceName, m4BankConnectionType, isActive, terminalName,
                                                             searchTerminalName, deviceId, create_date, accessToken_accessToken,
                                                             accessToken_refreshToken, cashier) 
                                                           VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                    """.trimIndent(),
                        arrayOf(
                            DeviceIdGenerator.generateUuid(),
                            typeValue,
                            terminalIpAddress,
                            terminalId,
                            garvelinConnectionType,
                            null,
                            m4BankConnectionType,
                            true,
                            paymentName,
                            paymentName.lowercase(Locale.ROOT),
                            deviceId,
                            System.currentTimeMillis(),
                            accessToken,
                            refreshToken,
                            cashier
                        )
                    )
                }
            }
        }

    }
}
