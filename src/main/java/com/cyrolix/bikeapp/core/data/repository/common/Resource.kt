package com.cyrolix.bikeapp.core.data.repository.common

import java.io.IOException

/**
 * Sealed, so the when in map must cover all three subclasses.
 */
sealed class Resource {

    abstract val data: Any?

    enum class ErrorCode {
        NO_NETWORK,
        UNSUCCESSFUL_RESPONSE,
        AUTH_FAILED,
        DATA_NOT_EXIST,
        INVALID_REQUEST,
        UNSPECIFIED
    }

    /**
     * Success always passes data to transform, even when it is null. Loading and Error skip
     * transform on null data and keep null.
     */
    fun map(transform: (Any?) -> Any?) = when (this) {
        is Success -> Success(transform(data))
        is Loading -> Loading(data?.let { transform(it) })
        is Error -> Error(error, errorCode, data?.let { transform(it) })
    }

    companion object {
        fun loading(): Loading = Loading(null)

        /**
         * This is the only overload that sets data. It stores the list as Error.data.
         */
        fun error(
            e: IOException? = null,
            code: ErrorCode = ErrorCode.UNSPECIFIED,
            list: List<*>? = null
        ): Error = Error(e, code, list)

        /**
         * Wraps e as the cause of a new Throwable whose message is resourceId. data stays null.
         */
        fun error(
            e: Exception? = null,
            resourceId: String?,
            code: ErrorCode = ErrorCode.UNSPECIFIED
        ): Error = Error(Throwable(resourceId, e), code)

        fun error(errorMessage: String, code: ErrorCode = ErrorCode.UNSPECIFIED): Error =
            Error(Throwable(errorMessage), errorCode = code)
    }
}
