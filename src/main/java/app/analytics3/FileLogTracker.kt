/*
 * Appends tracked events and exception stack traces to one log file per day under logFilesPath,
 * writing on Dispatchers.Default. Each write and the startup cleanup of files older than 30 days
 * runs as a coroutine holding writeMutex, so no two of them touch the directory at once. Errors in
 * these coroutines reach TrackerExceptionHandler, which logs them, and the SupervisorJob keeps one
 * failed write from cancelling the others. Screen ids are not recorded.
 */
package app.analytics3

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.log.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileLogTracker(private val logFilesPath: File) : AnalyticsTracker, CoroutineScope {

    private val exceptionHandler = TrackerExceptionHandler()

    /**
     * The scope's own context, so every launch here uses the shared supervisor job and exception
     * handler.
     */
    override val coroutineContext = Dispatchers.Default + SupervisorJob() + exceptionHandler

    private val writeMutex = Mutex()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

    override fun trackScreen(id: String) {
    }

    override fun trackEvent(text: String) {
        // The time is taken when the event is tracked, not when the write runs. The lock is needed
        // because SimpleDateFormat is not thread-safe and callers may be on any thread.
        val time = synchronized(timeFormat) { timeFormat.format(Date()) }
        writeToFile("$time\n$text\n")
    }

    // A log file counts as old once it was last modified more than 30 days ago.
    private fun isOldLog(
        now: Long,
        file: File
    ) = file.isFile && TimeUnit.MILLISECONDS.toDays(now - file.lastModified()) > 30

    // Removes old log files when the tracker is created.
    init {
        launch(Dispatchers.Default) {
            writeMutex.withLock {
                // With no directory there is nothing to clean up.
                if (logFilesPath.exists().not()) return@launch

                // Reading the clock once compares every file against the same instant.
                val now = System.currentTimeMillis()
                // listFiles returns null if the path is not a readable directory, and then nothing
                // is deleted.
                logFilesPath
                    .listFiles { file -> isOldLog(now, file) }?.forEach { file ->
                        file.delete()
                    }
            }
        }
    }

    private fun writeToFile(text: String) {
        launch(Dispatchers.Default) {
            writeMutex.withLock {
                // Creates the directory on first use and does nothing if it already exists.
                logFilesPath.mkdirs()

                // dateFormat is only used under writeMutex, so it needs no lock of its own.
                // Entries written on the same day share one file.
                val fileName = dateFormat.format(Date()) + ".log"
                // The true flag opens in append mode, so earlier entries in the day's file are
                // kept.
                FileWriter(File(logFilesPath, fileName), true).use { writer ->
                    writer.append(text)
                    // The text already ends in a newline, so this leaves a blank line between
                    // entries.
                    writer.append('\n')
                    writer.flush()
                }
            }
        }
    }

    override fun recordException(throwable: Throwable) {
        trackEvent(throwable.stackTraceToString())
    }

    override fun track2(event: String, bundle: Bundle?) {
        trackEvent(event)
    }

    /**
     * Logs failures from the write and cleanup coroutines instead of letting them reach the
     * default handler.
     */
    private class TrackerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.logThrowableWithMessage(exception, "Could not track event")
        }
    }

    companion object
}
