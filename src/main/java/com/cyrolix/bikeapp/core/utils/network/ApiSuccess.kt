/*
 * Holds a successful call's payload, which map transforms and toResource turns into a Success.
 */
package com.cyrolix.bikeapp.core.utils.network

import com.cyrolix.bikeapp.core.data.repository.common.Success

data class ApiSuccess<T>(val data: T) : ApiResult<T>() {
    override fun toResource() = Success(data)
}
