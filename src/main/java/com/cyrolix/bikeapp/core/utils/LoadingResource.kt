package com.cyrolix.bikeapp.core.utils

import com.cyrolix.bikeapp.core.data.repository.common.Resource

/** A Loading resource with no data yet, typed as Resource so later Success/Error values fit the same flow. */
fun <T> loadingResource(): Resource<T> = Resource.loading()
