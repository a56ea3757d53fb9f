/*
 * Checks whether bank references exist, replaces the whole set, and exposes all of them as
 * LiveData.
 */
package app.bankreference

import androidx.lifecycle.LiveData
import kz.soldanor.trinity.bankreference.domain.model.BankReference

interface BankReferenceRepository {
    suspend fun hasReferences(): Boolean
    suspend fun replaceAll(bankReferences: List<BankReference>)
    suspend fun observeAll(): LiveData<List<BankReference>>
}
