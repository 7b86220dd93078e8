/*
 * Asks ResourceCallAdapterFactory for adapters using the generic return types of the Shapes
 * methods, wraps FakeCall answers with them, and reads the ApiResult each adapter delivers to
 * onResponse. FakeCall calls back synchronously inside enqueue, so resultOf can read the delivered
 * response as soon as enqueue returns. The tests cover bodies, empty bodies for each declared
 * shape, HTTP error codes, and IO failures.
 */
package com.cyrolix.bikeapp.core.utils.network

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/** Backend answers reach the app's callers as ApiResult (the adapter every backend client is built with). */
class ResourceCallAdapterFactoryTest {
    /** Return types as Retrofit hands them to the factory for suspend functions returning ApiResult. */
    private interface Shapes {
        fun body(): Call<ApiResult<String>>
        fun unit(): Call<ApiResult<Unit>>
        /**
         * The factory reads this annotation from method.annotations; with it, a null body counts
         * as success.
         */
        @NullableResultData fun nullable(): Call<ApiResult<String>>
        /**
         * This return type is not wrapped in ApiResult, so the factory returns null for it.
         */
        fun plain(): Call<String>
    }

    private val retrofit = FakeCall.retrofit()

    @Suppress("UNCHECKED_CAST")
    private fun <T> adapterFor(name: String): CallAdapter<T, Call<ApiResult<T>>>? {
        val method = Shapes::class.java.getMethod(name)
        return ResourceCallAdapterFactory().get(method.genericReturnType, method.annotations, retrofit) as CallAdapter<T, Call<ApiResult<T>>>?
    }

    private fun <T> resultOf(name: String, call: Call<T>): ApiResult<T> {
        var delivered: Response<ApiResult<T>>? = null
        // Failures arrive as ApiFailure through onResponse, so any call to onFailure fails the
        // test.
        adapterFor<T>(name)!!.adapt(call).enqueue(object : Callback<ApiResult<T>> {
            override fun onResponse(call: Call<ApiResult<T>>, response: Response<ApiResult<T>>) { delivered = response }
            override fun onFailure(call: Call<ApiResult<T>>, t: Throwable) = throw AssertionError("must not fail", t)
        })
        // delivered is set here only because FakeCall.enqueue calls back before it returns.
        return delivered!!.body()!!
    }

    @Test
    fun successCarriesTheBody() {
        assertEquals(ApiSuccess("ride"), resultOf("body", FakeCall.ok("ride")))
        assertNull(adapterFor<String>("plain"))
    }

    @Test
    fun emptyAnswersFollowTheDeclaredShape() {
        assertEquals(ApiSuccess(Unit), resultOf("unit", FakeCall.ok<Unit>(null)))
        assertEquals(ApiSuccess(null), resultOf("nullable", FakeCall.ok<String>(null)))
        // A null body where a plain String is declared, without NullableResultData, becomes a
        // DATA_NOT_EXIST failure.
        assertEquals(Resource.ErrorCode.DATA_NOT_EXIST, (resultOf<String>("body", FakeCall.ok<String>(null)) as ApiFailure).errorCode)
    }

    @Test
    fun httpErrorsAndNoNetworkBecomeFailures() {
        // A 400 maps to INVALID_REQUEST and keeps its status in a ClientErrorException. A 401 maps
        // to AUTH_FAILED, and a 503 to a ServerErrorException.
        val client = resultOf<String>("body", FakeCall.error(400, """{"error":"bad"}""")) as ApiFailure
        assertEquals(Resource.ErrorCode.INVALID_REQUEST, client.errorCode)
        assertEquals(400, (client.error as ClientErrorException).statusCode)
        assertEquals(Resource.ErrorCode.AUTH_FAILED, (resultOf<Unit>("unit", FakeCall.error(401, "")) as ApiFailure).errorCode)
        assertTrue((resultOf<String>("body", FakeCall.error(503, "")) as ApiFailure).error is ServerErrorException)
        // A plain IOException maps to NO_NETWORK, but NotLoggedInException, delivered the same
        // way, maps to AUTH_FAILED.
        assertEquals(Resource.ErrorCode.NO_NETWORK, (resultOf<Unit>("unit", FakeCall.offline(IOException("down"))) as ApiFailure).errorCode)
        assertEquals(Resource.ErrorCode.AUTH_FAILED, (resultOf<Unit>("unit", FakeCall.offline(NotLoggedInException())) as ApiFailure).errorCode)
    }
}
