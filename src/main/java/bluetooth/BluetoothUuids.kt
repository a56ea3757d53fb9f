/*
 * Holds the service UUID used to open RFCOMM printer sockets.
 */
package bluetooth

import java.util.UUID

val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
