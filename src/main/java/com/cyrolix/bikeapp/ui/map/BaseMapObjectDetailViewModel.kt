/*
 * Holds the shared state and actions behind a map object's detail screen: posting and deleting
 * comments, deleting the object, blocking users, spam reports and a delete-permission check.
 * Subclasses supply the object id and distance as StateFlows, and objectDetail combines them with
 * the delete flag for display. Each network action runs in viewModelScope and calls the backend
 * through a repository or SocialApi. Each outcome is written as a localized string into the shared
 * message flow, with a no-connection text chosen when the failure is a missing network. Successful
 * comment posts, comment deletes and user blocks reload the object through
 * reportRepository.getMapObject.
 */
package com.cyrolix.bikeapp.ui.map

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.CommentInput
import com.cyrolix.bikeapp.core.data.model.wire.MapObjectCommentSpamReport
import com.cyrolix.bikeapp.core.data.model.wire.MapObjectSpamReport
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.isNoNetworkError
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.data.remote.SocialApi
import com.cyrolix.bikeapp.pojos.user.UserPermissions
import com.cyrolix.bikeapp.preferences.TtfPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter

abstract class BaseMapObjectDetailViewModel(
    val reportRepository: ReportRepository,
    val feedRepository: FeedRepository,
    val socialApi: SocialApi,
    val userRepository: UserRepository,
    val ttfPreferences: TtfPreferences,
    val userPreferences: UserPreferences,
    val authProvider: AuthProvider,
    val distanceFormatter: DistanceFormatter,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Supplied by the subclass and may be null; objectDetail passes it through unchanged.
     */
    abstract val distance: StateFlow<Double?>
    abstract val objectId: StateFlow<String?>

    /**
     * Compose state for the comment input; sendComment trims and posts it and clears it only after
     * a successful post, so text from a failed post stays for a retry.
     */
    private val _commentText = mutableStateOf("")
    val commentText: State<String> = _commentText

    fun setCommentText(text: String) {
        _commentText.value = text
    }

    /**
     * Set by deleteMapObject before its coroutine starts and reset when the request returns,
     * whatever the result.
     */
    val deleteInProgress = MutableStateFlow(false)
    /**
     * Single slot for user-facing results: each action overwrites it, and nothing in this class
     * resets it to null.
     */
    val message = MutableStateFlow<String?>(null)
    /**
     * True only while sendComment's post is in flight.
     */
    val sendingComment = MutableStateFlow(false)

    // Object id, distance and delete state; emitted only once the id is known
    val objectDetail by lazy {
        // Lazy because objectId and distance are abstract, and a subclass's overrides may not be
        // initialized yet while this base class is constructed. combine emits once all three
        // StateFlows have values and again on any change. mapNotNull drops tuples without an id,
        // so (null, 12.0, false) is dropped while ("a1", 12.0, false) passes.
        combine(objectId, distance, deleteInProgress, ::Triple)
            .mapNotNull { (id, objectDistance, deleting) ->
                id?.let { Triple(it, objectDistance, deleting) }
            }
    }

    /**
     * The stored int under "user-permissions" picks a UserPermissions entry by position, 0 when
     * unset. ADMIN may delete regardless of userId; otherwise only a non-null userId equal to the
     * signed-in uid qualifies, so a null userId gives false.
     */
    fun canDelete(userId: String?): Boolean {
        val permission =
            UserPermissions.entries[userPreferences.preferences.getInt("user-permissions", 0)]
        return permission == UserPermissions.ADMIN ||
                userId != null && userId == (authProvider as FirebaseAuthProvider).uid
    }

    fun removeVote() {
        // Passes the current id as it is, which may be null.
        reportRepository.removeVote(objectId.value)
    }


    /**
     * Builds the block-user confirmation texts from resources, with the app name formatted into
     * the message.
     */
    fun getBlockDialog() =
        ActionConfirmationDialog(
            getString(R.string.block_user_title),
            getString(
                R.string.block_user_message,
                getString(R.string.app_name)
            ),
            getString(R.string.block_user_action_positive),
            getString(R.string.cancel)
        )

    fun sendComment() {
        viewModelScope.launch {
            // Without an id, or with text that is blank after trimming (e.g. "  " becomes ""),
            // nothing is sent and sendingComment stays false.
            val id = objectId.value ?: return@launch
            val text = _commentText.value.trim()
            if (text.isEmpty()) return@launch
            sendingComment.value = true
            val result = feedRepository.mapDataApi.postMapObjectComment(id, CommentInput(text))
            when {
                result is ApiSuccess -> {
                    _commentText.value = ""
                    // Reloads the object so the posted comment appears.
                    reportRepository.getMapObject(id)
                }

                result.isNoNetworkError() ->
                    message.value = getString(R.string.no_connection)

                else ->
                    message.value = getString(R.string.error_general)
            }
            // Reached after each of the three branches, so the sending flag clears once the
            // request returns.
            sendingComment.value = false
        }
    }

    /**
     * These factories capture the given object and return a closure, so the request runs only when
     * the closure is invoked, not when it is created.
     */
    fun deleteObjectAction(pointOfInterest: PointOfInterest): () -> Unit = {
        deleteMapObject(pointOfInterest.id, pointOfInterest.layerId)
    }

    /**
     * If the creator or its uid is missing, the closure does nothing.
     */
    fun blockCreatorAction(pointOfInterest: PointOfInterest): () -> Unit = {
        pointOfInterest.creator?.uid?.let { blockUser(it) }
    }

    fun reportSpamAction(pointOfInterest: PointOfInterest): () -> Unit = {
        reportSpam(pointOfInterest.id)
    }

    fun deleteCommentAction(comment: Comment): () -> Unit = {
        deleteComment(comment.id)
    }

    fun blockCommentAuthorAction(comment: Comment): () -> Unit = {
        blockUser(comment.user.uid!!)
    }

    fun reportCommentSpamAction(comment: Comment): () -> Unit = {
        reportCommentSpam(comment.id)
    }

    /**
     * A successful delete sets no message and reloads nothing; only failures report.
     */
    fun deleteMapObject(id: String, layerId: String?) {
        deleteInProgress.value = true
        viewModelScope.launch {
            val result = feedRepository.mapDataApi.deleteMapObject(id)
            if (result !is ApiSuccess) {
                message.value =
                    if (result.isNoNetworkError()) {
                        getString(R.string.no_connection)
                    } else {
                        getString(R.string.error_general)
                    }
            }
            deleteInProgress.value = false
        }
    }

    fun blockUser(userId: String) {
        viewModelScope.launch {
            val result = userRepository.blockUser(userId)
            when {
                result is ApiSuccess -> {
                    message.value =
                        getString(R.string.block_user_success)
                    // Reloads the current object when an id is known.
                    objectId.value?.let { reportRepository.getMapObject(it) }
                }

                result.isNoNetworkError() ->
                    message.value =
                        getString(R.string.no_connection)

                // A result that is neither success, a no-network error nor ApiFailure leaves
                // message unchanged.
                result is ApiFailure ->
                    message.value =
                        getString(R.string.error_general)
            }
        }
    }

    fun deleteComment(commentId: String) {
        viewModelScope.launch {
            // The id is read inside the coroutine; without one, no request is made and no message
            // is set.
            val id = objectId.value ?: return@launch
            val result = feedRepository.mapDataApi.deleteMapObjectComment(
                id,
                commentId
            )
            if (result is ApiSuccess) {
                message.value =
                    getString(R.string.delete_comment_success)
                reportRepository.getMapObject(id)
            } else if (result.isNoNetworkError()) {
                message.value =
                    getString(R.string.no_connection)
            } else {
                message.value =
                    getString(R.string.error_general)
            }
        }
    }

    fun reportCommentSpam(commentId: String) {
        viewModelScope.launch {
            // The elvis return stops before a report is built when no object id is known.
            val report = MapObjectCommentSpamReport(objectId.value ?: return@launch, commentId)
            val result = socialApi.postSpamReport(report)
            if (result is ApiSuccess) {
                message.value =
                    getString(R.string.report_spam_result)
            } else if (result.isNoNetworkError()) {
                message.value =
                    getString(R.string.no_connection)
            } else {
                message.value =
                    getString(R.string.error_general)
            }
        }
    }

    /**
     * The parameter shadows the objectId flow, so the report is sent for the given id even when
     * the flow holds null.
     */
    fun reportSpam(objectId: String) {
        viewModelScope.launch {
            val report = MapObjectSpamReport(objectId)
            val result = socialApi.postSpamReport(report)
            if (result is ApiSuccess) {
                message.value =
                    getString(R.string.report_spam_result)
            } else if (result.isNoNetworkError()) {
                message.value =
                    getString(R.string.no_connection)
            } else {
                message.value =
                    getString(R.string.error_general)
            }
        }
    }
}
