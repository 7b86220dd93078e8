/*
 * Models a data request as one of three sealed states (Success, Loading or Error), each exposing
 * nullable data. map changes the payload type but keeps the state, and for Error keeps its cause
 * and code. Companion factories build Loading and Error values with defaults.
 */
package com.cyrolix.bikeapp.core.data.repository.common

import java.io.IOException

sealed class Resource<out T> {

    abstract val data: T?

    enum class ErrorCode {
        NO_NETWORK,
        UNSUCCESSFUL_RESPONSE,
        AUTH_FAILED,
        DATA_NOT_EXIST,
        INVALID_REQUEST,
        UNSPECIFIED
    }

    /**
     * Loading and Error call transform only on non-null data, so a null payload stays null and
     * transform is never called.
     */
    fun <R> map(transform: (T) -> R): Resource<R> = when (this) {
        is Success -> Success(transform(data))
        is Loading -> Loading(data?.let { transform(it) })
        is Error -> Error(error, errorCode, data?.let { transform(it) })
    }

    companion object {
        fun <T> loading(): Loading<T> = Loading(null)

        fun <T> error(
            e: IOException? = null,
            code: ErrorCode = ErrorCode.UNSPECIFIED,
            list: T? = null
        ): Error<T> = Error(e, code, list)

        /**
         * Wraps e in a new Throwable whose message is resourceId; the result is typed
         * Error<Nothing> and has no data.
         */
        fun error(
            e: Exception? = null,
            resourceId: String?,
            code: ErrorCode = ErrorCode.UNSPECIFIED
        ): Error<Nothing> = Error(Throwable(resourceId, e), code)

        fun <T> error(errorMessage: String, code: ErrorCode = ErrorCode.UNSPECIFIED, data: T? = null): Error<T> =
            Error(Throwable(errorMessage), code, data)
    }
}
