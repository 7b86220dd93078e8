/*
 * Wraps the next Retrofit response-body converter so that an empty body can come back as null
 * instead of being parsed. For each call, responseBodyConverter looks up the converter registered
 * after this factory. It returns a converter that scans the call's annotations, yields null for a
 * zero-length body when NullableResultData is present, and otherwise delegates to that next
 * converter.
 */
package com.cyrolix.bikeapp.core.utils.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Passing this factory as the one to skip makes the lookup reach the converter that would
        // handle the type without it.
        Converter nextConverter = retrofit.nextResponseBodyConverter(this, type, annotations);
        // Empty bodies become null only when the call is marked with NullableResultData
        return new Converter() {
            @Override
            public final Object convert(Object obj) throws IOException {
                ResponseBody responseBody = (ResponseBody) obj;
                Annotation[] annotationArr = annotations;
                Intrinsics.checkNotNullParameter(annotationArr, "$annotations");
                int length = annotationArr.length;
                int i = 0;
                while (true) {
                    Converter converter = nextConverter;
                    if (i >= length) {
                        return converter.convert(responseBody);
                    }
                    if (annotationArr[i] instanceof NullableResultData) {
                        // An unknown length is reported as -1, not zero, so such bodies still go
                        // to the next converter.
                        return responseBody.contentLength() == 0 ? null : converter.convert(responseBody);
                    }
                    i++;
                }
            }
        };
    }
}
