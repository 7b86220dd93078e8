package com.cyrolix.bikeapp.core.utils.network

import com.cyrolix.bikeapp.core.data.repository.common.Resource

sealed class ApiResult<out T> {
    abstract fun toResource(): Resource<T>
    /**
     * Only a success is transformed; a failure is returned unchanged.
     */
    fun <R> map(function: (T) -> R): ApiResult<R> = when (this) {
        is ApiSuccess -> ApiSuccess(function(data))
        is ApiFailure -> this
    }

    companion object {
        /**
         * The message becomes a Throwable with the UNSPECIFIED code.
         */
        fun error(s: String) = error(e = Throwable(s))

        fun error(e: Throwable? = null, code: Resource.ErrorCode = Resource.ErrorCode.UNSPECIFIED) = ApiFailure(
            e, code,
        )
    }
}

/** True for a failure caused by missing connectivity, the case callers report as "no connection". */
fun ApiResult<*>.isNoNetworkError(): Boolean = this is ApiFailure && errorCode == Resource.ErrorCode.NO_NETWORK
