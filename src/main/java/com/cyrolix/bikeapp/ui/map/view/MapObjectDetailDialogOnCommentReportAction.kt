/*
 * Runs as a coroutine block that reports a comment on the map object held by a loaded resource,
 * then shows the outcome on the main dispatcher. The resource must be a Success whose data is a
 * MapObject with a non-null id; otherwise a cast or the null assertion throws before any request
 * is sent.
 */
package com.cyrolix.bikeapp.ui.map.view

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.MapObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapObjectDetailDialogOnCommentReportAction(
    val dialog: MapObjectDetailDialog,
    val value: Resource<MapObject>,
    val commentId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val spamReportRepository = dialog.spamReportRepository
        val id = ((value as Success<*>).data as MapObject).id!!
        val resource = spamReportRepository.reportMapObjectComment(id, commentId)
        withContext(Dispatchers.Main, MapObjectDetailDialogOnCommentReportResultAction(resource, dialog))
    }
}
