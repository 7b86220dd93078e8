/*
 * Runs the same three-way dispatch as the point-of-interest callback, but on one comment of the
 * map object the view model currently shows. Delete and spam report address the comment by the
 * pair model.objectId and comment.id, while block targets the comment's user. Every branch
 * launches on viewModelScope and turns the API result into a localized string in model.message.
 * Successful delete and block then ask reportRepository to fetch the object again.
 */
package com.cyrolix.bikeapp.ui.map

import androidx.lifecycle.viewModelScope

import coil3.decode.isNoNetworkError

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.wire.MapObjectCommentSpamReport
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.feed.Comment

import kotlinx.coroutines.launch

class BaseMapObjectDetailViewModelLambda4(
    private val model: BaseMapObjectDetailViewModel,
    private val comment: Comment,
    private val classId: Int
) : () -> Unit {

    override fun invoke() {
        // classId selects the action: 0 deletes the comment, 1 blocks its author, otherwise reports spam
        when (classId) {
            0 -> {
                // comment.id is read with !!, so a comment without an id throws
                // NullPointerException before any coroutine is launched.
                val id = comment.id!!
                model.viewModelScope.launch {
                    // Deletion calls feedRepository.mapDataApi directly, and objectId is read when
                    // the coroutine runs, not when invoke is called.
                    val result = model.feedRepository.mapDataApi.deleteMapObjectComment(model.objectId.value, id)
                    if (result is ApiSuccess) {
                        model.message.value = model.getString(R.string.delete_comment_success)
                        model.reportRepository.getMapObject(model.objectId.value)
                    } else if (result.isNoNetworkError()) {
                        model.message.value = model.getString(R.string.no_connection)
                    } else {
                        model.message.value = model.getString(R.string.error_general)
                    }
                }
            }
            1 -> {
                // A null uid throws on the calling thread, whereas the point-of-interest callback
                // skips silently when the creator uid is missing.
                val uid = comment.user.uid!!
                model.viewModelScope.launch {
                    val result = model.userRepository.blockUser(uid)
                    if (result is ApiSuccess) {
                        model.message.value = model.getString(R.string.block_user_success)
                        model.reportRepository.getMapObject(model.objectId.value)
                    } else if (result.isNoNetworkError()) {
                        model.message.value = model.getString(R.string.no_connection)
                    } else if (result is ApiFailure) {
                        model.message.value = model.getString(R.string.error_general)
                    }
                }
            }
            else -> {
                val id = comment.id!!
                model.viewModelScope.launch {
                    val result = model.socialApi.postSpamReport(
                        MapObjectCommentSpamReport(model.objectId.value, id)
                    )
                    if (result is ApiSuccess) {
                        model.message.value = model.getString(R.string.report_spam_result)
                    } else if (result.isNoNetworkError()) {
                        model.message.value = model.getString(R.string.no_connection)
                    } else {
                        // Any other non-success, whether or not it is an ApiFailure, ends up here.
                        model.message.value = model.getString(R.string.error_general)
                    }
                }
            }
        }
    }
}
