/*
 * Bundles many small callbacks into one callable: each instance holds two captured values and a
 * numeric id, and invoking it with one argument runs the branch that the id picks. The branches
 * cover several kinds of work. One resolves a tapped hyperlink, one attaches a lifecycle observer
 * and one builds a chart zoom state. One fills a streaming chat POST request with a JSON body, and
 * one filters map categories by search tokens. The rest run Room-style insert, update, upsert,
 * delete and query work on a given SQLite connection. The id chosen at construction fixes the
 * types that both captured values and the call argument must have.
 */
package com.cyrolix.bikeapp.core

import android.database.SQLException
import androidx.collection.ArrayMap
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection
import com.melvaro.`Modal_androidKt$Modal$lambda$2$0$$inlined$onDispose$1`
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.google.common.io.Files
import com.patrykandpatrick.vico.compose.cartesian.VicoZoomState
import com.patrykandpatrick.vico.compose.cartesian.Zoom
import com.revenuecat.purchases.google.`BillingWrapper$showInAppMessagesIfNeeded$2$2$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.baiker.BaikerChatRequest
import com.cyrolix.bikeapp.core.utils.tokenize
import com.cyrolix.bikeapp.cyclenow.XoiRepository
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl
import com.cyrolix.bikeapp.data.local.PlanCacheDao
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl
import com.cyrolix.bikeapp.data.local.PlanHistoryDao_Impl
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl
import com.cyrolix.bikeapp.data.local.TeamDao_Impl
import com.cyrolix.bikeapp.data.local.TrackDao_Impl
import com.cyrolix.bikeapp.data.local.TrackDestinationOnly
import com.cyrolix.bikeapp.data.local.TrackFeedbackUpdate
import com.cyrolix.bikeapp.data.local.TrackIdOnly
import com.cyrolix.bikeapp.data.local.TrackPhotosUpdate
import com.cyrolix.bikeapp.data.local.TrackPostTrip
import com.cyrolix.bikeapp.data.local.TrackRemoteIdsOnly
import com.cyrolix.bikeapp.data.local.TrackStatusOnly
import com.cyrolix.bikeapp.data.local.TrackTypeConverters
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.Country
import com.cyrolix.bikeapp.data.model.CountryWithAreas
import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.data.model.TableMetadata
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.data.model.track.BatteryLevelEntity
import com.cyrolix.bikeapp.data.model.track.BatterySaverWakeupEntity
import com.cyrolix.bikeapp.data.model.track.MapMatchedHeader
import com.cyrolix.bikeapp.data.model.track.TrackFingerprint
import com.cyrolix.bikeapp.data.model.track.TrackGeoJson
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.data.model.track.TrackNavigation
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** Shared lambda body; [lambdaId] selects which captured operation runs. */
class HtmlTextLambda2(
    val primary: Any?,
    val secondary: Any?,
    val lambdaId: Byte
) : (Any?) -> Any? {

    /**
     * Each branch casts the captured values and the argument to fixed types, so a mismatched id or
     * argument fails with a ClassCastException. Branches run only for their side effect return
     * Unit, while the others return the value they build.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Ids 0 to 28 match explicit branches, and every other byte value falls through to the
        // track delete branch at the end.
        return when (lambdaId.toInt()) {
            0 -> {
                val text = primary as AnnotatedString
                val onLinkClick = secondary as (String) -> Unit
                val offset = p as Int
                // The query range is the single tapped offset, so only annotations tagged
                // "Hyperlink" that cover that character match. If several overlap, only the first
                // is used, and a tap with no match does nothing.
                val range = text.getStringAnnotations("Hyperlink", offset, offset).firstOrNull()
                if (range != null) {
                    onLinkClick(range.item)
                }
                Unit
            }
            1 -> {
                val lifecycle = primary as Lifecycle
                val observer = secondary as LifecycleEventObserver
                // The observer is added as soon as this runs. The returned object is built from
                // the same lifecycle and observer so the caller keeps both.
                lifecycle.addObserver(observer)
                `Modal_androidKt$Modal$lambda$2$0$$inlined$onDispose$1`(lifecycle, observer, 13.toByte())
            }
            2 -> {
                val zoom = primary as Zoom
                val onZoom = secondary as `BillingWrapper$showInAppMessagesIfNeeded$2$2$$ExternalSyntheticLambda0`
                val pair = p as Pair<*, *>
                // The first pair element may be any Number, for example an Int 2 becomes 2.0f,
                // while the second must be a Boolean.
                val value = (pair.first as Number).toFloat()
                val flag = pair.second as Boolean
                VicoZoomState(zoom, onZoom, value, flag)
            }
            3 -> {
                val request = secondary as BaikerChatRequest
                val builder = p as HttpRequestBuilder
                // Sets the method and a relative path, so the final URL depends on whatever base
                // the client resolves it against.
                builder.method = HttpMethod.Post
                builder.url.takeFrom("v1/chat/stream")
                builder.contentType(ContentType.Application.Json)
                // Optional request fields are written only when non-null, so a request with no
                // session id produces a body with no "sessionId" key at all. The version, client
                // and diagnostics keys are always present.
                val body = buildJsonObject {
                    put("contractVersion", JsonPrimitive("1.1"))
                    put("client", JsonPrimitive("ANDROID"))
                    val userId = request.userId
                    if (userId != null) {
                        put("userId", JsonPrimitive(userId))
                    }
                    val sessionId = request.sessionId
                    if (sessionId != null) {
                        put("sessionId", JsonPrimitive(sessionId))
                    }
                    val userPrompt = request.userPrompt
                    if (userPrompt != null) {
                        put("userPrompt", JsonPrimitive(userPrompt))
                    }
                    put("includeProcessingDiagnostics", JsonPrimitive(false))
                    val context = request.context
                    // "context" is always written, even as an empty object when it has neither a
                    // unit system nor a location.
                    put("context", buildJsonObject {
                        val unitSystem = context.unitSystem
                        if (unitSystem != null) {
                            // Only ordinals 0 and 1 map to a name. Any other ordinal makes the
                            // whole invoke return null before setBody, so the builder keeps the
                            // method, URL and content type but gets no body.
                            val unitName = when (unitSystem.ordinal) {
                                0 -> "metric"
                                1 -> "imperial"
                                else -> {
                                    `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                    return null
                                }
                            }
                            put("unitSystem", JsonPrimitive(unitName))
                        }
                        val userLocation = context.userLocation
                        if (userLocation != null) {
                            // Latitude and longitude go in as JSON numbers under "lat" and "lon"
                            // in a nested object.
                            put("userLocation", buildJsonObject {
                                put("lat", JsonPrimitive(userLocation.latitude))
                                put("lon", JsonPrimitive(userLocation.longitude))
                            })
                        }
                    })
                }
                // The body must be set last because the JSON object is only complete after every
                // optional field has been checked.
                builder.setBody(body)
                Unit
            }
            4 -> {
                val repository = primary as XoiRepository
                val allTokens = secondary as List<String>
                val categories = p as List<MapCategory>
                // Keep categories whose name tokens contain every search token
                categories.filter { category ->
                    val tokens = tokenize(repository.context, category.name)
                    // An empty search list keeps every category. Otherwise each search word must
                    // be a case-sensitive substring of at least one token of the name. For
                    // example, tokens ["mountain","bike"] pass for ["bik"] but fail for ["Bike"]
                    // or ["bike","road"].
                    allTokens.isEmpty() || allTokens.all { word ->
                        tokens.any { token -> token.contains(word, ignoreCase = false) }
                    }
                }
            }
            5 -> {
                val query = primary as String
                val impl = secondary as AreaDao_Impl
                val connection = p as SQLiteConnection
                // The bound text is wrapped in wildcards, so it matches anywhere in the name, and
                // an empty query matches every row with a non-null name.
                val statement = connection.prepare("SELECT * FROM country WHERE name LIKE '%' || ? || '%'")
                try {
                    statement.bindText(1, query)
                    val idIndex = Files.getColumnIndexOrThrow(statement, "id")
                    val nameIndex = Files.getColumnIndexOrThrow(statement, "name")
                    val areasByCountry = ArrayMap<String, MutableList<Area>>(0)
                    // The first pass only collects distinct country ids as keys with empty lists,
                    // so the related areas can be loaded in one batch before any result objects
                    // are built.
                    while (statement.step()) {
                        val key = statement.getText(idIndex)
                        if (!areasByCountry.containsKey(key)) {
                            areasByCountry.put(key, ArrayList())
                        }
                    }
                    // Resetting rewinds the same prepared statement so the second loop sees the
                    // rows again without re-binding the query.
                    statement.reset()
                    impl.__fetchRelationshipareaAscomCyrolixBikeappDataModelArea(connection, areasByCountry)
                    val result = ArrayList<CountryWithAreas>()
                    // The second pass builds one result per row. getValue cannot miss here because
                    // the first pass added a key for every id this pass reads.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val name = statement.getText(nameIndex)
                        val country = Country(id, name)
                        val areas = areasByCountry.getValue(statement.getText(idIndex))
                        result.add(CountryWithAreas(country, areas))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val impl = primary as AreaDao_Impl
                val connection = secondary as SQLiteConnection
                val map = p as ArrayMap<String, MutableList<Area>>
                // Fills the given map of country id to area lists in place. It is the same
                // relationship loader branch 5 uses, exposed for callers that already hold the
                // map.
                impl.__fetchRelationshipareaAscomCyrolixBikeappDataModelArea(connection, map)
                Unit
            }
            7 -> {
                val impl = primary as MapLayerDao_Impl
                val layers = secondary as List<Nothing>
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfMapLayer.insert(connection, layers)
                Unit
            }
            8 -> {
                val impl = primary as MetadataDao_Impl
                val metadata = secondary as TableMetadata
                val connection = p as SQLiteConnection
                // Returns the adapter's insertAndReturnId result instead of Unit, as branches 9
                // and 23 also do.
                impl.__insertAdapterOfTableMetadata.insertAndReturnId(connection, metadata)
            }
            9 -> {
                val impl = primary as PlanCacheDao_Impl
                val data = secondary as PlanData
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfPlanData.insertAndReturnId(connection, data)
            }
            10 -> {
                val impl = primary as PlanCacheDao_Impl
                val update = secondary as PlanCacheDao.PlanDataOnlyUpdate
                val connection = p as SQLiteConnection
                // Applies a partial update through a dedicated adapter, so only the fields of the
                // update type are written to the plan data row.
                impl.__updateAdapterOfPlanDataOnlyUpdateAsPlanData.handle(connection, update)
                Unit
            }
            11 -> {
                val impl = primary as PlanHistoryDao_Impl
                val plan = secondary as SavedPlan
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfSavedPlan.insert(connection, plan)
                Unit
            }
            12 -> {
                val impl = primary as RoutePlanTextDetailsDao_Impl
                val entities = secondary as ArrayList<*>
                val connection = p as SQLiteConnection
                // Entities are written one at a time, and a failure on one entity rethrows after
                // earlier entities have already been inserted or updated on this connection.
                val adapter = impl.__upsertAdapterOfRoutePlanTextDetailsEntity as EntityUpsertAdapter<Any?>
                for (entity in entities) {
                    try {
                        adapter.entityInsertAdapter.insert(connection, entity)
                    } catch (e: SQLException) {
                        // Fall back to an update only on a unique-constraint violation
                        val message = e.message ?: throw e
                        // A message with none of the three markers is treated as a different
                        // failure and rethrown unchanged. For example, a NOT NULL error propagates
                        // instead of being turned into an update.
                        if (!message.contains("unique", ignoreCase = true) &&
                            !message.contains("2067", ignoreCase = false) &&
                            !message.contains("1555", ignoreCase = false)
                        ) {
                            throw e
                        }
                        // The update adapter receives the same entity, so the existing row is
                        // overwritten with the new values.
                        adapter.updateAdapter.handle(connection, entity)
                    }
                }
                Unit
            }
            13 -> {
                val impl = primary as TeamDao_Impl
                val team = secondary as Team
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfTeam.insert(connection, team)
                Unit
            }
            14 -> {
                val impl = primary as TrackDao_Impl
                val update = secondary as TrackPhotosUpdate
                val connection = p as SQLiteConnection
                // This and the other track header branches use adapters named for partial types,
                // so each writes only that slice of the header row.
                impl.__updateAdapterOfTrackPhotosUpdateAsTrackHeader.handle(connection, update)
                Unit
            }
            15 -> {
                val impl = primary as TrackDao_Impl
                val entity = secondary as BatterySaverWakeupEntity
                val connection = p as SQLiteConnection
                // The battery, geo JSON, navigation, fingerprint and map-matched branches follow
                // the same pattern: a single entity goes through its own insert adapter and the
                // branch returns Unit.
                impl.__insertAdapterOfBatterySaverWakeupEntity.insert(connection, entity)
                Unit
            }
            16 -> {
                val impl = primary as TrackDao_Impl
                val geoJson = secondary as TrackGeoJson
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfTrackGeoJson.insert(connection, geoJson)
                Unit
            }
            17 -> {
                val impl = primary as TrackDao_Impl
                val navigation = secondary as TrackNavigation
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfTrackNavigation.insert(connection, navigation)
                Unit
            }
            18 -> {
                val impl = primary as TrackDao_Impl
                val entity = secondary as BatteryLevelEntity
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfBatteryLevelEntity.insert(connection, entity)
                Unit
            }
            19 -> {
                val sql = primary as String
                val ids = secondary as List<*>
                val connection = p as SQLiteConnection
                // The SQL text comes from the captured value, so it must contain exactly as many
                // placeholders as there are ids.
                val statement = connection.prepare(sql)
                try {
                    // Placeholders are 1-based and bound in list order, so ids [7, 9] bind 7 to
                    // the first and 9 to the second. Each id must be a Number and is widened to
                    // Long.
                    var argIndex = 1
                    for (id in ids) {
                        statement.bindLong(argIndex, (id as Number).toLong())
                        argIndex++
                    }
                    val result = ArrayList<RidePeriodStatsData>()
                    // Columns are read by position 0 to 6, so the query's select list must produce
                    // them in exactly this order and with these types. Column 4 is narrowed from
                    // Long to Int.
                    while (statement.step()) {
                        result.add(
                            RidePeriodStatsData(
                                statement.getLong(0),
                                statement.getDouble(1),
                                statement.getLong(2),
                                statement.getDouble(3),
                                statement.getLong(4).toInt(),
                                statement.getLong(5),
                                TrackTypeConverters.restoreGamePointList(
                                    if (statement.isNull(6)) null else statement.getText(6)
                                )
                            )
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val impl = primary as TrackDao_Impl
                val fingerprint = secondary as TrackFingerprint
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfTrackFingerprint.insert(connection, fingerprint)
                Unit
            }
            21 -> {
                val impl = primary as TrackDao_Impl
                val header = secondary as MapMatchedHeader
                val connection = p as SQLiteConnection
                impl.__insertAdapterOfMapMatchedHeader.insert(connection, header)
                Unit
            }
            22 -> {
                val impl = primary as TrackDao_Impl
                val destination = secondary as TrackDestinationOnly
                val connection = p as SQLiteConnection
                impl.__updateAdapterOfTrackDestinationOnlyAsTrackHeader.handle(connection, destination)
                Unit
            }
            23 -> {
                val impl = primary as TrackDao_Impl
                val location = secondary as TrackLocation
                val connection = p as SQLiteConnection
                // Returns the id result of the location insert, which callers of this branch can
                // use. The other track inserts return Unit.
                impl.__insertAdapterOfTrackLocation.insertAndReturnId(connection, location)
            }
            24 -> {
                val impl = primary as TrackDao_Impl
                val status = secondary as TrackStatusOnly
                val connection = p as SQLiteConnection
                impl.__updateAdapterOfTrackStatusOnlyAsTrackHeader.handle(connection, status)
                Unit
            }
            25 -> {
                val impl = primary as TrackDao_Impl
                val postTrip = secondary as TrackPostTrip
                val connection = p as SQLiteConnection
                impl.__updateAdapterOfTrackPostTripAsTrackHeader.handle(connection, postTrip)
                Unit
            }
            26 -> {
                val impl = primary as TrackDao_Impl
                val records = secondary as List<Nothing>
                val connection = p as SQLiteConnection
                // The list goes to the adapter in one call, so the whole batch of accelerometer
                // records is inserted together rather than looped here.
                impl.__insertAdapterOfAccelerometerRecordAsAccelerometerEntity.insert(connection, records)
                Unit
            }
            27 -> {
                val impl = primary as TrackDao_Impl
                val feedback = secondary as TrackFeedbackUpdate
                val connection = p as SQLiteConnection
                impl.__updateAdapterOfTrackFeedbackUpdateAsTrackHeader.handle(connection, feedback)
                Unit
            }
            28 -> {
                val impl = primary as TrackDao_Impl
                val remoteIds = secondary as Array<TrackRemoteIdsOnly>
                val connection = p as SQLiteConnection
                // Takes an array and updates every element through handleMultiple in one call.
                impl.__updateAdapterOfTrackRemoteIdsOnlyAsTrackHeader.handleMultiple(connection, remoteIds)
                Unit
            }
            else -> {
                // This catch-all deletes every track header named in the array. Because any
                // unlisted id lands here, a wrong id fails on the TrackDao_Impl cast or on the
                // array cast.
                val impl = primary as TrackDao_Impl
                val trackIds = secondary as Array<TrackIdOnly>
                val connection = p as SQLiteConnection
                impl.__deleteAdapterOfTrackIdOnlyAsTrackHeader.handleMultiple(connection, trackIds)
                Unit
            }
        }
    }
}
