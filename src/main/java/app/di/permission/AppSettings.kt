/*
 * Holds one shared instance of each of three validators, created when the object is first
 * accessed.
 */
package app.di.permission

import validation.ChecksumValidator
import validation.LengthValidator
import validation.PhoneValidator

object AppSettings {
	val lengthValidator = LengthValidator(1, 255)
	val checksumValidator = ChecksumValidator()
	val phoneValidator = PhoneValidator()
}
