/*
 * Turns a comment report result into a long toast; the report action runs it on the main
 * dispatcher. Success shows the report confirmation, a network error shows the no-connection
 * message, and any other failure shows the general error.
 */
package com.cyrolix.bikeapp.ui.map.view

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.data.repository.common.isNetworkError
import kotlinx.coroutines.CoroutineScope
import splitties.toast.longToast

class MapObjectDetailDialogOnCommentReportResultAction(
    val resource: Resource<Unit>,
    val dialog: MapObjectDetailDialog,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (resource is Success<*>) {
            dialog.longToast(R.string.report_spam_result)
        } else if (resource.isNetworkError()) {
            dialog.longToast(R.string.no_connection)
        } else {
            dialog.longToast(R.string.error_general)
        }
    }
}
