/*
 * An outcome is either a Success carrying any value, even null, or a Failure carrying a non-null
 * error.
 */
package com.cyrolix.bikeapp.core

sealed interface Result {
    data class Success(val value: Any?) : Result

    data class Failure(val error: Any) : Result
}
