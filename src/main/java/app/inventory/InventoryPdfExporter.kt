package app.inventory

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.base.UseCase
import app.data.FontFile
import kz.soldanor.trinity.R
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.util.FontLoader
import app.util2.PdfCellFactory
import com.itextpdf.text.e0_2
import com.itextpdf.text.f0_2
import com.itextpdf.text.g_2
import com.itextpdf.text.j_2
import com.itextpdf.text.m_2
import com.itextpdf.text.pdf.b_2
import com.itextpdf.text.pdf.g2_2
import com.itextpdf.text.pdf.k2_2
import com.itextpdf.text.pdf.m3_2
import inventory.pdf.InventoryPdf
import inventory.pdf.InventoryPdfFields
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayOutputStream
import java.util.Calendar

/**
 * Builds the inventory PDF from an InventoryPdf and writes it to a caller-supplied Uri. Labels
 * come from string resources in the requested language, and item data is printed as given.
 */
class InventoryPdfExporter(
    private val context: Context
) : UseCase<InventoryPdfExporter.Param, Unit>() {
    /**
     * Font loading, resource reads and writing through the content resolver all block, so export
     * runs on the IO dispatcher rather than the caller's thread.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val data: InventoryPdf,
        val language: AppLanguage,
        val uri: Uri
    )

    /**
     * Shared text sizes. Headings use the largest, the form-type lines use the two smallest, and
     * all other text uses fontSizeMd.
     */
    private val fontSizeXs = 7f
    private val fontSizeSm = 8f
    private val fontSizeMd = 10f
    private val fontSizeLg = 11f

    /**
     * The whole document is rendered into memory first and copied to the Uri only after the
     * document is closed. If rendering throws, the target is never opened and keeps its previous
     * contents.
     */
    override suspend fun export(params: Param) {
        val baos = ByteArrayOutputStream()
        val p = params.data

        // Labels are resolved through a context forced to params.language, so the PDF language
        // does not follow the device locale. The font is still loaded with the plain context.
        val localizedContext = LocaleManager.createLocalizedContext(context, params.language)
        val resources = localizedContext.resources
        val loadFields = loadPdfFields(resources)
        val font = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)

        val document = j_2(e0_2.k.P())
        val writer = m3_2.i0(document, baos)
        document.a()

        // Elements appear in the PDF in the order they are added. Moving a call moves that block
        // on the page.
        document.i(createCenteredCell(font, loadFields))
        document.i(g_2.J)

        document.i(createRightAlignedCell(font, loadFields))
        document.i(g_2.J)

        //Row 1
        document.i(createInfoTable(p, font, loadFields))
        document.i(g_2.J)

        //Row 2
        document.i(createSummaryTable(p, font, loadFields))

        //Row 3
        document.i(createSmallLabelCell(font, loadFields))
        document.i(g_2.J)

        //Row 4
        document.i(createLeftCell(font, loadFields))
        document.i(g_2.J)

        //Row 5
        document.i(createSmallValueCell(font, loadFields))
        document.i(g_2.J)

        //Row 6
        document.i(createPlainCell(font, loadFields))

        document.i(createWidth70Cell(font, loadFields))
        document.i(createWidth100Cell(font, loadFields))
        document.i(g_2.J)
        document.i(createWidth100Cell(font, loadFields))
        document.i(createWidth100Cell(font, loadFields))

        //Row 7
        document.i(createParagraph(font, loadFields))
        document.i(g_2.J)

        //Row 8
        document.i(createDateParagraph(font, loadFields, params.language, p))
        document.i(createWidth50Cell(font, loadFields))

        writer.f()

        // The items table and everything below it are added after the header blocks, just before
        // the document is closed.
        addItemsTable(p, font, document, loadFields)
        document.close()

        // openOutputStream may return null for a Uri the resolver cannot open. In that case the
        // rendered bytes are dropped and export returns without an error.
        context.contentResolver.openOutputStream(params.uri)?.use { it ->
            baos.writeTo(it)
        }
    }

    private fun createWidth50Cell(font: b_2?, localized: InventoryPdfFields) =
        f0_2(localized.endInventory, m_2(font, fontSizeMd)).also {
            it.X0(50f)
        }

    private fun createParagraph(
        font: b_2?,
        description: InventoryPdfFields
    ) = f0_2(description.basedOnTheOrder, m_2(font, fontSizeMd))

    /**
     * Despite the name, this is only called after the items table is added, so these signature and
     * commission lines end up below the table.
     */
    private fun addHeaderRows(
        document: j_2,
        font: b_2?,
        localized: InventoryPdfFields
    ) {
        document.i(f0_2(localized.bottomA, m_2(font, fontSizeMd)).apply {
            X0(25f)
        })
        document.i(f0_2(localized.bottomB, m_2(font, fontSizeMd)).apply {
            X0(102f)
        })
        document.i(f0_2(localized.bottomV, m_2(font, fontSizeMd)).apply {
            X0(102f)
        })

        document.i(f0_2(localized.commision, m_2(font, fontSizeMd)).apply {
            X0(25f)
        })
        document.i(f0_2(localized.commosionParticipant, m_2(font, fontSizeMd)).apply {
            X0(25f)
        })
        document.i(f0_2(localized.sign, m_2(font, fontSizeMd)).apply {
            X0(25f)
        })

        document.i(g_2.J)

        document.i(f0_2(localized.bottomDescription, m_2(font, fontSizeMd)))
        document.i(f0_2(localized.bottomChargeFaces, m_2(font, fontSizeMd)).apply {
            X0(25f)
        })
        document.i(f0_2(localized.bottomYears, m_2(font, fontSizeMd)).apply {
            X0(25f)
        })
    }

    private fun createWidth70Cell(
        font: b_2?,
        description: InventoryPdfFields
    ) = f0_2(description.chargeFace, m_2(font, fontSizeMd)).apply { X0(70f) }

    private fun createWidth100Cell(
        font: b_2?,
        description: InventoryPdfFields
    ) = f0_2(description.dates, m_2(font, fontSizeMd)).apply {
        X0(100f)
    }

    private fun createCenteredCell(font: b_2?, localized: InventoryPdfFields) =
        f0_2(localized.description, m_2(font, fontSizeXs)).also {
            it.U0(2)
        }

    private fun createRightAlignedCell(font: b_2?, localized: InventoryPdfFields) =
        f0_2(localized.formType, m_2(font, fontSizeSm)).apply {
            U0(2)
            Y0(10f)
        }

    private fun addItemsTable(
        p: InventoryPdf,
        font: b_2,
        document: j_2,
        localized: InventoryPdfFields
    ) {
        f0_2(localized.formTypeBackSide, m_2(font, fontSizeSm)).also {
            it.U0(2)
            document.i(it)
        }
        document.i(g_2.J)

        f0_2(localized.comments, m_2(font, fontSizeMd)).also {
            it.X0(50f);
            document.i(it)
        }

        document.i(g_2.J)

        //build table
        val table = k2_2(floatArrayOf(1f, 3.5f, 1.5f, 2f, 1.5f, 1.5f, 2.5f, 2.5f, 2.5f, 2.5f))
        table.t0(20f)
        table.z0(100f)

        m_2(font, fontSizeMd).let { ch ->
            table.a(PdfCellFactory.createTextCell(1, 2, f0_2(localized.tableNumber, ch)).apply {
                Y(90)
            })
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    f0_2(localized.tableName, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    f0_2(localized.tableBill, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    f0_2(localized.tableNomenclatureNumber, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    f0_2(localized.tableMeasure, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    f0_2(localized.tablePrice, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    2,
                    1,
                    f0_2(localized.tableValueInFact, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    2,
                    1,
                    f0_2(localized.tableAccounting, ch)
                )
            )
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(localized.tableCount, ch)))
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(localized.tableSumInTenge, ch)))
            // The count/sum label pair appears twice. This matches the in-fact pair and the
            // accounting pair that each item row prints.
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(localized.tableCount, ch)))
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(localized.tableSumInTenge, ch)))

            //Row 12
            for (i in 1..10) {
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2("$i", ch)))
            }

            //Row13
            var count = 1
            p.items.forEach {
                // Cell order must match the header columns: number, name, bill, nomenclature
                // number, measure, price, count and sum in fact, then count and sum in accounting.
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2("$count", ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.name, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.bill, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.number, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.measure, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.price, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.countInFact, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.sumInFact, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.countInAccounting, ch)))
                table.a(PdfCellFactory.createTextCell(1, 1, f0_2(it.sumInAccounting, ch)))

                count++
            }

            //Row14
            PdfCellFactory.createTextCell(1, 1, f0_2("")).apply {
                R(0)
                table.a(this)
                table.a(this)
                table.a(this)
                table.a(this)
            }
            //Row 15
            PdfCellFactory.createTextCell(1, 1, f0_2(localized.total, ch)).apply {
                R(0)
                table.a(this)
            }
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(p.total, ch)))
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(p.totalCountInFact, ch)))
            table.a(PdfCellFactory.createTextCell(1, 1, f0_2(p.totalSumInFact, ch)))
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    1,
                    f0_2(p.totalCountInAccounting, ch)
                )
            )
            table.a(
                PdfCellFactory.createTextCell(
                    1,
                    1,
                    f0_2(p.totalSumInAccounting, ch)
                )
            )
        }

        document.i(table)
        addHeaderRows(document, font, localized)
    }

    /**
     * A two-column table filled row by row. The documentNumber and date labels form the first row
     * and their values the second, so the four add calls must stay in this order.
     */
    private fun createSummaryTable(
        data: InventoryPdf,
        font: b_2,
        localized: InventoryPdfFields
    ): k2_2 {
        val summaryTable = k2_2(2).apply {
            z0(28f)
            p0(2)
        }
        f0_2(localized.documentNumber, m_2(font, fontSizeMd)).apply {
            U0(1)
            Y0(10f)
        }.also {
            g2_2().apply {
                a0(it)
                N0(1)
            }.also { summaryTable.a(it) }
        }

        f0_2(localized.date, m_2(font, fontSizeMd)).apply {
            U0(1)
            Y0(18f)
        }.also {
            g2_2().apply {
                a0(it)
                N0(1)
            }.also { summaryTable.a(it) }
        }

        f0_2(data.documentNumber, m_2(font, fontSizeMd)).apply {
            U0(1)
            Y0(10f)
        }.also {
            g2_2().apply {
                a0(it)
                N0(1)
            }.also { summaryTable.a(it) }
        }

        f0_2(data.documentDate, m_2(font, fontSizeMd)).apply {
            U0(1)
            Y0(10f)
        }.also {
            g2_2().apply {
                a0(it)
                N0(1)
            }.also { summaryTable.a(it) }
        }

        return summaryTable
    }

    private fun createInfoTable(
        data: InventoryPdf,
        font: b_2,
        localized: InventoryPdfFields
    ): k2_2 {
        // A three-column table holding a single row: the organization paragraph, the IIN/BIN
        // label, then the BIN value.
        val table = k2_2(3).apply {
            z0(100f)
            B0(intArrayOf(13, 3, 4))
        }

        g_2(localized.organization).apply {
            t(m_2(font, fontSizeMd))
        }.also { organizationChunk ->
            g_2(PdfCellFactory.centerText(20, data.orgName)).apply {
                B(0.7f, -3f)
                t(m_2(font, fontSizeMd))
            }.also {
                f0_2().apply {
                    add(organizationChunk)
                    add(it)
                    X0(60f)
                }.also { paragraph ->
                    g2_2().apply {
                        R(0)
                        a0(paragraph)
                    }.also { c2 -> table.a(c2) }
                }
            }
        }

        g2_2().apply {
            R(0)
            f0_2(localized.iinBin, m_2(font, fontSizeMd)).apply {
                U0(2)
                Y0(10f)
            }.also {
                a0(it)
            }
        }.also { table.a(it) }

        g2_2().apply {
            N0(5)
            f0_2(data.orgBin, m_2(font, fontSizeMd)).apply {
                U0(1)
            }.also {
                a0(it)
            }
        }.also { table.a(it) }

        return table
    }

    private fun createLeftCell(font: b_2, localized: InventoryPdfFields) =
        f0_2(localized.products, m_2(font, fontSizeMd)).apply {
            U0(1)

        }

    private fun createDateParagraph(
        font: b_2,
        localized: InventoryPdfFields,
        language: AppLanguage,
        p: InventoryPdf
    ): f0_2 {
        //[year]ж  [day]к [month]
        //[day]/[month]/[year]
        val calendar = Calendar.getInstance()
        calendar.time = p.startDate
        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so 1 is added and a single digit is zero-padded. For
        // example, month index 2 becomes "03". The day is not padded, so the 5th prints as "5".
        var month = (calendar.get(Calendar.MONTH) + 1).toString()
        if (month.length == 1) {
            month = "0${month}"
        }

        // The argument order depends on the language. Kazakh passes year, day, month, while the
        // others pass day, month, year. Each translation of startInventory must place its format
        // specifiers to match. If it has more specifiers than the three arguments, String.format
        // throws.
        val dateText = when (language) {
            AppLanguage.KAZAKH -> {
                String.format(localized.startInventory, year, day, month)
            }

            else -> {
                //01/01/2000
                String.format(localized.startInventory, day, month, year)
            }
        }

        val startDate = f0_2(
            dateText,
            m_2(font, fontSizeMd)
        ).apply {
            X0(50f)
        }
        return startDate
    }

    private fun createSmallLabelCell(font: b_2?, localized: InventoryPdfFields) =
        f0_2(localized.title, m_2(font, fontSizeLg))
            .apply { U0(1) }

    private fun createSmallValueCell(
        font: b_2?,
        localized: InventoryPdfFields
    ) = f0_2(localized.title2, m_2(font, fontSizeLg))
        .apply { U0(1) }

    private fun createPlainCell(font: b_2?, localized: InventoryPdfFields) =
        f0_2(localized.titleDescription, m_2(font, fontSizeMd))

    /**
     * Reads every label from the localized resources into one InventoryPdfFields. getString throws
     * if a resource id has no value for the active configuration and no default.
     */
    private fun loadPdfFields(
        resources: Resources
    ): InventoryPdfFields {
        val description = resources.getString(R.string.inventory_pdf_description)
        val formType = resources.getString(R.string.inventory_pdf_formType)
        val organization = resources.getString(R.string.inventory_pdf_organization)
        val iinBin = resources.getString(R.string.inventory_pdf_iinBin)
        val documentNumber = resources.getString(R.string.inventory_pdf_documentNumber)
        val date = resources.getString(R.string.inventory_pdf_date)
        val title = resources.getString(R.string.inventory_pdf_title)
        val products = resources.getString(R.string.inventory_pdf_products)
        val title2 = resources.getString(R.string.inventory_pdf_title2)
        val titleDescription = resources.getString(R.string.inventory_pdf_titleDescription)
        val chargeFace = resources.getString(R.string.inventory_pdf_chargeFace)
        val dates = resources.getString(R.string.inventory_pdf_dates)
        val basedOnTheOrder = resources.getString(R.string.inventory_pdf_basedOnTheOrder)
        val startInventory = resources.getString(R.string.inventory_pdf_startInventory)
        val endInventory = resources.getString(R.string.inventory_pdf_endInventory)
        val formTypeBackSide = resources.getString(R.string.inventory_pdf_formTypeBackSide)
        val comments = resources.getString(R.string.inventory_pdf_comments)
        val tableNumber = resources.getString(R.string.inventory_pdf_tableNumber)
        val tableName = resources.getString(R.string.inventory_pdf_tableName)
        val tableBill = resources.getString(R.string.inventory_pdf_tableBill)
        val tableNomenclatureNumber = resources.getString(R.string.inventory_pdf_tableNomenclatureNumber)
        val tableMeasure = resources.getString(R.string.inventory_pdf_tableMeasure)
        val tablePrice = resources.getString(R.string.inventory_pdf_tablePrice)
        val tableValueInFact = resources.getString(R.string.inventory_pdf_tableValueInFact)
        val tableAccounting = resources.getString(R.string.inventory_pdf_tableAccounting)
        val tableCount = resources.getString(R.string.inventory_pdf_tableCount)
        val tableSumInTenge = resources.getString(R.string.inventory_pdf_tableSumInTenge)
        val total = resources.getString(R.string.inventory_pdf_total)
        val bottomA = resources.getString(R.string.inventory_pdf_bottomA)
        val bottomB = resources.getString(R.string.inventory_pdf_bottomB)
        val bottomV = resources.getString(R.string.inventory_pdf_bottomV)
        val commision = resources.getString(R.string.inventory_pdf_commision)
        val commosionParticipant = resources.getString(R.string.inventory_pdf_commosionParticipant)
        val sign = resources.getString(R.string.inventory_pdf_sign)
        val bottomDescription = resources.getString(R.string.inventory_pdf_bottomDescription)
        val bottomChargeFaces = resources.getString(R.string.inventory_pdf_bottomChargeFaces)
        val bottomYears = resources.getString(R.string.inventory_pdf_bottomYears)

        return InventoryPdfFields(
            description = description,
            formType = formType,
            organization = organization,
            iinBin = iinBin,
            documentNumber = documentNumber,
            date = date,
            title = title,
            products = products,
            title2 = title2,
            titleDescription = titleDescription,
            chargeFace = chargeFace,
            dates = dates,
            basedOnTheOrder = basedOnTheOrder,
            startInventory = startInventory,
            endInventory = endInventory,
            formTypeBackSide = formTypeBackSide,
            comments = comments,
            tableNumber = tableNumber,
            tableName = tableName,
            tableBill = tableBill,
            tableNomenclatureNumber = tableNomenclatureNumber,
            tableMeasure = tableMeasure,
            tablePrice = tablePrice,
            tableValueInFact = tableValueInFact,
            tableAccounting = tableAccounting,
            tableCount = tableCount,
            tableSumInTenge = tableSumInTenge,
            total = total,
            bottomA = bottomA,
            bottomB = bottomB,
            bottomV = bottomV,
            commision = commision,
            commosionParticipant = commosionParticipant,
            sign = sign,
            bottomDescription = bottomDescription,
            bottomChargeFaces = bottomChargeFaces,
            bottomYears = bottomYears
        )
    }
}
