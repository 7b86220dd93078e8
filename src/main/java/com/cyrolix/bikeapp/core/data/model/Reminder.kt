/*
 * A serializable network model carrying reminder text plus an optional infoUrl, which defaults to
 * null when absent.
 */
package com.cyrolix.bikeapp.core.data.model

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

@NetworkModel
@Serializable
public data class Reminder(
  public val text: String,
  public val infoUrl: String? = null,
)
