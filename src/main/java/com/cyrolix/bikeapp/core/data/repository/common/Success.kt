/*
 * Succeeded Resource; data is non-null unless T itself is nullable.
 */
package com.cyrolix.bikeapp.core.data.repository.common

data class Success<out T>(override val data: T) : Resource<T>()
