/*
 * Wraps one of three moderation actions on a map point of interest as a no-argument callback, so a
 * UI element can run it later by calling invoke. Each action reads ids from the stored
 * PointOfInterest and launches on the view model's viewModelScope. The outcome is reported by
 * writing a localized string into model.message. A successful block also asks reportRepository to
 * fetch the object at model.objectId again.
 */
package com.cyrolix.bikeapp.ui.map

import androidx.lifecycle.viewModelScope

import coil3.decode.isNoNetworkError

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.wire.MapObjectSpamReport
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateClosure8
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest

import kotlinx.coroutines.launch

class BaseMapObjectDetailViewModelLambda1(
    private val model: BaseMapObjectDetailViewModel,
    private val interest: PointOfInterest,
    private val classId: Int
) : () -> Unit {

    /**
     * This constructor takes its arguments in the other order and fixes classId to 1, so every
     * callback built this way runs the block-creator branch.
     */
    constructor(interest: PointOfInterest, model: BaseMapObjectDetailViewModel) : this(model, interest, 1)

    override fun invoke() {
        // classId selects the action: 0 deletes the object, 1 blocks its creator, otherwise reports spam
        when (classId) {
            0 -> {
                val id = interest.id
                val layerId = interest.layerId
                // The flag is raised synchronously, before the deletion coroutine is even
                // scheduled.
                model.deleteInProgress.value = true
                // The deletion work is a MainActivityOnCreateClosure8 instance, given the model,
                // the object's id and layerId, and 20, and run as the launch block.
                model.viewModelScope.launch(block = MainActivityOnCreateClosure8(model, id, layerId, 20))
            }
            1 -> {
                val uid = interest.creator?.uid
                // An object without a creator, or whose creator has no uid, does nothing: no
                // coroutine and no message.
                if (uid != null) {
                    model.viewModelScope.launch {
                        val result = model.userRepository.blockUser(uid)
                        if (result is ApiSuccess) {
                            model.message.value = model.getString(R.string.block_user_success)
                            // The reload uses objectId from the view model, not interest.id.
                            model.reportRepository.getMapObject(model.objectId.value)
                        } else if (result.isNoNetworkError()) {
                            model.message.value = model.getString(R.string.no_connection)
                        } else if (result is ApiFailure) {
                            model.message.value = model.getString(R.string.error_general)
                        }
                    }
                }
            }
            else -> {
                val id = interest.id
                model.viewModelScope.launch {
                    // The spam report is built from interest.id alone.
                    val result = model.socialApi.postSpamReport(MapObjectSpamReport(id))
                    if (result is ApiSuccess) {
                        model.message.value = model.getString(R.string.report_spam_result)
                    } else if (result.isNoNetworkError()) {
                        model.message.value = model.getString(R.string.no_connection)
                    } else {
                        model.message.value = model.getString(R.string.error_general)
                    }
                }
            }
        }
    }
}
