package com.cyrolix.bikeapp.core.utils.network

/** The backend answered with a 4xx status: repeating the same request will not help. */
class ClientErrorException(val statusCode: Int, message: String? = null) :
    RuntimeException(message ?: "HTTP $statusCode")

/** The backend answered with a 5xx status: the request may succeed later. */
class ServerErrorException(val statusCode: Int, message: String? = null) :
    RuntimeException(message ?: "HTTP $statusCode")

/** A throwable for logs: the failure's own error, else one naming its error code. */
fun ApiFailure.asLoggableThrowable(): Throwable = error ?: Throwable("ApiFailure: $errorCode")
