/*
 * Renders a goods-movement record as a landscape A4 PDF with the com.lowagie iText classes and
 * writes it to a content uri. writeMovementPdf lays the page out top to bottom and calls four
 * private builders, each returning a finished PdfPTable for one block: organization, document
 * details, products and signatures. All text shares the single 10pt font loaded at the start, and
 * all labels come from string resources. The PDF is built fully in memory and copied to the uri
 * only after the document is closed, so an exception while building writes nothing to the target.
 */
package app.movement.di

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.common.Organization
import app.data.FontFile
import app.language.AppLanguage
import app.movement.model.MovementDetail
import app.util.Formatters
import app.util.FontLoader
import app.util2.PdfCellFactory
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import inventory.movement.MovementProduct
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import kz.soldanor.trinity.R
import app.util.formatWithUnit

/**
 * Holds no state, so each call builds an independent document from its arguments alone.
 */
object MovementPdfExporter {

  /**
   * Callers must pass a uri the content resolver can open for writing; DocumentException or
   * IOException from iText, font loading or the copy propagate to the caller.
   */
  @Throws(DocumentException::class, IOException::class)
  fun writeMovementPdf(
    context: Context,
    organization: Organization,
    movementDetail: MovementDetail,
    movementProducts: List<MovementProduct>,
    appLanguage: AppLanguage,
    uri: Uri,
  ) {
    // One font object is threaded through every builder, so changing its size here changes every
    // cell and paragraph in the PDF.
    val regularFont = Font(FontLoader.loadFont(context, FontFile.ARIAL_REGULAR), 10f)

    // The PDF is built in memory first and then copied to the target uri
    val byteArrayOutputStream = ByteArrayOutputStream()
    // rotate() swaps A4's width and height, giving a landscape page wide enough for the
    // eight-column tables.
    val itextDocument = Document(PageSize.A4.rotate())
    // The writer must be attached before open(), otherwise the document has no output to render
    // into.
    PdfWriter.getInstance(itextDocument, byteArrayOutputStream)
    itextDocument.open()

    itextDocument.add(
      Paragraph(context.getString(R.string.movement_pdf_header), regularFont).apply {
        // iText alignment 2 is right-aligned, placing the header and form lines in the top right
        // corner.
        setAlignment(2)
      }
    )

    itextDocument.add(Chunk.NEWLINE)

    itextDocument.add(
      Paragraph(context.getString(R.string.movement_pdf_form), regularFont).apply {
        setAlignment(2)
      }
    )

    itextDocument.add(Chunk.NEWLINE)
    val resources = context.resources
    // Order of add calls is the vertical order on the page; each Chunk.NEWLINE inserts one blank
    // line between blocks.
    itextDocument.add(buildOrganizationTable(resources, regularFont, organization))
    itextDocument.add(Chunk.NEWLINE)
    itextDocument.add(
      Paragraph(context.getString(R.string.movement_pdf_title), regularFont).apply {
        // Alignment 1 centers the title across the page.
        setAlignment(1)
      }
    )

    itextDocument.add(Chunk.NEWLINE)
    itextDocument.add(buildDocumentInfoTable(resources, regularFont, movementDetail))
    itextDocument.add(Chunk.NEWLINE)
    val productsTable = buildProductsTable(resources, regularFont, movementProducts, appLanguage)
    itextDocument.add(productsTable)
    itextDocument.add(Chunk.NEWLINE)
    // Totals line with underlined blanks to be filled in by hand
    itextDocument.add(Paragraph().apply {
      add(Chunk(context.getString(R.string.movement_pdf_total_send), regularFont))
      // The padded blank is underlined 0.7pt thick, 3pt below the baseline, forming a line to
      // write on.
      add(Chunk(PdfCellFactory.nbspPadding(50)).setUnderline(0.7f, -3f))
      add(Chunk(" "))
      add(Chunk(context.getString(R.string.movement_pdf_on_amount_tenge), regularFont))
      add(Chunk(PdfCellFactory.nbspPadding(60)).setUnderline(0.7f, -3f))
      setFont(regularFont)
      // Alignment 0 keeps the totals line left-aligned.
      setAlignment(0)
    })
    itextDocument.add(Chunk.NEWLINE)
    itextDocument.add(buildSignatureTable(resources, regularFont))
    // Closing finalizes the PDF into the byte stream; copying before this would produce an
    // incomplete file.
    itextDocument.close()

    // If the resolver returns a null stream, the safe call skips the copy and the method returns
    // without writing or throwing.
    context.contentResolver.openOutputStream(uri)?.use { outputStream -> byteArrayOutputStream.writeTo(outputStream) }
  }

  /**
   * Builds a borderless three-column row: organization label with its underlined name, the IIN/BIN
   * label, and the boxed identifier value.
   */
  private fun buildOrganizationTable(
    resources: Resources,
    regularFont: Font,
    organization: Organization,
  ): PdfPTable {
    // Relative widths 13:3:4 of the full page width give the columns 65%, 15% and 20%.
    val table = PdfPTable(floatArrayOf(13f, 3f, 4f))
    table.setWidthPercentage(100f)
    table.addCell(PdfPCell().apply {
      // Border 0 removes the cell frame so only the underline under the name is visible.
      setBorder(0)
      addElement(Paragraph().apply {
        add(Chunk(resources.getString(R.string.acceptance_pdf_organization), regularFont))
        add(
          Chunk(PdfCellFactory.centerText(20, organization.name), regularFont).setUnderline(0.7f, -3f)
        )
      })
    })
    table.addCell(PdfPCell().apply {
      setBorder(0)
      addElement(
        Paragraph(resources.getString(R.string.acceptance_pdf_iinBin), regularFont).apply {
          setAlignment(2)
          setSpacingBefore(10f)
        },
      )
    })
    // No setBorder call here, so this cell keeps the default frame and the identifier appears
    // boxed.
    table.addCell(PdfPCell().apply {
      setVerticalAlignment(1)
      addElement(
        Paragraph(organization.xin, regularFont).apply {
          setAlignment(1)
        }
      )
    })

    return table
  }

  /**
   * Builds an eight-column table with a two-row header and one data row describing the movement
   * document.
   */
  private fun buildDocumentInfoTable(
    resources: Resources,
    regularFont: Font,
    movementDetail: MovementDetail,
  ): PdfPTable {
    // First header row: four cells spanning two rows, the reason cell spanning three columns, and
    // responsible spanning two rows, totalling 8 columns; the second header row fills only the
    // three slots under reason.
    val table = PdfPTable(floatArrayOf(1f, 1.2f, 2.5f, 2.5f, 1.3f, 1f, 1f, 2f))
    table.setWidthPercentage(100f)
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.document_number), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.inventory_pdf_date), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.movement_pdf_structure_sender), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.movement_pdf_structure_recipient), regularFont)
      )
    )
    // The three reason sub-columns are supplied by the three single cells that follow the
    // responsible cell.
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 1, colspan = 3,
        element = Phrase(resources.getString(R.string.writeoff_pdf_reason), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.acceptance_pdf_responsible), regularFont)
      )
    )
    // These three cells land in row two under the reason header because the other columns are
    // already occupied by row-spanning cells.
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          resources.getString(R.string.movement_pdf_document_name),
          regularFont
        )
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          resources.getString(R.string.movement_pdf_document_number),
          regularFont
        )
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          resources.getString(R.string.writeoff_pdf_reasonDate),
          regularFont
        )
      )
    )
    // Data cells must be added in the header's column order: number, date, sender, recipient,
    // reason name, reason number, reason date, responsible.
    table.addCell(PdfCellFactory.createCell(element = Phrase(movementDetail.movement.number, regularFont)))
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          Formatters.formatDate(movementDetail.movement.dateTime),
          regularFont,
        )
      )
    )
    // %S upper-cases both names; with outlet "Main" and no warehouse the cell reads "MAIN - ", and
    // a missing outlet yields " - " followed by the warehouse name.
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          String.format(
            "%S - %S",
            movementDetail.outletIdFrom?.name ?: "",
            movementDetail.warehouseIdFrom?.name ?: ""
          ),
          regularFont
        ),
        verticalAlignment = 0,
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          String.format(
            "%S - %S",
            movementDetail.outletIdTo?.name ?: "",
            movementDetail.warehouseIdTo?.name ?: ""
          ),
          regularFont
        ),
        verticalAlignment = 0,
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(movementDetail.movement.documentName, regularFont),
        verticalAlignment = 0,
      )
    )
    table.addCell(PdfCellFactory.createCell(element = Phrase(movementDetail.movement.documentNumber, regularFont)))
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          Formatters.formatDate(movementDetail.movement.documentDate),
          regularFont
        )
      )
    )
    table.addCell(PdfCellFactory.createCell(element = Phrase(movementDetail.movement.responsible, regularFont)))

    return table
  }

  /**
   * Builds the product table: a two-row header, a row of column numbers, one row per product with
   * catalog data, and a totals row.
   */
  private fun buildProductsTable(
    resources: Resources,
    regularFont: Font,
    movementProducts: List<MovementProduct>,
    appLanguage: AppLanguage,
  ): PdfPTable {
    // Eight relative widths; the name column is twice as wide as each of the others.
    val table = PdfPTable(floatArrayOf(0.5f, 1f, .5f, .5f, .5f, .5f, .5f, .5f))
    table.setWidthPercentage(100f)
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.acceptance_pdf_tableNumber), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.movement_pdf_item_name), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.inventory_pdf_tableNomenclatureNumber), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.inventory_pdf_tableMeasure), regularFont)
      )
    )
    // The count header spans the two count sub-columns, whose labels are added after the price and
    // sum headers.
    table.addCell(
      PdfCellFactory.createCell(
        colspan = 2, rowspan = 1,
        element = Phrase(resources.getString(R.string.acceptance_pdf_tableCount), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.price_per_one), regularFont)
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        rowspan = 2,
        colspan = 1,
        element = Phrase(resources.getString(R.string.sum_in_tenge), regularFont)
      )
    )
    // Cells for the second header row, placed under the count header.
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          resources.getString(R.string.acceptance_pdf_tableSubjectToLeave),
          regularFont
        )
      )
    )
    table.addCell(
      PdfCellFactory.createCell(
        element = Phrase(
          resources.getString(R.string.acceptance_pdf_released),
          regularFont
        )
      )
    )

    // Row with the column numbers
    for (i in 1..table.numberOfColumns) {
      // numberOfColumns is 8 here, so the row reads 1 through 8 under the headers.
      table.addCell(PdfCellFactory.createCell(element = Phrase(i.toString(), regularFont)))
    }

    // Running totals accumulated only for rows that are actually printed.
    var totalPriceAmount = BigDecimal.ZERO
    var totalSum = BigDecimal.ZERO

    movementProducts.forEachIndexed { index, movementProduct ->
      val product = movementProduct.catalogProductDetail?.catalogProduct ?: return@forEachIndexed
      val catalogProductDetail = movementProduct.catalogProductDetail ?: return@forEachIndexed
      // Numbering uses the position in the input list, so a skipped entry leaves a gap, e.g. rows
      // 1 and 3 when the second entry lacks a catalog product.
      val sq = index + 1
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(
            sq.toString(),
            regularFont
          )
        )
      )
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(
            when (appLanguage) {
              // The product name follows the app language; the when is exhaustive over the two
              // languages.
              AppLanguage.RUSSIAN -> product.name
              AppLanguage.KAZAKH -> product.nameKk
            }, regularFont
          )
        )
      )
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(
            if (product.shortCode.isNotEmpty()) {
              product.shortCode
            } else {
              catalogProductDetail.barcodes.firstOrNull()?.code ?: ""
            }.toString(),
            regularFont
          )
        )
      )
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(
            when (appLanguage) {
              AppLanguage.RUSSIAN -> movementProduct.catalogProductDetail?.measure?.name
              AppLanguage.KAZAKH -> movementProduct.catalogProductDetail?.measure?.nameKk
            },
            regularFont
          )
        )
      )
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(
            movementProduct.count.formatWithUnit(),
            regularFont
          )
        )
      )
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(
            movementProduct.count.formatWithUnit(), regularFont
          )
        )
      )
      // Only the first price list item is used; a product without one is priced at zero.
      val priceListItem = catalogProductDetail.priceListItems.firstOrNull()
      val priceAmount = priceListItem?.amount ?: BigDecimal.ZERO
      // Line sum is count times unit price, e.g. count 2.5 at price 400 gives 1000.
      val sum = movementProduct.count.multiply(priceAmount)
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(priceAmount.formatWithUnit(),
            regularFont
          )
        )
      )
      table.addCell(
        PdfCellFactory.createCell(
          element = Phrase(sum.formatWithUnit(), regularFont)
        )
      )
      totalSum = totalSum.add(sum)
      // The price total adds each row's unit price, independent of its count.
      totalPriceAmount = totalPriceAmount.add(priceAmount)
    }
    // The totals label spans the first four columns so the following four cells line up under the
    // count, price and sum columns.
    table.addCell(
      PdfCellFactory.createCell(
        colspan = 4,
        horizontalAlignment = 4,
        verticalAlignment = 0,
        element = Phrase(resources.getString(R.string.acceptance_pdf_total), regularFont)
      )
    )
    // The count totals fold over the entries printed in the loop above, skipping those without
    // catalog details.
    table.addCell(PdfCellFactory.createCell(element = Phrase(movementProducts.filter { it.catalogProductDetail?.catalogProduct != null }.fold(BigDecimal.ZERO) { total, product -> total + product.count }.formatWithUnit(), regularFont)))
    table.addCell(PdfCellFactory.createCell(element = Phrase(movementProducts.filter { it.catalogProductDetail?.catalogProduct != null }.fold(BigDecimal.ZERO) { total, product -> total + product.count }.formatWithUnit(), regularFont)))
    // Both remaining cells come from the totals accumulated in the loop.
    table.addCell(PdfCellFactory.createCell(element = Phrase(totalPriceAmount.formatWithUnit(), regularFont)))
    table.addCell(PdfCellFactory.createCell(element = Phrase(totalSum.formatWithUnit(), regularFont)))

    return table
  }

  /**
   * Builds a two-by-two grid of signature lines, each cell holding a label phrase followed by its
   * signature-line phrase.
   */
  private fun buildSignatureTable(
    resources: Resources,
    regularFont: Font,
  ): PdfPTable {
    // Two equal-width columns; cells fill left to right, so four cells form two rows.
    val table = PdfPTable(2)
    table.setWidthPercentage(100f)
    table.addCell(
      PdfPCell(
        Paragraph().apply {
          add(Phrase(resources.getString(R.string.movement_pdf_vacation_allowed), regularFont))
          add(Phrase(resources.getString(R.string.movement_pdf_vacation_allowed_sign), regularFont))
        },
      ).apply {
        setPaddingRight(10f)
        setPaddingBottom(10f)
        // Border 8 is the right edge only, drawing a vertical divider between the left and right
        // signature blocks, with 10pt padding keeping text clear of it.
        setBorder(8)
      }
    )
    table.addCell(
      PdfPCell(
        Paragraph().apply {
          add(Phrase(resources.getString(R.string.movement_pdf_checked), regularFont))
          add(Phrase(resources.getString(R.string.movement_pdf_checked_sign), regularFont))
        },
      ).apply {
        setPaddingLeft(10f)
        // Right-hand cells have no border and are padded 10pt on the left to mirror the divider
        // spacing.
        setBorder(0)
      }
    )
    table.addCell(
      PdfPCell(
        Paragraph().apply {
          add(Phrase(resources.getString(R.string.movement_pdf_release), regularFont))
          add(Phrase(resources.getString(R.string.movement_pdf_release_sign), regularFont))
        },
      ).apply {
        setPaddingRight(10f)
        setPaddingBottom(10f)
        setBorder(8)
      }
    )
    table.addCell(
      PdfPCell(
        Paragraph().apply {
          add(Phrase(resources.getString(R.string.movement_pdf_stocks_received), regularFont))
          add(Phrase(resources.getString(R.string.movement_pdf_stocks_received_sign), regularFont))
        },
      ).apply {
        setPaddingLeft(10f)
        setBorder(0)
      }
    )

    return table
  }
}
