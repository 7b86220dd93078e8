/*
 * Wraps the map data API for user-made map objects: posting reports, reactions and comments,
 * deleting objects and loading one object for display. Loaded objects are kept per id in
 * cachedObjects as LiveData holders, so every caller asking for one id observes the same holder.
 * Changes that succeed call getMapObject, which refetches the object into that holder on
 * applicationScope. A successful delete switches the holder to an error.
 */
package com.cyrolix.bikeapp.cyclenow

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.cyrolix.bikeapp.api.backend.social.CommentInput
import com.cyrolix.bikeapp.api.backend.social.ReactionInput
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.formatToIso
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.MapObjectDto
import com.cyrolix.bikeapp.data.model.MapObjectDto.AcceptsCardPayment
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.data.model.MapObjectReportDto
import com.cyrolix.bikeapp.data.remote.MapDataApi
import com.cyrolix.bikeapp.data.remote.response.ResourceCreatedResponse
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.time.Instant

class ReportRepository(
    private val mapDataApi: MapDataApi,
    val applicationScope: CoroutineScope,
    private val authProvider: AuthProvider,
    private val geoJsonRepository: GeoJsonRepository
) {
    /**
     * Holds one LiveData per object id, created on first request. Every access is synchronized on
     * the map, since coroutines launched on applicationScope use it as well.
     */
    private val cachedObjects = hashMapOf<String, MutableLiveData<Any>>()

    /** Ids of the map objects this user reported in this run of the app. */
    private val createdReportIds = mutableSetOf<String>()

    fun saveCreatedReportId(id: String) {
        synchronized(createdReportIds) { createdReportIds.add(id) }
    }

    /**
     * Returns at once and posts the reaction in the background. A null id sends nothing.
     */
    fun addVote(id: String?, reaction: ReactionType) {
        val res = MutableLiveData<Any>(Resource.loading<Any>())
        if (id == null) {
            res.value = Resource.error<Any>()
            return
        }
        applicationScope.launch {
            // The object is fetched again so its holder shows the new reaction.
            if (mapDataApi.postMapObjectReaction(id, ReactionInput(reaction)) is ApiSuccess) getMapObject(id)
        }
    }

    /** Withdraws the user's reaction on the object; a null id does nothing. */
    fun removeVote(id: String?) {
        if (id == null) return
        applicationScope.launch {
            mapDataApi.deleteMapObjectReaction(id)
        }
    }

    /**
     * On success, any holder already handed out for id is switched to an error so its observers
     * stop showing the object. If a serverId is given, the local GeoJSON copy is deleted too.
     * Failures are passed through toResource.
     */
    suspend fun deleteObject(id: String, serverId: String?): Resource<Any> {
        return when (val result = mapDataApi.deleteMapObject(id)) {
            is ApiSuccess -> {
                // postValue is needed because this suspend call may run off the main thread. If no
                // holder is cached for the id, nothing is posted.
                synchronized(cachedObjects) { cachedObjects[id] }?.postValue(Resource.error<Any>())
                if (serverId != null) geoJsonRepository.deleteMapObject(serverId)
                Success(result.data)
            }

            else -> result.toResource()
        }
    }

    /**
     * Returns the shared holder at once, in the loading state on first use. Each call starts a
     * fresh fetch into that holder, so a cached id keeps showing its old value until the refetch
     * arrives.
     */
    fun getMapObject(objectId: String): MutableLiveData<Any> {
        return synchronized(cachedObjects) {
            cachedObjects.getOrPut(objectId) {
                MutableLiveData<Any>(Resource.loading<Any>())
            }
        }.apply {
            applicationScope.launch {
                // An object without a point location cannot be shown, like one that failed to load.
                val pointOfInterest = (mapDataApi.getMapObject(objectId) as? ApiSuccess)?.data?.toPointOfInterest()
                postValue(if (pointOfInterest != null) Success(pointOfInterest) else Resource.error<Any>())
            }
        }
    }

    suspend fun postComment(id: String?, comment: String?): ApiResult<Any> {
        // A null id or comment returns an error without any network call.
        if (id == null || comment == null) return ApiResult.error()

        val result = mapDataApi.postMapObjectComment(id, CommentInput(comment))
        // The refetch runs on applicationScope, so it outlives the caller's scope. The result is
        // returned without waiting for the refetch.
        applicationScope.launch {
            // The object is fetched again so its holder shows the new comment.
            if (result is ApiSuccess) getMapObject(id)
        }

        return result
    }

    suspend fun postReport(
        point: SimpleSerializableLocation,
        type: String?,
        condition: String?,
        bikeCategory: String?,
        datetime: Instant?,
        acceptsCards: AcceptsCardPayment?
    ): Resource<ResourceCreatedResponse> {
        // Longitude comes first, because WKT orders x before y. Locale.US keeps a dot as the
        // decimal separator, and %f prints six decimals, so lon 8.5 and lat 47.25 give POINT
        // (8.500000 47.250000).
        val wkt = String.format(Locale.US, "POINT (%f %f)", point.lon, point.lat)
        // A null datetime leaves validFrom null.
        val validFrom = datetime?.let { formatToIso(it) }
        val payload = MapObjectReportDto(
            wkt,
            type,
            condition,
            bikeCategory,
            validFrom,
            acceptsCards
        )
        return mapDataApi.postMapObject(payload).toResource()
    }
}

/** The object as the detail shows it; null without a point location. */
fun MapObjectDto.toPointOfInterest(): PointOfInterest? {
    val location = pointLocation ?: return null
    // A null id also yields null. Null texts become empty strings, null vote and comment lists
    // become empty lists, and a null inPlanning means the object is not a route target.
    return PointOfInterest(
        id = id ?: return null,
        creator = readableUser?.let { ReadableUser.run { it.toLocalModel() } },
        created = added,
        name = name.orEmpty(),
        description = description.orEmpty(),
        markerId = markerId,
        markerUrl = markerUrl,
        photoUrl = photoUrl?.let(Uri::parse),
        webUrl = webUrl?.let(Uri::parse),
        phone = phone,
        upVotes = upvotes.orEmpty().map { ReadableUser.run { it.toLocalModel() } },
        downVotes = downvotes.orEmpty().map { ReadableUser.run { it.toLocalModel() } },
        comments = comments.orEmpty().map(Comment::fromNetworkModel),
        isRouteTarget = inPlanning == true,
        location = location,
        layerId = layerId,
        layerName = layerName,
        iconUrl = iconUrl,
    )
}
