/*
 * In-progress Resource; data is null when nothing is available yet.
 */
package com.cyrolix.bikeapp.core.data.repository.common

data class Loading<out T>(override val data: T?) : Resource<T>()
