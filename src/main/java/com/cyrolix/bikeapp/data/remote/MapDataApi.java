/*
 * Declares the Retrofit calls for map data: layers, groups, map objects as GeoJSON feature
 * collections, and the comments and reactions on a single object. Each method is a suspend
 * function whose outcome arrives as an ApiResult. The list and array query parameters expand into
 * one URL parameter per element.
 */
package com.cyrolix.bikeapp.data.remote;

import com.cyrolix.bikeapp.api.backend.routing.poi.MapObjectFullFeature;
import com.cyrolix.bikeapp.api.backend.routing.poi.MapObjectMapFeature;
import com.cyrolix.bikeapp.api.backend.social.CommentInput;
import com.cyrolix.bikeapp.api.backend.social.ReactionInput;
import com.cyrolix.bikeapp.core.data.model.wire.MapLayerWire;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.data.model.MapObjectDto;
import com.cyrolix.bikeapp.data.model.MapObjectReportDto;
import com.cyrolix.bikeapp.data.remote.response.ResourceCreatedResponse;
import com.cyrolix.bikeapp.xoi.data.MapCategoryWire;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tech.bralafen.geo.geojson.FeatureCollection;

public interface MapDataApi {
   @DELETE("v4/mapdata/objects/{objectId}")
   Object deleteMapObject(@Path("objectId") String objectId, Continuation<? super ApiResult<Unit>> continuation);

   @DELETE("v4/mapdata/objects/{objectId}/comments/{commentId}")
   Object deleteMapObjectComment(@Path("objectId") String objectId, @Path("commentId") String commentId, Continuation<? super ApiResult<Unit>> continuation);

   /**
    * Takes no reaction id; the call addresses the reaction endpoint of the object alone.
    */
   @DELETE("v4/mapdata/objects/{objectId}/reactions")
   Object deleteMapObjectReaction(@Path("objectId") String objectId, Continuation<? super ApiResult<Unit>> continuation);

   /**
    * Each id in the list becomes its own layerId parameter; for example, ["a","b"] gives
    * ?layerId=a&layerId=b. The endpoint is shared with getMapObjectsByGroup, but this call decodes
    * map features instead of full features.
    */
   @GET("v4/mapdata/objects")
   Object getMapDataFeatures(@Query("layerId") List<String> layerIds, Continuation<? super ApiResult<FeatureCollection<MapObjectMapFeature>>> continuation);

   @GET("v4/mapdata/groups")
   Object getMapDataGroups(Continuation<? super ApiResult<List<MapCategoryWire>>> continuation);

   /**
    * Each element of the array is sent as a separate objectType parameter.
    */
   @GET("v4/mapdata/layers")
   Object getMapLayers(@Query("objectType") String[] objectTypes, Continuation<? super ApiResult<List<MapLayerWire>>> continuation);

   @GET("v4/mapdata/objects/{objectId}")
   Object getMapObject(@Path("objectId") String objectId, Continuation<? super ApiResult<MapObjectDto>> continuation);

   /**
    * point is sent as the LatLonParam string, for example point=48.1,11.5; radius is a primitive
    * int and is always present, and every group id is repeated as groupId.
    */
   @GET("v4/mapdata/objects")
   Object getMapObjectsByGroup(
      @Query("point") LatLonParam point, @Query("radius") int radius, @Query("groupId") String[] groupIds, Continuation<? super ApiResult<FeatureCollection<MapObjectFullFeature>>> continuation
   );

   /**
    * Creation returns a ResourceCreatedResponse instead of the created object.
    */
   @POST("v4/mapdata/objects")
   Object postMapObject(@Body MapObjectReportDto report, Continuation<? super ApiResult<ResourceCreatedResponse>> continuation);

   /**
    * Returns a ResourceCreatedResponse for the new comment; deleteMapObjectComment takes the
    * object id together with that comment's id.
    */
   @POST("v4/mapdata/objects/{objectId}/comments")
   Object postMapObjectComment(@Path("objectId") String objectId, @Body CommentInput comment, Continuation<? super ApiResult<ResourceCreatedResponse>> continuation);

   @POST("v4/mapdata/objects/{objectId}/reactions")
   Object postMapObjectReaction(@Path("objectId") String objectId, @Body ReactionInput reaction, Continuation<? super ApiResult<Unit>> continuation);
}
