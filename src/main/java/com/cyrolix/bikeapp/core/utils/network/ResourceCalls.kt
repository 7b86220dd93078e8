package com.cyrolix.bikeapp.core.utils.network

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/** Marks a backend call whose successful answer may carry no body: the result is then ApiSuccess(null). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NullableResultData

/** A Call that forwards to [proxy]; subclasses only say how to clone and how to deliver results. */
abstract class CallDelegate<TIn, TOut>(@JvmField protected val proxy: Call<TIn>) : Call<TOut> {
    final override fun execute(): Response<TOut> = throw UnsupportedOperationException("ApiResult calls are asynchronous")
    final override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)
    final override fun clone(): Call<TOut> = cloneImpl()
    override fun cancel() = proxy.cancel()
    override fun request(): Request = proxy.request()
    override fun isExecuted() = proxy.isExecuted
    override fun isCanceled() = proxy.isCanceled
    override fun timeout(): Timeout = proxy.timeout()

    abstract fun enqueueImpl(callback: Callback<TOut>)
    abstract fun cloneImpl(): Call<TOut>
}

/** Call of ApiResult for results that must carry a body. */
class ResourceCall<T>(proxy: Call<T>) : CallDelegate<T, ApiResult<T>>(proxy) {
    override fun enqueueImpl(callback: Callback<ApiResult<T>>) = proxy.enqueue(ResourceCallback(MODE_BODY, callback, this))
    override fun cloneImpl(): Call<ApiResult<T>> = ResourceCall(proxy.clone())
}

/**
 * Turns the backend's answer into an ApiResult delivered as a successful response, so a suspend
 * call never throws: [mode] 1 needs a body, 2 takes a missing body as null, 3 takes any success as Unit.
 * No network gives NO_NETWORK; 401/403 AUTH_FAILED; 404 DATA_NOT_EXIST; other 4xx INVALID_REQUEST with a
 * ClientErrorException; 5xx and others UNSUCCESSFUL_RESPONSE with a ServerErrorException.
 */
class ResourceCallback<T, R>(
    private val mode: Int,
    private val callback: Callback<R>,
    private val call: Call<R>,
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        val result: ApiResult<Any?> = when {
            response.isSuccessful -> when {
                mode == MODE_UNIT -> ApiSuccess(Unit)
                body != null || mode == MODE_NULLABLE -> ApiSuccess(body)
                else -> ApiResult.error(NullPointerException("Empty body from ${call.request().url}"), Resource.ErrorCode.DATA_NOT_EXIST)
            }
            else -> failureOf(response.code(), response.message())
        }
        @Suppress("UNCHECKED_CAST")
        callback.onResponse(this.call, Response.success(result as R))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val result = when (t) {
            is NotLoggedInException -> ApiResult.error(t, Resource.ErrorCode.AUTH_FAILED)
            is IOException -> ApiResult.error(t, Resource.ErrorCode.NO_NETWORK)
            else -> ApiResult.error(t, Resource.ErrorCode.UNSPECIFIED)
        }
        @Suppress("UNCHECKED_CAST")
        callback.onResponse(this.call, Response.success(result as R))
    }

    private fun failureOf(code: Int, message: String?): ApiFailure = when (code) {
        401, 403 -> ApiResult.error(ClientErrorException(code, message), Resource.ErrorCode.AUTH_FAILED)
        404 -> ApiResult.error(ClientErrorException(code, message), Resource.ErrorCode.DATA_NOT_EXIST)
        in 400..499 -> ApiResult.error(ClientErrorException(code, message), Resource.ErrorCode.INVALID_REQUEST)
        else -> ApiResult.error(ServerErrorException(code, message), Resource.ErrorCode.UNSUCCESSFUL_RESPONSE)
    }
}

const val MODE_BODY = 1
const val MODE_NULLABLE = 2
const val MODE_UNIT = 3

class ResourceAdapter(private val resultType: Type) : CallAdapter<Any, Call<ApiResult<Any>>> {
    override fun responseType(): Type = resultType
    override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ResourceCall(call)
}

class ResourceNullableAdapter(private val resultType: Type) : CallAdapter<Any, Call<ApiResult<Any?>>> {
    override fun responseType(): Type = resultType
    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<Any>): Call<ApiResult<Any?>> = ResourceNullableCall(call) as Call<ApiResult<Any?>>
}

class ResourceUnitAdapter : CallAdapter<Unit, Call<ApiResult<Unit>>> {
    override fun responseType(): Type = Unit::class.java
    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<Unit>): Call<ApiResult<Unit>> = ResourceUnitCall(call) as Call<ApiResult<Unit>>
}
