/*
 * Pairs a bank account's id and number with its bank reference.
 */
package bankaccount

import kz.soldanor.trinity.bankreference.domain.model.BankReference

data class BankAccount(val id: String,
                       val bankReference: BankReference,
                       val accountNumber: String,
)
