package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

/** Runs [block] with the data of a success; the result is returned unchanged for chaining. */
inline fun <T> ApiResult<T>.ifSuccess(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiSuccess) block(data)
    return this
}

/** Runs [block] with the error of a failure; the result is returned unchanged for chaining. */
inline fun <T> ApiResult<T>.ifFailure(block: (Throwable?) -> Unit): ApiResult<T> {
    if (this is ApiFailure) block(error)
    return this
}
