/*
 * Product group with names in three languages; displayName picks one through LocalizedText.pick on
 * each read.
 */
package product

import app.locale2.LocalizedText

data class GroupProduct(
    val id: String,
    val nameRu: String,
    val nameKz: String,
    val nameEn: String,
    val outletId: String,
    val sorting: Int
){
    val displayName : String
        get() =LocalizedText.pick(nameKz, nameRu, nameEn)
}
