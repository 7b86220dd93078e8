/*
 * ReactionType serializer built on EnumKSerializer, given a name string and ReactionType.OTHER.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

object ReactionTypeSerializer : EnumKSerializer<ReactionType>("ReactionTypeSerializer", ReactionType.OTHER)
