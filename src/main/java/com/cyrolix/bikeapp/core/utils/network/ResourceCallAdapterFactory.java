/*
 * Picks a call adapter for Retrofit methods whose return type is Call<ApiResult<T>>, and returns
 * null for any other type so Retrofit tries its next factory. T and the annotations decide the
 * adapter: Unit gets ResourceUnitAdapter, a method marked NullableResultData gets
 * ResourceNullableAdapter, and any other T gets ResourceAdapter.
 */
package com.cyrolix.bikeapp.core.utils.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;


import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ResourceCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public final CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter adapter;
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!Intrinsics.areEqual(getRawType(returnType), Call.class)) {
            return null;
        }
        // Takes the first type argument; for Call<ApiResult<User>> this is ApiResult<User>, and
        // the next lookup then yields User.
        Type parameterUpperBound = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (!Intrinsics.areEqual(getRawType(parameterUpperBound), ApiResult.class)) {
            return null;
        }
        Type resultType = getParameterUpperBound(0, (ParameterizedType) parameterUpperBound);
        // Unit is tested before the annotations, so a Unit method marked NullableResultData still
        // gets the Unit adapter.
        if (Intrinsics.areEqual(resultType, Unit.class)) {
            adapter = new ResourceUnitAdapter();
        } else {
            int length = annotations.length;
            for (int i = 0; i < length; i++) {
                if (annotations[i] instanceof NullableResultData) {
                    Intrinsics.checkNotNull(resultType);
                    return new ResourceNullableAdapter(resultType);
                }
            }
            Intrinsics.checkNotNull(resultType);
            adapter = new ResourceAdapter(resultType);
        }
        return adapter;
    }
}
