/*
 * Pairs a debt with its report, which may be null.
 */
package app.debt.model

import kz.soldanor.trinity.entity.Report

data class DebtRepaymentInfo(
    val debt: Debt,
    val report: Report?
)
