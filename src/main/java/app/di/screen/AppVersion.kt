/*
 * Holds one shared SignedNumberValidator built with the bounds 1 and 30.
 */
package app.di.screen

import validation.SignedNumberValidator

object AppVersion {
    val versionRange = SignedNumberValidator(1, 30)
}
