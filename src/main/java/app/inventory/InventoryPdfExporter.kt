/*
 * Renders an inventory record as a landscape A4 PDF with OpenPDF and writes it to a Uri chosen by
 * the caller. doWork loads the label strings through a context switched to the requested language
 * and loads one font. It then adds the front-page paragraphs and tables, the start date, the item
 * table and a signature block in a fixed order; that order is the vertical layout of the page. The
 * whole PDF is built in memory and copied to the content resolver stream only after the document
 * is closed. The builder methods share the four font-size fields and the labels object and keep no
 * other state.
 */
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
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import inventory.pdf.InventoryPdf
import inventory.pdf.InventoryPdfFields
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayOutputStream
import java.util.Calendar

/**
 * Holds only the Context, so all state belongs to each doWork call: each call builds its own
 * stream, document and labels, and calls share nothing but the font-size fields.
 */
class InventoryPdfExporter(
    private val context: Context
) : UseCase<InventoryPdfExporter.Param, Unit>() {
    /**
     * The IO dispatcher suits the blocking resource reads, font-file load and content-resolver
     * write done in doWork.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * language selects both the resource locale for every label and the argument order of the
     * start date; uri is the destination opened with the content resolver.
     */
    data class Param(
        val data: InventoryPdf,
        val language: AppLanguage,
        val uri: Uri
    )

    /**
     * Point sizes shared by the builders: 7 for the top description, 8 for both form-type lines,
     * 10 for body text and tables, 11 for the two title lines.
     */
    private val fontSizeXs = 7f
    private val fontSizeSm = 8f
    private val fontSizeMd = 10f
    private val fontSizeLg = 11f

    /**
     * The PDF is built into baos rather than the Uri stream, so any exception during layout is
     * thrown before the destination is opened and nothing partial is written there.
     */
    override suspend fun doWork(params: Param) {
        val baos = ByteArrayOutputStream()
        val p = params.data

        // Labels come from a context localized to params.language, while the font below is loaded
        // through the unlocalized context.
        val localizedContext = LocaleManager.createLocalizedContext(context, params.language)
        val resources = localizedContext.resources
        val loadFields = loadPdfFields(resources)
        val font = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)

        // Rotating A4 gives a landscape page, which the ten-column item table and the full-width
        // info table span.
        val document = Document(PageSize.A4.rotate())
        // The writer must be bound to the document before open(); everything added afterwards is
        // encoded into baos.
        val writer = PdfWriter.getInstance(document, baos)
        document.open()

        // setAlignment(2) is ALIGN_RIGHT, so this 7pt description sits at the right margin,
        // followed by the right-aligned form type.
        document.add(createCenteredCell(font, loadFields))
        document.add(Chunk.NEWLINE)

        document.add(createRightAlignedCell(font, loadFields))
        document.add(Chunk.NEWLINE)

        //Row 1
        document.add(createInfoTable(p, font, loadFields))
        // A blank line separates the full-width organization row from the right-hand summary
        // table, which is followed directly by the title with no gap line.
        document.add(Chunk.NEWLINE)

        //Row 2
        document.add(createSummaryTable(p, font, loadFields))

        //Row 3
        document.add(createSmallLabelCell(font, loadFields))
        // The 11pt centered title is followed by blank lines around the products line, then the
        // second title.
        document.add(Chunk.NEWLINE)

        //Row 4
        document.add(createLeftCell(font, loadFields))
        document.add(Chunk.NEWLINE)

        //Row 5
        document.add(createSmallValueCell(font, loadFields))
        document.add(Chunk.NEWLINE)

        //Row 6
        document.add(createPlainCell(font, loadFields))

        document.add(createWidth70Cell(font, loadFields))
        document.add(createWidth100Cell(font, loadFields))
        document.add(Chunk.NEWLINE)
        document.add(createWidth100Cell(font, loadFields))
        document.add(createWidth100Cell(font, loadFields))

        //Row 7
        document.add(createParagraph(font, loadFields))
        document.add(Chunk.NEWLINE)

        //Row 8
        document.add(createDateParagraph(font, loadFields, params.language, p))
        // The closing line follows the start date with the same 50pt indent and no gap line.
        document.add(createWidth50Cell(font, loadFields))

        writer.flush()

        // The item table and signature block come after the front content; document.close() must
        // run last so the finished PDF is in baos before it is copied.
        addItemsTable(p, font, document, loadFields)
        document.close()

        // If openOutputStream returns null, the safe call skips the write and doWork returns
        // normally; use closes the stream even if writeTo throws.
        context.contentResolver.openOutputStream(params.uri)?.use { it ->
            baos.writeTo(it)
        }
    }

    /**
     * End-inventory line at 10pt, indented 50pt to match the start-date paragraph above it.
     */
    private fun createWidth50Cell(font: BaseFont?, localized: InventoryPdfFields) =
        Paragraph(localized.endInventory, Font(font, fontSizeMd)).also {
            it.setIndentationLeft(50f)
        }

    /**
     * The based-on-order line at 10pt with no indentation.
     */
    private fun createParagraph(
        font: BaseFont?,
        description: InventoryPdfFields
    ) = Paragraph(description.basedOnTheOrder, Font(font, fontSizeMd))

    /**
     * Appends the closing block below the item table: bottomA at 25pt, bottomB and bottomV at
     * 102pt, then the commission, participant and sign lines at 25pt, a blank line, an unindented
     * description and two more 25pt lines. All use 10pt text, and the order of the add calls is
     * their order on the page.
     */
    private fun addHeaderRows(
        document: Document,
        font: BaseFont?,
        localized: InventoryPdfFields
    ) {
        document.add(Paragraph(localized.bottomA, Font(font, fontSizeMd)).apply {
            setIndentationLeft(25f)
        })
        document.add(Paragraph(localized.bottomB, Font(font, fontSizeMd)).apply {
            setIndentationLeft(102f)
        })
        document.add(Paragraph(localized.bottomV, Font(font, fontSizeMd)).apply {
            setIndentationLeft(102f)
        })

        document.add(Paragraph(localized.commision, Font(font, fontSizeMd)).apply {
            setIndentationLeft(25f)
        })
        document.add(Paragraph(localized.commosionParticipant, Font(font, fontSizeMd)).apply {
            setIndentationLeft(25f)
        })
        document.add(Paragraph(localized.sign, Font(font, fontSizeMd)).apply {
            setIndentationLeft(25f)
        })

        document.add(Chunk.NEWLINE)

        document.add(Paragraph(localized.bottomDescription, Font(font, fontSizeMd)))
        document.add(Paragraph(localized.bottomChargeFaces, Font(font, fontSizeMd)).apply {
            setIndentationLeft(25f)
        })
        document.add(Paragraph(localized.bottomYears, Font(font, fontSizeMd)).apply {
            setIndentationLeft(25f)
        })
    }

    /**
     * Charge-face line at 10pt, indented 70pt.
     */
    private fun createWidth70Cell(
        font: BaseFont?,
        description: InventoryPdfFields
    ) = Paragraph(description.chargeFace, Font(font, fontSizeMd)).apply { setIndentationLeft(70f) }

    /**
     * Every call builds a new paragraph, so doWork can add the dates line three times without
     * reusing one instance.
     */
    private fun createWidth100Cell(
        font: BaseFont?,
        description: InventoryPdfFields
    ) = Paragraph(description.dates, Font(font, fontSizeMd)).apply {
        setIndentationLeft(100f)
    }

    /**
     * The 7pt description line; alignment 2 is ALIGN_RIGHT, so it sits at the right margin like
     * the form-type line.
     */
    private fun createCenteredCell(font: BaseFont?, localized: InventoryPdfFields) =
        Paragraph(localized.description, Font(font, fontSizeXs)).also {
            it.setAlignment(2)
        }

    /**
     * Form type at 8pt, right-aligned, with 10pt extra space above it.
     */
    private fun createRightAlignedCell(font: BaseFont?, localized: InventoryPdfFields) =
        Paragraph(localized.formType, Font(font, fontSizeSm)).apply {
            setAlignment(2)
            setSpacingBefore(10f)
        }

    /**
     * Fills the back side: the back-side form line, the comments line, then an item table with a
     * header band, a row numbering the columns, one row per item and a totals row, and finally the
     * signature block. Cells flow left to right into ten columns, so every data row must add
     * exactly ten cells or all later values shift into the wrong columns.
     */
    private fun addItemsTable(
        p: InventoryPdf,
        font: BaseFont,
        document: Document,
        localized: InventoryPdfFields
    ) {
        // Back-side form line at 8pt, right-aligned like the front form type.
        Paragraph(localized.formTypeBackSide, Font(font, fontSizeSm)).also {
            it.setAlignment(2)
            document.add(it)
        }
        document.add(Chunk.NEWLINE)

        // Comments line indented 50pt.
        Paragraph(localized.comments, Font(font, fontSizeMd)).also {
            it.setIndentationLeft(50f);
            document.add(it)
        }

        document.add(Chunk.NEWLINE)

        //build table
        val table = PdfPTable(floatArrayOf(1f, 3.5f, 1.5f, 2f, 1.5f, 1.5f, 2.5f, 2.5f, 2.5f, 2.5f))
        // The ten relative widths sum to 21, so the number column gets 1/21 (about 4.8%) of the
        // table width and the name column 3.5/21 (about 16.7%); the table is 100% wide with 20pt
        // above it.
        table.setSpacingBefore(20f)
        table.setWidthPercentage(100f)

        // One 10pt Font instance is shared by every cell in the table.
        Font(font, fontSizeMd).let { ch ->
            table.addCell(PdfCellFactory.createTextCell(1, 2, Paragraph(localized.tableNumber, ch)).apply {
                // Only the number header is rotated 90 degrees; its column is the narrowest at
                // 1/21 of the width.
                setRotation(90)
            })
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    Paragraph(localized.tableName, ch)
                )
            )
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    Paragraph(localized.tableBill, ch)
                )
            )
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    Paragraph(localized.tableNomenclatureNumber, ch)
                )
            )
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    Paragraph(localized.tableMeasure, ch)
                )
            )
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    2,
                    Paragraph(localized.tablePrice, ch)
                )
            )
            // The in-fact and accounting headers take arguments (2, 1) where the six before take
            // (1, 2). The two count/sum pairs that follow are in the same order as the
            // countInFact, sumInFact, countInAccounting, sumInAccounting cells of each item row.
            table.addCell(
                PdfCellFactory.createTextCell(
                    2,
                    1,
                    Paragraph(localized.tableValueInFact, ch)
                )
            )
            table.addCell(
                PdfCellFactory.createTextCell(
                    2,
                    1,
                    Paragraph(localized.tableAccounting, ch)
                )
            )
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(localized.tableCount, ch)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(localized.tableSumInTenge, ch)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(localized.tableCount, ch)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(localized.tableSumInTenge, ch)))

            //Row 12
            for (i in 1..10) {
                // Ten numbered cells, one per column, label the columns 1 to 10.
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("$i", ch)))
            }

            //Row13
            var count = 1
            // count is the 1-based row number in the first column. Each iteration adds ten cells,
            // one full row; an empty list adds no rows, and the totals row then follows the
            // numbering row directly.
            p.list.forEach {
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("$count", ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.name, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.bill, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.number, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.measure, ch)))
                // Item values are passed to Paragraph as they are, so price and the count and sum
                // fields show exactly the text stored in InventoryPdf.
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.price, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.countInFact, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.sumInFact, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.countInAccounting, ch)))
                table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(it.sumInAccounting, ch)))

                count++
            }

            //Row14
            PdfCellFactory.createTextCell(1, 1, Paragraph("")).apply {
                // The same borderless empty cell is added four times, leaving columns 1 to 4 blank
                // in the totals row.
                setBorder(0)
                table.addCell(this)
                table.addCell(this)
                table.addCell(this)
                table.addCell(this)
            }
            //Row 15
            PdfCellFactory.createTextCell(1, 1, Paragraph(localized.total, ch)).apply {
                // The borderless total label takes column 5; the five bordered cells after it take
                // columns 6 to 10, which completes the row at 4 + 1 + 5 = 10 cells.
                setBorder(0)
                table.addCell(this)
            }
            // p.total lands in the price column, and the four fact and accounting totals line up
            // under the matching item columns.
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(p.total, ch)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(p.totalCountInFact, ch)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(p.totalSumInFact, ch)))
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    1,
                    Paragraph(p.totalCountInAccounting, ch)
                )
            )
            table.addCell(
                PdfCellFactory.createTextCell(
                    1,
                    1,
                    Paragraph(p.totalSumInAccounting, ch)
                )
            )
        }

        // The signature block is added only after the table, so it is printed below it.
        document.add(table)
        addHeaderRows(document, font, localized)
    }

    /**
     * Two-column table at 28% of the width, right-aligned (2), with the number and date labels in
     * its first row and data.documentNumber and data.documentDate in its second. Each value is
     * wrapped in a centered (1) paragraph inside a fresh PdfPCell through addElement, so the
     * paragraph's own alignment and spacing apply.
     */
    private fun createSummaryTable(
        data: InventoryPdf,
        font: BaseFont,
        localized: InventoryPdfFields
    ): PdfPTable {
        val summaryTable = PdfPTable(2).apply {
            setWidthPercentage(28f)
            setHorizontalAlignment(2)
        }
        Paragraph(localized.documentNumber, Font(font, fontSizeMd)).apply {
            setAlignment(1)
            setSpacingBefore(10f)
        }.also {
            PdfPCell().apply {
                addElement(it)
                setVerticalAlignment(1)
            }.also { summaryTable.addCell(it) }
        }

        Paragraph(localized.date, Font(font, fontSizeMd)).apply {
            setAlignment(1)
            // The date label gets 18pt spacing above, where the other three cells get 10pt.
            setSpacingBefore(18f)
        }.also {
            PdfPCell().apply {
                addElement(it)
                setVerticalAlignment(1)
            }.also { summaryTable.addCell(it) }
        }

        Paragraph(data.documentNumber, Font(font, fontSizeMd)).apply {
            setAlignment(1)
            setSpacingBefore(10f)
        }.also {
            PdfPCell().apply {
                addElement(it)
                setVerticalAlignment(1)
            }.also { summaryTable.addCell(it) }
        }

        Paragraph(data.documentDate, Font(font, fontSizeMd)).apply {
            setAlignment(1)
            setSpacingBefore(10f)
        }.also {
            PdfPCell().apply {
                addElement(it)
                setVerticalAlignment(1)
            }.also { summaryTable.addCell(it) }
        }

        return summaryTable
    }

    /**
     * A full-width three-column row with relative widths 13:3:4, that is 65%, 15% and 20%. It
     * holds a borderless cell with the organization label followed by the name, a borderless
     * right-aligned IIN/BIN label, and a bordered cell with data.orgBin centered in it. The name
     * is passed through PdfCellFactory.centerText with 20 before it is placed.
     */
    private fun createInfoTable(
        data: InventoryPdf,
        font: BaseFont,
        localized: InventoryPdfFields
    ): PdfPTable {
        val table = PdfPTable(3).apply {
            setWidthPercentage(100f)
            setWidths(intArrayOf(13, 3, 4))
        }

        Chunk(localized.organization).apply {
            setFont(Font(font, fontSizeMd))
        }.also { organizationChunk ->
            Chunk(PdfCellFactory.centerText(20, data.orgName)).apply {
                // Underline 0.7pt thick, drawn 3pt below the baseline; the paragraph holding both
                // chunks is indented 60pt inside its cell.
                setUnderline(0.7f, -3f)
                setFont(Font(font, fontSizeMd))
            }.also {
                Paragraph().apply {
                    add(organizationChunk)
                    add(it)
                    setIndentationLeft(60f)
                }.also { paragraph ->
                    PdfPCell().apply {
                        setBorder(0)
                        addElement(paragraph)
                    }.also { c2 -> table.addCell(c2) }
                }
            }
        }

        PdfPCell().apply {
            setBorder(0)
            Paragraph(localized.iinBin, Font(font, fontSizeMd)).apply {
                setAlignment(2)
                setSpacingBefore(10f)
            }.also {
                addElement(it)
            }
        }.also { table.addCell(it) }

        PdfPCell().apply {
            // 5 is ALIGN_MIDDLE, so orgBin is centered vertically as well as horizontally in its
            // bordered cell.
            setVerticalAlignment(5)
            Paragraph(data.orgBin, Font(font, fontSizeMd)).apply {
                setAlignment(1)
            }.also {
                addElement(it)
            }
        }.also { table.addCell(it) }

        return table
    }

    /**
     * Products line at 10pt; alignment 1 is ALIGN_CENTER, so the line is centered.
     */
    private fun createLeftCell(font: BaseFont, localized: InventoryPdfFields) =
        Paragraph(localized.products, Font(font, fontSizeMd)).apply {
            setAlignment(1)

        }

    /**
     * Formats p.startDate through the localized startInventory pattern and indents it 50pt. Kazakh
     * passes (year, day, month), every other language (day, month, year). Year and day are Ints
     * and month is a zero-padded String, so the pattern's specifiers must accept those types in
     * that order.
     */
    private fun createDateParagraph(
        font: BaseFont,
        localized: InventoryPdfFields,
        language: AppLanguage,
        p: InventoryPdf
    ): Paragraph {
        //[year]ж  [day]к [month]
        //[day]/[month]/[year]
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the device's default time zone, so the fields read below are
        // the start date as seen in that zone.
        calendar.time = p.startDate
        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the + 1. March gives 2 + 1 = 3, padded to "03",
        // while day stays unpadded, so 5 March 2024 passes 5, "03", 2024 outside Kazakh.
        var month = (calendar.get(Calendar.MONTH) + 1).toString()
        if (month.length == 1) {
            month = "0${month}"
        }

        val dateText = when (language) {
            AppLanguage.KAZAKH -> {
                // For the same date Kazakh passes 2024, 5, "03".
                String.format(localized.startInventory, year, day, month)
            }

            else -> {
                //01/01/2000
                String.format(localized.startInventory, day, month, year)
            }
        }

        val startDate = Paragraph(
            dateText,
            Font(font, fontSizeMd)
        ).apply {
            setIndentationLeft(50f)
        }
        return startDate
    }

    /**
     * Main title at 11pt, centered.
     */
    private fun createSmallLabelCell(font: BaseFont?, localized: InventoryPdfFields) =
        Paragraph(localized.title, Font(font, fontSizeLg))
            .apply { setAlignment(1) }

    /**
     * Second title line in the same 11pt centered style as the first.
     */
    private fun createSmallValueCell(
        font: BaseFont?,
        localized: InventoryPdfFields
    ) = Paragraph(localized.title2, Font(font, fontSizeLg))
        .apply { setAlignment(1) }

    /**
     * Title description at 10pt with no alignment set.
     */
    private fun createPlainCell(font: BaseFont?, localized: InventoryPdfFields) =
        Paragraph(localized.titleDescription, Font(font, fontSizeMd))

    /**
     * Reads each label from the given Resources, which doWork takes from the language-localized
     * context, and packs them into one InventoryPdfFields passed to every builder. A string absent
     * from the resources makes getString throw Resources.NotFoundException, which ends the export
     * before the document is created.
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

        // Named arguments tie each resource to its field, so reordering the locals or the
        // constructor parameters cannot swap labels.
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
