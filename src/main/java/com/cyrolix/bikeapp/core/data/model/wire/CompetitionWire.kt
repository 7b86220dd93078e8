/*
 * Describes one competition decoded from network JSON by kotlinx.serialization, where only id and
 * joined are required and the other fields fall back to null.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

/**
 * Start and end dates are kept as raw strings, and nothing here parses them.
 */
@NetworkModel
@Serializable
data class CompetitionWire(
    val id: String,
    val title: String? = null,
    val shortcut: String? = null,
    val webURL: String? = null,
    val info: String? = null,
    val signupPageURL: String? = null,
    val logoURL: String? = null,
    val competitionStart: String? = null,
    val competitionEnd: String? = null,
    val joined: Boolean
)
