/*
 * Holds one challenge's progress and schedule as received, and parses the ISO start and end
 * strings into dates each time they are read. Progress and the finished state come from comparing
 * yourValue with maxValue. The date helpers work out the length in days and whether the challenge
 * is running or starts within the next 24 hours. Equality and hashing cover every constructor
 * field, lists included.
 */
package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.ui.utils.BadgeUtils
import com.cyrolix.bikeapp.ui.utils.DateTimeUtils
import java.util.Date
import kotlin.math.absoluteValue
import kotlin.math.ceil

class Challenge(
    val id: String,
    val title: String?,
    val logoURL: String?,
    val disciplineId: String?,
    val yourValue: Int,
    val maxValue: Int,
    val unit: String?,
    val challengeStart: String?,
    val challengeEnd: String?,
    val info: String?,
    val friends: List<UserLB>?,
    val milestones: List<UserLB>?,
    val sponsorLogoURL: String?,
    val sponsorLinkURL: String?,
    val priceName: String?,
    val priceLogoURL: String?,
    val priceLinkURL: String?,
) {
    /**
     * Recomputed on every read from yourValue and maxValue through BadgeUtils; nothing is cached.
     */
    val progress: Float
        get() = BadgeUtils.calculateProgress(yourValue, maxValue)

    /**
     * Rounds the absolute time span up to whole days of 86,400,000 ms, so 36 hours gives 1.5 and
     * then 2, and reversed dates still give a positive count. A null dateStart or dateEnd throws
     * at the !! operator.
     */
    fun durationInDays(): Int {
        val duration = dateEnd!!.time - dateStart!!.time
        val days = ceil(duration.toDouble().absoluteValue.div(86_400_000.0)).toInt()
        return days
    }

    /**
     * The window opens 24 hours before the start. For a start at noon tomorrow, any moment after
     * noon today counts, and the result stays true until the end instant passes.
     */
    fun isActiveOrUpcoming(): Boolean {
        val now = Date()
        val activeOrUpcoming = now.before(dateEnd) && now.after(dateStart?.let { Date(it.time - UPCOMING_CHALLENGE_MS) })
        return activeOrUpcoming
    }

    /**
     * Going past the target still counts as finished. With a maxValue of 0, any non-negative
     * yourValue counts.
     */
    fun isFinished(): Boolean {
        return yourValue >= maxValue
    }
    /**
     * Both dates are parsed again from their strings on each access, so callers that read them
     * often pay for the parse each time.
     */
    val dateStart: Date? get() = DateTimeUtils.parseIso(challengeStart)
    val dateEnd: Date? get() = DateTimeUtils.parseIso(challengeEnd)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Challenge) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (logoURL != other.logoURL) return false
        if (disciplineId != other.disciplineId) return false
        if (yourValue != other.yourValue) return false
        if (maxValue != other.maxValue) return false
        if (unit != other.unit) return false
        if (challengeStart != other.challengeStart) return false
        if (challengeEnd != other.challengeEnd) return false
        if (info != other.info) return false
        if (friends != other.friends) return false
        if (milestones != other.milestones) return false
        if (sponsorLogoURL != other.sponsorLogoURL) return false
        if (sponsorLinkURL != other.sponsorLinkURL) return false
        if (priceName != other.priceName) return false
        if (priceLogoURL != other.priceLogoURL) return false
        if (priceLinkURL != other.priceLinkURL) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (logoURL?.hashCode() ?: 0)
        result = 31 * result + (disciplineId?.hashCode() ?: 0)
        // Int fields are mixed in directly, since an Int's hashCode is the value itself.
        result = 31 * result + yourValue
        result = 31 * result + maxValue
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (challengeStart?.hashCode() ?: 0)
        result = 31 * result + (challengeEnd?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (friends?.hashCode() ?: 0)
        result = 31 * result + (milestones?.hashCode() ?: 0)
        result = 31 * result + (sponsorLogoURL?.hashCode() ?: 0)
        result = 31 * result + (sponsorLinkURL?.hashCode() ?: 0)
        result = 31 * result + (priceName?.hashCode() ?: 0)
        result = 31 * result + (priceLogoURL?.hashCode() ?: 0)
        result = 31 * result + (priceLinkURL?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Challenge(id=$id, title=$title, logoURL=$logoURL, disciplineId=$disciplineId, yourValue=$yourValue, maxValue=$maxValue, unit=$unit, challengeStart=$challengeStart, challengeEnd=$challengeEnd, info=$info, friends=$friends, milestones=$milestones, sponsorLogoURL=$sponsorLogoURL, sponsorLinkURL=$sponsorLinkURL, priceName=$priceName, priceLogoURL=$priceLogoURL, priceLinkURL=$priceLinkURL)"
    }

    companion object {
        private const val UPCOMING_CHALLENGE_HOURS = 24L
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, the lead time in which a challenge already counts
         * as upcoming.
         */
        private const val UPCOMING_CHALLENGE_MS = UPCOMING_CHALLENGE_HOURS * 60 * 60 * 1000
    }
}
