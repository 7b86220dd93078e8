/*
 * Any nonzero kind starts a segment; zero only cancels notification 146.
 */
package com.cyrolix.bikeapp.location

internal fun TrackingSession.runSegmentAction(kind: Int) {
    if (kind != 0) session.startSegment()
    else autoPauseNotificationManager.notificationManager.cancel(146)
}
