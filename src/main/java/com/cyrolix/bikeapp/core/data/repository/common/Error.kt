/*
 * Failed Resource holding the cause, an error code and optional leftover data.
 */
package com.cyrolix.bikeapp.core.data.repository.common

data class Error<out T>(val error: Throwable?, val errorCode: Resource.ErrorCode = Resource.ErrorCode.UNSPECIFIED, override val data: T? = null) : Resource<T>()
