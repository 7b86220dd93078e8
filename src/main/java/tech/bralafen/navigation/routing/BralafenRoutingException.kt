package tech.bralafen.navigation.routing

/**
 * The message is the errorCause's string form; cause may be null.
 */
class BralafenRoutingException(val errorCause: ErrorCause, cause: Throwable?): RuntimeException(errorCause.toString(), cause)
