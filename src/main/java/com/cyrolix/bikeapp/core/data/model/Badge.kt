package com.cyrolix.bikeapp.core.data.model

import com.cyrolix.bikeapp.core.data.enums.PartnershipLevel
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevelWire
import com.cyrolix.bikeapp.core.data.model.Discipline.Companion.toDiscipline
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire

/**
 * Badge data model class
 *
 * @property userId The unique ID of the user
 * @property badgeId The unique identifier of the badge
 * @property badgeLevel The level of the badge 0 means not started, -1 means finished
 * @property currentValue The current value achieved in the operation
 * @property nextLevelValue The value that is needed to reach the next level
 * @property name User-friendly name of the badge
 * @property callForAction A short message that can be used as a call for action for this badge (e.g. "Go for the gold!")
 * @property description A textual description of the badge
 * @property achievement A textual description of the achievement that is rewarded with the badge
 * @property partnershipLevel Level at which our partnership with the component owner is at
 * @property logoURL The URL of the badge's logo
 * @property gearURL The URL of the gear's logo
 * @property partnerLogoURL The URL of the partner's logo
 * @property partnerWeb The base web URL that this badge should point to
 * @property discipline The discipline that is needed to earn this badge
 * @property priority Level of priority, higher = higher priority
 */
data class Badge(
    val userId: String,
    val badgeId: String,
    val badgeLevel: Int,
    val currentValue: Int,
    val nextLevelValue: Int,
    val name: String?,
    val callForAction: String?,
    val description: String?,
    val achievement: String?,
    val partnershipLevel: PartnershipLevel,
    val logoURL: String?,
    val gearURL: String?,
    val partnerLogoURL: String?,
    val partnerWeb: String?,
    val discipline: Discipline,
    val priority: Int,
    val seen: Boolean
) {
    /**
     * Builds a badge from its network form. The user ID and priority are not part of the wire
     * object and come from the caller, and seen is always true for badges built here.
     */
    constructor(network: BadgeWire, userId: String, priority: Int) : this(
        userId = userId,
        badgeId = network.badgeId,
        badgeLevel = network.badgeLevel,
        currentValue = network.currentValue,
        nextLevelValue = network.nextLevelValue,
        name = network.name,
        callForAction = network.callForAction,
        description = network.description,
        achievement = network.achievement,
        partnershipLevel = network.partnershipLevel.toDomain(),
        logoURL = network.logoURL,
        gearURL = network.gearURL,
        partnerLogoURL = network.partnerLogoURL,
        partnerWeb = network.partnerWeb,
        discipline = network.discipline.toDiscipline(),
        priority = priority,
        seen = true,
    )
}

/**
 * Maps the wire partnership level to the domain enum, so every badge ends up with a non-null
 * partnership level.
 */
private fun PartnershipLevelWire?.toDomain(): PartnershipLevel =
    when (this) {
        // A missing level counts as NORMAL instead of failing, which also keeps the when
        // exhaustive over the nullable receiver.
        PartnershipLevelWire.NORMAL, null -> PartnershipLevel.NORMAL
        PartnershipLevelWire.SPONSORED -> PartnershipLevel.SPONSORED
        PartnershipLevelWire.PARTNER -> PartnershipLevel.PARTNER
    }
