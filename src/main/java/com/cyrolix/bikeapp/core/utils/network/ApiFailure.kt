/*
 * Represents a failed API call as an ApiResult holding an optional Throwable and an error code,
 * turns it into an Error resource, and compares by both values.
 */
package com.cyrolix.bikeapp.core.utils.network

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource

class ApiFailure(
    val error: Throwable?,
    val errorCode: Resource.ErrorCode,
) : ApiResult<Nothing>() {
    override fun toResource(): Resource<Nothing> {
        return Error(error, errorCode, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiFailure) return false
        // Throwable does not override equals, so two failures match only when they share the same
        // exception instance, or both have none.
        if (error != other.error) return false
        return errorCode == other.errorCode
    }

    override fun hashCode(): Int {
        // A null error hashes as 0, which keeps hashCode consistent with equals.
        var result = error?.hashCode() ?: 0
        result = 31 * result + errorCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiFailure(error=$error, errorCode=$errorCode)"
    }
}
