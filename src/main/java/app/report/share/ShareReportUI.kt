/*
 * Renders a shift report as a scrollable, receipt-style screen beneath a top bar with share and
 * close buttons. Content builds the frame and passes the organization, report type and report to
 * ReportContent, which lays out the receipt from top to bottom in a fixed order.
 * OperationTypeSummaryContent draws the block for each operation type, and TwoColumn draws every
 * label and value row. The only state held is the receipt's scroll position; the callbacks are
 * simply forwarded to the buttons.
 */
package app.report.share

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.Organization
import cashlesspayment.fixtures.CashlessPaymentFixture
import cashlesspayment.fixtures.ReportFixture
import format.df
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.OperationTypeSummary
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import kz.soldanor.trinity.entity.ReportType.X
import kz.soldanor.trinity.entity.ReportType.Z
import shape.DashedShape
import ui.style.AppTextStyle
import app.util.Formatters

/**
 * Entry composable for the screen. When organization or report are omitted, the defaults pick a
 * random fixture item each time the function is called, so the data shown can change between
 * recompositions. An organization of null leaves only the bar and the divider.
 */
@Composable
fun Content(
    type: ReportType = X,
    isDemo: Boolean = true,
    organization: Organization? = CashlessPaymentFixture().items.toList().random(),
    report: Report = ReportFixture().reports.toList().random(),
    onCloseClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
) {
    // Wraps everything in a default MaterialTheme so the Material bar, icons and dividers get
    // theme values.
    MaterialTheme {
        // Padding comes before background, so the white fill stops 8dp above the bottom edge and
        // that strip is not painted.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = 8.dp)
                .background(Color.White)
        ) {
            // The bar title reuses the X or Z heading shown on the receipt. Both buttons call
            // their callbacks only if they are non-null; otherwise a tap does nothing.
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = getShiftTitleResId(type)),
                        color = Color.Black,
                        fontSize = 16.sp,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                actions = {
                    IconButton(onClick = { onShareClick?.invoke() }) {
                        Icon(Icons.Default.Share, null)
                    }
                    IconButton(onClick = { onCloseClick?.invoke() }) {
                        Icon(Icons.Default.Close, null)
                    }
                },
                backgroundColor = Color.LightGray,
                contentColor = Color.Black,
                elevation = 0.dp,
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
            // With no organization the receipt body is skipped entirely, because the name, tax
            // number, VAT and address lines all read from it.
            if (organization != null) {
                ReportContent(isDemo, organization, type, report)
            }
        }
    }
}

/**
 * Lays out the receipt body. Sections follow the order of the calls below, and some lines appear
 * only when a condition holds: the demo flag, organization.signVAT, a non-X type, or offlineMode
 * set to true.
 */
@Composable
private fun ReportContent(
    isDemo: Boolean,
    organization: Organization,
    type: ReportType,
    report: Report
) {
    // The receipt scrolls inside the outer column, so the top bar stays in place while the body
    // moves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // The demo label is placed above the organization name only when isDemo is true, which is
        // the default.
        if (isDemo) {
            Text(
                text = stringResource(R.string.print_demo),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                style = AppTextStyle.RECEIPT.style
            )
        }

        Text(
            text = organization.name,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTextStyle.RECEIPT.style
        )
        // BIN or IIN label, chosen by the fifth character of the number
        Text(
            text = "${
                stringResource(
                    R.string.print_bin.takeIf { (organization.xin.getOrNull(4) ?: '\u0000') > '3' }
                        ?: R.string.print_iin
                )
            } ${organization.xin}",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            style = AppTextStyle.RECEIPT.style
        )
        // Dashed separator drawn as a black background in the DashedShape(10.dp) shape; the same
        // pattern is used twice further down.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(Color.Black, DashedShape(10.dp))
        )

        // The VAT line is shown only when signVAT is set, with the series and number filled into
        // the print_nds format.
        if (organization.signVAT) {
            Text(
                text = stringResource(R.string.print_nds, organization.seriesVAT, organization.numberVAT),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                style = AppTextStyle.RECEIPT.style
            )
        }

        Text(
            text = stringResource(getShiftTitleResId(type)),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            style = AppTextStyle.RECEIPT.style
        )

        // The report number is appended directly after the document label string, and the cashier
        // code is filled into its own format string on the right.
        TwoColumn(
            text = stringResource(R.string.report_document) + report.reportNumber,
            value = stringResource(R.string.report_cashier_code, report.cashierCode),
        )

        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            text = stringResource(R.string.report_shift) + report.shiftNumber,
            style = AppTextStyle.RECEIPT.style
        )

        // The start time is always startOn. An X report ends the range at reportOn and a Z report
        // at closeOn. Because this when is an expression, X and Z must cover every ReportType for
        // it to compile.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = when (type) {
                X -> "${Formatters.formatDateTimeMinutes(report.startOn)} - ${Formatters.formatDateTimeMinutes(report.reportOn)}"
                Z -> "${Formatters.formatDateTimeMinutes(report.startOn)} - ${Formatters.formatDateTimeMinutes(report.closeOn)}"
            },
            style = AppTextStyle.RECEIPT.style
        )

        Text(
            text = stringResource(R.string.report_sum_start).uppercase(),
            modifier = Modifier.padding(top = 8.dp),
            style = AppTextStyle.RECEIPT.style
        )
        // Opening totals come from startNonNullable; the closing block further down repeats the
        // same four fields from endNonNullable.
        TwoColumn(
            title = R.string.report_sell,
            value = df.format(report.startNonNullable.sell)
        )
        TwoColumn(
            title = R.string.report_buy,
            value = df.format(report.startNonNullable.buy)
        )
        TwoColumn(
            title = R.string.report_return_sell,
            value = df.format(report.startNonNullable.returnSell)
        )
        TwoColumn(
            title = R.string.report_return_buy,
            value = df.format(report.startNonNullable.returnBuy)
        )

        // Column headings for the operation rows. Those rows split their width into three equal
        // parts, so TopCenter and TopEnd place these headings over the count and sum columns.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.report_count),
                modifier = Modifier.align(Alignment.TopCenter),
                style = AppTextStyle.RECEIPT.style
            )
            Text(
                text = stringResource(R.string.sum),
                modifier = Modifier.align(Alignment.TopEnd),
                style = AppTextStyle.RECEIPT.style
            )
        }

        // Each operation type gets its own block in this order. The third argument is true only
        // for sale and return-sale, so only those two blocks include a VAT row.
        OperationTypeSummaryContent(report.sell, R.string.report_sale, true)
        OperationTypeSummaryContent(report.buy, R.string.report_purchase, false)
        OperationTypeSummaryContent(report.returnSell, R.string.report_return_sale, true)
        OperationTypeSummaryContent(report.returnBuy, R.string.report_return_purchase, false)

        TwoColumn(
            title = R.string.depositing,
            value = df.format(report.putMoneySum)
        )
        TwoColumn(
            title = R.string.withdrawing,
            value = df.format(report.takeMoneySum)
        )

        TwoColumn(
            title = R.string.report_cash_in_cashbox,
            value = df.format(report.sumInCashbox)
        )

        Text(
            text = stringResource(R.string.report_sum_end).uppercase(),
            modifier = Modifier.padding(top = 8.dp),
            style = AppTextStyle.RECEIPT.style
        )
        TwoColumn(
            title = R.string.report_sell,
            value = df.format(report.endNonNullable.sell)
        )
        TwoColumn(
            title = R.string.report_buy,
            value = df.format(report.endNonNullable.buy)
        )
        TwoColumn(
            title = R.string.report_return_sell,
            value = df.format(report.endNonNullable.returnSell)
        )
        TwoColumn(
            title = R.string.report_return_buy,
            value = df.format(report.endNonNullable.returnBuy)
        )

        // The control sum is printed only when the type is not X, which for the two report types
        // means Z reports.
        if (type != X) {
            Text(
                text = stringResource(R.string.report_return_control_sum, report.controlSum),
                modifier = Modifier.padding(top = 8.dp),
                style = AppTextStyle.RECEIPT.style
            )
        }

        Text(
            text = stringResource(R.string.report_document_count) + " " + report.documentCount,
            modifier = Modifier.padding(top = 8.dp),
            style = AppTextStyle.RECEIPT.style
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = organization.address,
            style = AppTextStyle.RECEIPT.style
        )
        // offlineMode is nullable, so both null and false hide the automatic-mode line.
        if (report.offlineMode == true) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.report_auto_mode),
                style = AppTextStyle.RECEIPT.style
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(Color.Black, DashedShape(10.dp))
        )
        // These three cashbox identifier lines and the final line pass no style, so they use the
        // default text style from MaterialTheme instead of RECEIPT.
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.print_ink_ofd, report.cashboxIN),
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.print_code_kgd_kkm, report.cashboxRN),
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.print_znm, report.cashboxSN),
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(Color.Black, DashedShape(10.dp))
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.report_end_normal)
        )
    }
}

/**
 * Maps the report type to its heading resource; both the top bar and the receipt heading call it.
 */
@StringRes
private fun getShiftTitleResId(reportType: ReportType) = when (reportType) {
    X -> R.string.report_shift_x
    Z -> R.string.report_shift_z
}

/**
 * Draws one operation type: a summary row with the count and the total, then a row for each
 * payment type, then taken, change and, optionally, VAT.
 */
@Composable
private fun OperationTypeSummaryContent(
    summary: OperationTypeSummary?,
    @StringRes titleResId: Int,
    showTaken: Boolean,
) {
    // total is null when summary is null. An empty paymentsByTypes list gives zero; for example,
    // sums of 100 and 250 give 350.
    val total = summary?.paymentsByTypes?.sumOf { it.sum }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            style = AppTextStyle.RECEIPT.style
        )
        // A null summary shows a count of 0, and the total column below falls back to 0 the same
        // way, so the row is always drawn.
        Text(
            text = df.format(summary?.count ?: 0),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            textAlign = TextAlign.Center,
            style = AppTextStyle.RECEIPT.style
        )
        Text(
            text = df.format(total ?: 0),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            textAlign = TextAlign.End,
            style = AppTextStyle.RECEIPT.style
        )
    }

    // With no summary, only the zero row above is drawn; the detail rows below need the summary's
    // values.
    summary ?: return

    summary.paymentsByTypes.forEach { paymentsByType ->
        val text = paymentsByType.type.titleResId
        val value = df.format(paymentsByType.sum)
        // The resource id is passed by position, so it binds to TwoColumn's title parameter, not
        // to text.
        TwoColumn(text, value = value)
    }

    // Taken, change and VAT are indented 8dp; the payment-type rows above keep zero padding.
    TwoColumn(
        title = R.string.report_taken,
        value = df.format(summary.taken),
        startPadding = 8.dp,
    )

    TwoColumn(
        title = R.string.report_change,
        value = df.format(summary.change),
        startPadding = 8.dp,
    )

    // showTaken controls the VAT row only; taken and change are always drawn.
    if (showTaken) {
        TwoColumn(
            title = R.string.report_vat,
            value = df.format(summary.vat),
            startPadding = 8.dp,
        )
    }
}

/**
 * One label and value row. Use title for a string resource or text for a literal; when both are
 * given, title wins.
 */
@Composable
private fun TwoColumn(
    @StringRes title: Int? = null,
    text: String? = null,
    value: String,
    startPadding: Dp = 0.dp,
) {
    // The two texts have equal weight, so each takes half the width, with the value right-aligned
    // in the right half.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = startPadding, top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Resolves the label: the title resource if set, else text, else an empty string when both
        // are null.
        Text(
            text = title?.let { stringResource(id = it) } ?: text ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            style = AppTextStyle.RECEIPT.style
        )
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            textAlign = TextAlign.End,
            style = AppTextStyle.RECEIPT.style
        )
    }
}
