package pelnelin

import kz.soldanor.trinity.entity.EllaTixType

interface PelneLinTypeChecker {
    /**
     * Returns true when this implementation handles the given PelneLin type.
     */
    fun supports(pelneLinType: EllaTixType): Boolean
}
