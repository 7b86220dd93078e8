/*
 * Describes one leaderboard for kotlinx serialization, with ranked user lists, its size, display
 * fields and its discipline.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

/**
 * Only id, discipline and heroOnly lack defaults, so decoding fails if any of them is missing.
 */
@Serializable
class LeaderboardWire (

  val id: String,

  val topN: List<UserLbWire>? = null,

  val user: UserLbWire? = null,

  val userNeighborhood: List<UserLbWire>? = null,

  val milestones: List<UserLbWire>? = null,

  val leaderboardSize: Int? = null,

  val icon: String? = null,

  val name: String? = null,

  val discipline: DisciplineWire,

  val heroOnly: Boolean,

)
