/*
 * Immutable organization record; only id, name and xin are required, and every other field
 * defaults to an empty string, false or an empty list.
 */
package app.common

import kz.soldanor.trinity.entity.RoleType

data class Organization(
    val id: String
    , val name: String
    , val xin: String
    , val address: String = ""
    , val signVAT: Boolean = false
    , val seriesVAT: String = ""
    , val numberVAT: String = ""
    , val roles: List<RoleType> = emptyList()
    , val licenseOutletNumbers: List<String> = emptyList()
    , val licenseCashboxNumbers: List<String> = emptyList()
)
