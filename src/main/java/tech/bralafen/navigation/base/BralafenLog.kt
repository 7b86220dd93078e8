package tech.bralafen.navigation.base

/**
 * Logging of the navigation engine. Nothing is logged until the host installs a [logger].
 */
object BralafenLog {
    /** Receives (priority, tag, message); null turns logging off. */
    var logger: ((Int, String, String) -> Unit)? = null

    /** Logs the message at the given android.util.Log priority; the message is built only when a logger is set. */
    fun log(tag: String, priority: Int, message: () -> String) {
        logger?.invoke(priority, tag, message())
    }

    /** Logs at debug priority. */
    fun d(tag: String, message: () -> String) = log(tag, 3, message)
}
