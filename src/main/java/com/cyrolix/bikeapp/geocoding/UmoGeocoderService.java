/*
 * Retrofit endpoints for place search and reverse lookup. Each one is a Kotlin suspend call,
 * through the trailing Continuation, that resolves to an ApiResult of a
 * GeocodingFeatureCollection.
 */
package com.cyrolix.bikeapp.geocoding;

import com.cyrolix.bikeapp.core.utils.network.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UmoGeocoderService {

    @GET("autocomplete")
    Object getAutocomplete(
            @Query("text") String text,
            @Query("focus.point.lat") double focusLat,
            @Query("focus.point.lon") double focusLon,
            @Query("size") int size,
            @Query("lang") String lang,
            Continuation<? super ApiResult<GeocodingFeatureCollection>> continuation
    );

    /**
     * The fixed query stays and the annotated values are appended, so getReverse(52.5, 13.4, "en")
     * requests reverse?size=1&sources=osm,oa,gn&point.lat=52.5&point.lon=13.4&lang=en.
     */
    @GET("reverse?size=1&sources=osm,oa,gn")
    Object getReverse(
            @Query("point.lat") double latitude,
            @Query("point.lon") double longitude,
            @Query("lang") String lang,
            Continuation<? super ApiResult<GeocodingFeatureCollection>> continuation
    );
}
