package app.payment5

import java.util.Date

/**
 * The result is nullable, so callers must handle a process with no date.
 */
interface ProcessDateProvider {

    /**
     * Get process date by process id
     *
     * @param processId process id
     */
    suspend fun getProcessDate(processId: String): Date?
}
