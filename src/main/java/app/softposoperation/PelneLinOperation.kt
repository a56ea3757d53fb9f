/*
 * Groups a pelneLinType value with an operation type string and an operation string.
 */
package app.softposoperation

import kz.soldanor.trinity.entity.EllaTixType

data class PelneLinOperation(
    val pelneLinType: EllaTixType,
    val operationType: String,
    val operation: String,
)
