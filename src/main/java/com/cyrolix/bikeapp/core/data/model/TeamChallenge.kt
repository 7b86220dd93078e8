/*
 * A Challenge whose progress belongs to a team, optionally with a ranked list of member values. It
 * gives value semantics like a data class: equals, hashCode and toString each cover all seventeen
 * constructor properties by hand. Any property added later has to be added to all three, or equal
 * objects could hash differently.
 */
package com.cyrolix.bikeapp.core.data.model

import kotlin.time.Instant

class TeamChallenge(
    override val id: String,
    override val title: String?,
    override val logoURL: String?,
    override val disciplineId: String,
    override val progressValue: Double,
    override val displayValue: String,
    override val maxValue: Int,
    override val unit: String?,
    override val start: Instant,
    override val end: Instant,
    override val info: String?,
    override val sponsorLogoURL: String?,
    override val sponsorLinkURL: String?,
    override val priceName: String?,
    override val priceLogoURL: String?,
    override val priceLinkURL: String?,
    val members: List<TeamChallengeMemberValue>?
) : Challenge {

    /**
     * Compares the fields one by one in declaration order and returns false at the first
     * difference. Two instances are equal only when every property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamChallenge) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (logoURL != other.logoURL) return false
        if (disciplineId != other.disciplineId) return false
        // compareTo is used for progressValue for the same reason as in the hash. NaN equals NaN,
        // and 0.0 and -0.0 differ, just as their hashes do.
        if (progressValue.compareTo(other.progressValue) != 0) return false
        if (displayValue != other.displayValue) return false
        if (maxValue != other.maxValue) return false
        if (unit != other.unit) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (info != other.info) return false
        if (sponsorLogoURL != other.sponsorLogoURL) return false
        if (sponsorLinkURL != other.sponsorLinkURL) return false
        if (priceName != other.priceName) return false
        if (priceLogoURL != other.priceLogoURL) return false
        if (priceLinkURL != other.priceLinkURL) return false
        // List equality compares elements in order using TeamChallengeMemberValue.equals, so the
        // same members in a different order are not equal. A null list equals only another null
        // list.
        if (members != other.members) return false

        return true
    }

    /**
     * Uses the standard 31-multiplier fold over the same fields that equals checks, with 0
     * standing in for each null. For example, if every field after id hashed to 0, the result
     * would be id.hashCode() * 31^16, with Int overflow simply wrapping.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (logoURL?.hashCode() ?: 0)
        result = 31 * result + disciplineId.hashCode()
        result = 31 * result + progressValue.hashCode()
        result = 31 * result + displayValue.hashCode()
        // An Int is its own hash, so maxValue is added directly. For example, a maxValue of 100
        // adds exactly 100 after the multiply.
        result = 31 * result + maxValue
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (sponsorLogoURL?.hashCode() ?: 0)
        result = 31 * result + (sponsorLinkURL?.hashCode() ?: 0)
        result = 31 * result + (priceName?.hashCode() ?: 0)
        result = 31 * result + (priceLogoURL?.hashCode() ?: 0)
        result = 31 * result + (priceLinkURL?.hashCode() ?: 0)
        result = 31 * result + (members?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeamChallenge(id=$id, title=$title, logoURL=$logoURL, disciplineId=$disciplineId, progressValue=$progressValue, displayValue=$displayValue, maxValue=$maxValue, unit=$unit, start=$start, end=$end, info=$info, sponsorLogoURL=$sponsorLogoURL, sponsorLinkURL=$sponsorLinkURL, priceName=$priceName, priceLogoURL=$priceLogoURL, priceLinkURL=$priceLinkURL, members=$members)"
    }
}
