/*
 * Serializable survey context holding a session id plus counts of route-proposal responses, other
 * responses, and positive and negative votes.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.Serializable

@Serializable
data class BaikerSurveyContext(
    val sessionId: String,
    val numOfRouteProposalResponses: Int,
    val numOfNonRouteResponses: Int,
    val numOfPositiveVotes: Int,
    val numOfNegativeVotes: Int,
) : SurveyContextWire
