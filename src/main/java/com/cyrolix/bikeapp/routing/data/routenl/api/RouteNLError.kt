/*
 * Models RouteNL failures as a sealed set of cases, so a `when` over RouteNLError can cover every
 * case without an else branch.
 */
package com.cyrolix.bikeapp.routing.data.routenl.api

import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.core.utils.network.ServerErrorException

sealed interface RouteNLError {
    /**
     * Each case narrows this type: the first three cases hold a ClientErrorException, and the next
     * two hold a ServerErrorException.
     */
    val error: Throwable?

    data class TooManyRequests(
        override val error: ClientErrorException,
    ) : RouteNLError

    data class BadRequest(
        override val error: ClientErrorException,
    ) : RouteNLError

    data class NotFound(
        override val error: ClientErrorException,
    ) : RouteNLError

    data class ServerError(
        override val error: ServerErrorException,
    ) : RouteNLError

    data class ServiceUnavailable(
        override val error: ServerErrorException,
    ) : RouteNLError

    /**
     * Unknown, NetworkError and NoInternet accept a null cause, so callers reading error must
     * handle null.
     */
    data class Unknown(
        override val error: Throwable?,
    ) : RouteNLError

    data class NetworkError(
        override val error: Throwable?,
    ) : RouteNLError

    data class NoInternet(
        override val error: Throwable?,
    ) : RouteNLError
}
