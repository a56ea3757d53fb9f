/*
 * Produces random identifiers: a plain UUID string, a string of random digits, and a device ID
 * made from a required device number and a fresh UUID.
 */
package app.util

import java.util.Random
import java.util.UUID
import kz.soldanor.trinity.common.model.BaseError
import org.koin.core.component.KoinComponent

object DeviceIdGenerator: KoinComponent {

     fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
     fun generateDigits(length: Int = 6): String {
        return buildString {
            repeat(length) {
                // Each digit is from 1 to 8, because nextInt(8) yields 0 to 7 and then 1 is added;
                // the default length of 6 gives six such digits.
                append(Random().nextInt(8) + 1)
            }
        }
    }
    fun createDeviceId(deviceNumber:String?):String{
        if (deviceNumber.isNullOrEmpty()) {
            throw BaseError.DeviceNumberNotFound
        }
        return "$deviceNumber-${UUID.randomUUID()}"
    }

}
