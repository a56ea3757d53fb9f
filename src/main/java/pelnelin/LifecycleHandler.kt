package pelnelin

/**
 * Storage the soft POS feature gets from the app: reset() drops the session state the app holds,
 * as on logout from the EllaTix server screen.
 */
interface LifecycleHandler {
    fun reset()
}
