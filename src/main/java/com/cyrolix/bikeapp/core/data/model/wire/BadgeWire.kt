package com.cyrolix.bikeapp.core.data.model.wire

import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevelWire
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization reads the raw fields (kotlinx for the gamification API, Gson for the user's badge
 * list); callers only see the scaled getters.
 */
@Serializable
@NetworkModel
public class BadgeWire(
    public val badgeId: String,
    public val badgeLevel: Int,
    @SerialName(value = "currentValue") @SerializedName("currentValue")
    private val rawCurrentValue: Int,
    @SerialName(value = "nextLevelValue") @SerializedName("nextLevelValue")
    private val rawNextLevelValue: Int,
    public val name: String? = null,
    public val callForAction: String? = null,
    public val description: String? = null,
    public val achievement: String? = null,
    public val partnershipLevel: PartnershipLevelWire? = null,
    public val logoURL: String? = null,
    public val gearURL: String? = null,
    public val partnerLogoURL: String? = null,
    public val partnerWeb: String? = null,
    public val discipline: DisciplineWire,
) {
    // The distance badge reports its values divided by 1000.
    public val currentValue: Int
        get() = if (badgeId == KM_EATER) rawCurrentValue / 1000 else rawCurrentValue

    /**
     * Integer division truncates toward zero, so a raw 12999 becomes 12 and values below 1000 read
     * as 0; this scaling must stay identical to the one for the current value so the two remain
     * comparable.
     */
    public val nextLevelValue: Int
        get() = if (badgeId == KM_EATER) rawNextLevelValue / 1000 else rawNextLevelValue

    public companion object {
        /**
         * Only this exact id is scaled; every other badge passes values through unchanged.
         */
        private const val KM_EATER = "distanceB"
    }
}
