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
import com.itextpdf.text.DocumentException
import com.itextpdf.text.e0_2
import com.itextpdf.text.f0_2
import com.itextpdf.text.g0_2
import com.itextpdf.text.g_2
import com.itextpdf.text.j_2
import com.itextpdf.text.m_2
import com.itextpdf.text.pdf.g2_2
import com.itextpdf.text.pdf.k2_2
import com.itextpdf.text.pdf.m3_2
import inventory.movement.MovementProduct
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import kz.soldanor.trinity.R
import app.util.formatWithUnit

object MovementPdfExporter {

  /**
   * Builds the movement form and writes it to uri. The layout is finished in memory before the
   * target is opened, so an exception while building leaves the destination untouched.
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
    // Every paragraph and cell below reuses this one font, so the Arial file is loaded once per
    // export.
    val regularFont = m_2(FontLoader.loadFont(context, FontFile.ARIAL_REGULAR), 10f)

    // The PDF is built in memory first and then copied to the target uri
    val byteArrayOutputStream = ByteArrayOutputStream()
    val itextDocument = j_2(e0_2.k.P())
    m3_2.i0(itextDocument, byteArrayOutputStream)
    itextDocument.a()

    itextDocument.i(
      f0_2(context.getString(R.string.movement_pdf_header), regularFont).apply {
        U0(2)
      }
    )

    itextDocument.i(g_2.J)

    itextDocument.i(
      f0_2(context.getString(R.string.movement_pdf_form), regularFont).apply {
        U0(2)
      }
    )

    itextDocument.i(g_2.J)
    val resources = context.resources
    itextDocument.i(buildOrganizationTable(resources, regularFont, organization))
    itextDocument.i(g_2.J)
    itextDocument.i(
      f0_2(context.getString(R.string.movement_pdf_title), regularFont).apply {
        U0(1)
      }
    )

    itextDocument.i(g_2.J)
    itextDocument.i(buildDocumentInfoTable(resources, regularFont, movementDetail))
    itextDocument.i(g_2.J)
    val productsTable = buildProductsTable(resources, regularFont, movementProducts, appLanguage)
    itextDocument.i(productsTable)
    itextDocument.i(g_2.J)
    // Totals line with underlined blanks to be filled in by hand
    itextDocument.i(f0_2().apply {
      add(g_2(context.getString(R.string.movement_pdf_total_send), regularFont))
      add(g_2(PdfCellFactory.nbspPadding(50)).B(0.7f, -3f))
      add(g_2(" "))
      add(g_2(context.getString(R.string.movement_pdf_on_amount_tenge), regularFont))
      add(g_2(PdfCellFactory.nbspPadding(60)).B(0.7f, -3f))
      n0(regularFont)
      U0(0)
    })
    itextDocument.i(g_2.J)
    itextDocument.i(buildSignatureTable(resources, regularFont))
    // The buffer is copied only after close, so everything added above is in it.
    itextDocument.close()

    // If the resolver returns no stream, nothing is written and no error is raised. use closes the
    // target stream, but the in-memory buffer is not closed.
    context.contentResolver.openOutputStream(uri)?.use { outputStream -> byteArrayOutputStream.writeTo(outputStream) }
  }

  /**
   * One row holds the organization label with its name, then the IIN/BIN label, then the xin
   * value. The column widths 13:3:4 give 65%, 15% and 20% of the table.
   */
  private fun buildOrganizationTable(
    resources: Resources,
    regularFont: m_2,
    organization: Organization,
  ): k2_2 {
    val table = k2_2(floatArrayOf(13f, 3f, 4f))
    table.z0(100f)
    table.a(g2_2().apply {
      R(0)
      a0(f0_2().apply {
        add(g_2(resources.getString(R.string.acceptance_pdf_organization), regularFont))
        add(
          g_2(PdfCellFactory.centerText(20, organization.name), regularFont).B(0.7f, -3f)
        )
      })
    })
    table.a(g2_2().apply {
      R(0)
      a0(
        f0_2(resources.getString(R.string.acceptance_pdf_iinBin), regularFont).apply {
          U0(2)
          Y0(10f)
        },
      )
    })
    table.a(g2_2().apply {
      N0(1)
      a0(
        f0_2(organization.xin, regularFont).apply {
          U0(1)
        }
      )
    })

    return table
  }

  /**
   * Two header rows and one data row over eight columns. The cells must be added in exactly this
   * order for the spans to line up.
   */
  private fun buildDocumentInfoTable(
    resources: Resources,
    regularFont: m_2,
    movementDetail: MovementDetail,
  ): k2_2 {
    // The first header row covers 1+1+1+1+3+1 = 8 columns. The reason cell spans three of them.
    val table = k2_2(floatArrayOf(1f, 1.2f, 2.5f, 2.5f, 1.3f, 1f, 1f, 2f))
    table.z0(100f)
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.document_number), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.inventory_pdf_date), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.movement_pdf_structure_sender), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.movement_pdf_structure_recipient), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 1, colSpan = 3,
        cell = g0_2(resources.getString(R.string.writeoff_pdf_reason), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.acceptance_pdf_responsible), regularFont)
      )
    )
    // These three fill the second header row under the reason cell. The rowSpan = 2 cells already
    // occupy the other five columns.
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          resources.getString(R.string.movement_pdf_document_name),
          regularFont
        )
      )
    )
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          resources.getString(R.string.movement_pdf_document_number),
          regularFont
        )
      )
    )
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          resources.getString(R.string.writeoff_pdf_reasonDate),
          regularFont
        )
      )
    )
    // The data row follows the column order: number, date, sender, recipient, the three reason
    // fields, then responsible.
    table.a(PdfCellFactory.createCell(cell = g0_2(movementDetail.movement.number, regularFont)))
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          Formatters.formatDate(movementDetail.movement.dateTime),
          regularFont,
        )
      )
    )
    // %S upper-cases both names. A missing outlet or warehouse leaves its side empty, e.g. " -
    // MAIN".
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          String.format(
            "%S - %S",
            movementDetail.outletIdFrom?.name ?: "",
            movementDetail.warehouseIdFrom?.name ?: ""
          ),
          regularFont
        ),
        verticalAlign = 0,
      )
    )
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          String.format(
            "%S - %S",
            movementDetail.outletIdTo?.name ?: "",
            movementDetail.warehouseIdTo?.name ?: ""
          ),
          regularFont
        ),
        verticalAlign = 0,
      )
    )
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(movementDetail.movement.documentName, regularFont),
        verticalAlign = 0,
      )
    )
    table.a(PdfCellFactory.createCell(cell = g0_2(movementDetail.movement.documentNumber, regularFont)))
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          Formatters.formatDate(movementDetail.movement.documentDate),
          regularFont
        )
      )
    )
    table.a(PdfCellFactory.createCell(cell = g0_2(movementDetail.movement.responsible, regularFont)))

    return table
  }

  /**
   * The header row's spans add up to 1+1+1+1+2+1+1 = 8 columns. The second header row holds only
   * the two count sub-columns.
   */
  private fun buildProductsTable(
    resources: Resources,
    regularFont: m_2,
    movementProducts: List<MovementProduct>,
    appLanguage: AppLanguage,
  ): k2_2 {
    val table = k2_2(floatArrayOf(0.5f, 1f, .5f, .5f, .5f, .5f, .5f, .5f))
    table.z0(100f)
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.acceptance_pdf_tableNumber), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.movement_pdf_item_name), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.inventory_pdf_tableNomenclatureNumber), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.inventory_pdf_tableMeasure), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        colSpan = 2, rowSpan = 1,
        cell = g0_2(resources.getString(R.string.acceptance_pdf_tableCount), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.price_per_one), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        rowSpan = 2,
        colSpan = 1,
        cell = g0_2(resources.getString(R.string.sum_in_tenge), regularFont)
      )
    )
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          resources.getString(R.string.acceptance_pdf_tableSubjectToLeave),
          regularFont
        )
      )
    )
    table.a(
      PdfCellFactory.createCell(
        cell = g0_2(
          resources.getString(R.string.acceptance_pdf_released),
          regularFont
        )
      )
    )

    // Row with the column numbers
    for (i in 1..table.K()) {
      table.a(PdfCellFactory.createCell(cell = g0_2(i.toString(), regularFont)))
    }

    var totalPriceAmount = BigDecimal.ZERO
    var totalSum = BigDecimal.ZERO

    movementProducts.forEachIndexed { index, movementProduct ->
      val product = movementProduct.catalogProductDetail?.catalogProduct ?: return@forEachIndexed
      val catalogProductDetail = movementProduct.catalogProductDetail ?: return@forEachIndexed
      // sq follows the list position, so a skipped entry leaves a gap in numbering, e.g. 1, 3.
      val sq = index + 1
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(
            sq.toString(),
            regularFont
          )
        )
      )
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(
            when (appLanguage) {
              AppLanguage.RUSSIAN -> product.name
              AppLanguage.KAZAKH -> product.nameKk
            }, regularFont
          )
        )
      )
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(
            if (product.shortCode.isNotEmpty()) {
              product.shortCode
            } else {
              catalogProductDetail.barcodes.firstOrNull()
            }.toString(),
            regularFont
          )
        )
      )
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(
            when (appLanguage) {
              AppLanguage.RUSSIAN -> movementProduct.catalogProductDetail?.measure?.name
              AppLanguage.KAZAKH -> movementProduct.catalogProductDetail?.measure?.nameKk
            },
            regularFont
          )
        )
      )
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(
            movementProduct.count.formatWithUnit(),
            regularFont
          )
        )
      )
      // Both count columns show the same value.
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(
            movementProduct.count.formatWithUnit(), regularFont
          )
        )
      )
      // Only the first price list item is used. With none, the price and sum are zero.
      val priceListItem = catalogProductDetail.priceListItems.firstOrNull()
      val priceAmount = priceListItem?.amount ?: BigDecimal.ZERO
      // Example: a count of 3 at a price of 150 gives a sum of 450.
      val sum = movementProduct.count.multiply(priceAmount)
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(priceAmount.formatWithUnit(),
            regularFont
          )
        )
      )
      table.a(
        PdfCellFactory.createCell(
          cell = g0_2(sum.formatWithUnit(), regularFont)
        )
      )
      totalSum = totalSum.add(sum)
      // This adds unit prices without weighting by count, e.g. prices 100 and 250 give 350.
      totalPriceAmount = totalPriceAmount.add(priceAmount)
    }
    // The label spans the first four columns, so the next four cells line up under the two counts,
    // the price and the sum.
    table.a(
      PdfCellFactory.createCell(
        colSpan = 4,
        horizontalAlign = 4,
        verticalAlign = 0,
        cell = g0_2(resources.getString(R.string.acceptance_pdf_total), regularFont)
      )
    )
    // The count totals fold over every entry in movementProducts, including entries skipped in the
    // loop above.
    table.a(PdfCellFactory.createCell(cell = g0_2(movementProducts.fold(BigDecimal.ZERO) { total, product -> total + product.count }.formatWithUnit(), regularFont)))
    table.a(PdfCellFactory.createCell(cell = g0_2(movementProducts.fold(BigDecimal.ZERO) { total, product -> total + product.count }.formatWithUnit(), regularFont)))
    table.a(PdfCellFactory.createCell(cell = g0_2(totalPriceAmount.formatWithUnit(), regularFont)))
    table.a(PdfCellFactory.createCell(cell = g0_2(totalSum.formatWithUnit(), regularFont)))

    return table
  }

  private fun buildSignatureTable(
    resources: Resources,
    regularFont: m_2,
  ): k2_2 {
    // Two columns. The four cells fill two rows as left/right signature pairs.
    val table = k2_2(2)
    table.z0(100f)
    table.a(
      g2_2(
        f0_2().apply {
          add(g0_2(resources.getString(R.string.movement_pdf_vacation_allowed), regularFont))
          add(g0_2(resources.getString(R.string.movement_pdf_vacation_allowed_sign), regularFont))
        },
      ).apply {
        J0(10f)
        H0(10f)
        R(8)
      }
    )
    table.a(
      g2_2(
        f0_2().apply {
          add(g0_2(resources.getString(R.string.movement_pdf_checked), regularFont))
          add(g0_2(resources.getString(R.string.movement_pdf_checked_sign), regularFont))
        },
      ).apply {
        I0(10f)
        R(0)
      }
    )
    table.a(
      g2_2(
        f0_2().apply {
          add(g0_2(resources.getString(R.string.movement_pdf_release), regularFont))
          add(g0_2(resources.getString(R.string.movement_pdf_release_sign), regularFont))
        },
      ).apply {
        J0(10f)
        H0(10f)
        R(8)
      }
    )
    table.a(
      g2_2(
        f0_2().apply {
          add(g0_2(resources.getString(R.string.movement_pdf_stocks_received), regularFont))
          add(g0_2(resources.getString(R.string.movement_pdf_stocks_received_sign), regularFont))
        },
      ).apply {
        I0(10f)
        R(0)
      }
    )

    return table
  }
}
