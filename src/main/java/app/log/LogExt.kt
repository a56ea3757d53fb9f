package app.log

/**
 * Extension form of [Log.logThrowableWithMessage] for callers that log the throwable they hold.
 */
fun Throwable.logThrowableWithMessage(message: String, vararg args: Any?) {
    Log.logThrowableWithMessage(this, message, *args)
}
