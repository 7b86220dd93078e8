package com.cyrolix.bikeapp.core.utils.network

/** Runs [block] with the data when this is a success; returns this result unchanged. */
inline fun <T> ApiResult<T>.ifSuccess(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiSuccess) block(data)
    return this
}

/** Runs [block] with the error when this is a failure; returns this result unchanged. */
inline fun <T> ApiResult<T>.ifFailure(block: (Throwable?) -> Unit): ApiResult<T> {
    if (this is ApiFailure) block(error)
    return this
}

/** The data of a success; null for a failure. */
fun <T> ApiResult<T>.getOrNull(): T? = (this as? ApiSuccess)?.data
