/*
 * Serializable SpamReport flagging a whole map object by its ID alone.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class MapObjectSpamReport(val mapObjectId: String) : SpamReport
