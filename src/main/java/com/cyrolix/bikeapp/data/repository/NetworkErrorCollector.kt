/*
 * Lets a flow of plain values be collected directly into a downstream Resource collector, so each
 * value arrives tagged with the same fixed failure; values are forwarded one by one in emit order.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted value into an [Error] built from [failure].
 * If [isNetworkError] is true, the error has [ErrorCode.NO_NETWORK], otherwise [ErrorCode.UNSPECIFIED].
 */
class NetworkErrorCollector<T>(
    private val collector: FlowCollector<Resource<T>>,
    private val failure: ApiFailure,
    private val isNetworkError: Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (isNetworkError) {
            // When the failure holds no throwable, a new one is created so the emitted Error
            // always has a cause.
            val cause = failure.error ?: Throwable("No network")
            collector.emit(Error(cause, ErrorCode.NO_NETWORK, value))
        } else {
            // This branch uses the same fallback, with a generic message.
            val cause = failure.error ?: Throwable("Error")
            collector.emit(Error(cause, ErrorCode.UNSPECIFIED, value))
        }
    }
}
