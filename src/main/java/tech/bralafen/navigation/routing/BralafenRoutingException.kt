package tech.bralafen.navigation.routing

/**
 * The message is the errorCause's string form; cause may be null.
 */
class BralafenRoutingException(val errorCause: ErrorCause, cause: Throwable? = null): RuntimeException(errorCause.toString(), cause) {

    /** Why a routing request failed. */
    sealed class ErrorCause

    /** The request was refused by the routing service as it stands. */
    sealed class BadRequestErrorCause : ErrorCause()

    /** The client failed (I/O, serialization, conversion); message tells where. */
    data class ProviderRuntimeError(val message: String, val cause: Throwable? = null) : ErrorCause()

    /** The service is down; httpStatus is the HTTP status when one came back. */
    data class ServiceUnavailable(val httpStatus: Int?) : ErrorCause()

    /** The service answered a status this client does not know. */
    class UnsupportedStatus : ErrorCause() {
        override fun toString() = "UnsupportedStatus"
    }

    data object ConnectionTimeout : ErrorCause()
    data object NoInternetConnection : ErrorCause()
    data object ServerError : ErrorCause()
    /** The client itself declined to send the request (too far from the plan, too soon, or no longer possible). */
    data object ClientSideLimitExceeded : ErrorCause()
    data object ReroutingNotPossible : ErrorCause()
    data object LimitExceeds : ErrorCause()
    data object PlanNotFound : BadRequestErrorCause()
    data object MaxWaypointsExceeded : BadRequestErrorCause()
    data object InvalidRequest : BadRequestErrorCause()
    data object OriginalRouteMissing : BadRequestErrorCause()
    data object LocationTooFarFromOriginalRoute : BadRequestErrorCause()
    data object LocationNotFound : BadRequestErrorCause()
    data object LocationsNotSameZone : BadRequestErrorCause()
    data object ForbiddenRequest : BadRequestErrorCause()
    data object NotAuthorizedRequest : BadRequestErrorCause()
    data object UnsupportedSettingsRequest : BadRequestErrorCause()
}
