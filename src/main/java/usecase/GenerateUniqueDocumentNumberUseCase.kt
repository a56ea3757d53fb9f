/*
 * Builds a document number by appending a non-negative number drawn from a random UUID to the
 * device number.
 */
package usecase

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.UUID

class GenerateUniqueDocumentNumberUseCase(
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
) : UseCase<GenerateUniqueDocumentNumberUseCase.Param, String>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Param): String {
        // A null parameter falls back to the current device number; if both are null,
        // DeviceNumberNotFound is thrown.
        val deviceNumber = parameters.deviceNumber
            ?: getCurrentDeviceNumberUseCase.execute(Unit)
            ?: throw BaseError.DeviceNumberNotFound

        with(UUID.randomUUID()) {
            // toLong keeps only the low 8 bytes, which are mostSignificantBits, and the mask
            // clears the sign bit. For example, -1 gives 9223372036854775807, so device "12"
            // yields "129223372036854775807".
            val buffer = ByteBuffer.wrap(ByteArray(16)).apply {
                putLong(leastSignificantBits)
                putLong(mostSignificantBits)
            }

            // Device number followed by a non-negative number taken from the UUID bytes
            return deviceNumber + BigInteger(buffer.array()).toLong().and(0x7FFFFFFFFFFFFFFF)
        }
    }

    data class Param(
        val deviceNumber: String? = null,
    )
}
