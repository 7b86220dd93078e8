package com.cyrolix.bikeapp.core.utils.network

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Serves cached rows from [query] and refreshes them from the network when [shouldFetch] says so:
 * Loading with the cached snapshot, then [fetch]; a successful result goes through
 * [saveFetchResult] and the database is served as Success, a failed one serves the database
 * wrapped in Error with the failure's cause and code.
 */
inline fun <ResultType, RequestType> networkBoundResource(
    crossinline query: () -> Flow<ResultType>,
    crossinline fetch: suspend () -> Resource<RequestType>,
    crossinline saveFetchResult: suspend (RequestType) -> Unit,
    crossinline shouldFetch: (ResultType) -> Boolean = { true },
): Flow<Resource<ResultType>> = flow {
    val data = query().first()
    if (!shouldFetch(data)) {
        emitAll(query().map { Success(it) })
        return@flow
    }
    emit(Loading(data))
    when (val result = fetch()) {
        is Success -> {
            saveFetchResult(result.data)
            emitAll(query().map { Success(it) })
        }
        is Error -> emitAll(query().map { Error(result.error, result.errorCode, it) })
        is Loading -> emitAll(query().map { Loading(it) })
    }
}
