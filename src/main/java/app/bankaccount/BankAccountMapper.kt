/*
 * Converts bank accounts between the stored BankAccountEntity, which keeps the bank reference as
 * flat columns, and the domain BankAccount, which nests a BankReference. toBankAccount rebuilds
 * the reference from those columns and drops supplierId, while toEntity copies the reference back
 * out and takes the owning supplierId as a separate argument.
 */
package app.bankaccount

import app.bankaccount2.BankAccountEntity
import kz.soldanor.trinity.bankreference.domain.model.BankReference
import app.util.DeviceIdGenerator
import bankaccount.BankAccount

object BankAccountMapper {

    fun toBankAccount(bankAccountEntity: BankAccountEntity): BankAccount {

        // The arguments are positional, so their order (id, BIK, code, then Russian, Kazakh and
        // English names) must match the BankReference constructor, or values land in the wrong
        // fields.
        val bankReference = BankReference(
            bankAccountEntity.bankReferenceId,
            bankAccountEntity.bankBik,
            bankAccountEntity.bankCode,
            bankAccountEntity.bankNameRu,
            bankAccountEntity.bankNameKz,
            bankAccountEntity.bankNameEn
        )

        return BankAccount(
            id = bankAccountEntity.id,
            bankReference = bankReference,
            accountNumber = bankAccountEntity.bankAccountNumber
        )
    }

    fun toEntity(supplierId: String, bankAccount: BankAccount): BankAccountEntity {

        // The entity id comes from DeviceIdGenerator.generateUuid() rather than from
        // bankAccount.id, so the two ids differ after a round trip.
        return BankAccountEntity(
            id = DeviceIdGenerator.generateUuid(),
            bankAccountNumber = bankAccount.accountNumber,
            bankReferenceId = bankAccount.bankReference.id,
            supplierId = supplierId,
            bankNameRu = bankAccount.bankReference.nameRu,
            bankNameKz = bankAccount.bankReference.nameKz,
            bankNameEn = bankAccount.bankReference.nameEn,
            bankBik = bankAccount.bankReference.bik,
            bankCode = bankAccount.bankReference.code
        )

    }
}
