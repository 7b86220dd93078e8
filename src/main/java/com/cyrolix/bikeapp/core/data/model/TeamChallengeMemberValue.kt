/*
 * One member's entry in a team challenge, holding their rank, the user, an integer value and a
 * unit string. It is serializable and has hand-written value equality and hashing over all four
 * fields.
 */
package com.cyrolix.bikeapp.core.data.model

import kotlinx.serialization.Serializable

@Serializable
class TeamChallengeMemberValue(
    val position: Int,
    val member: ReadableUser,
    val memberValue: Int,
    val unit: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamChallengeMemberValue) return false

        if (position != other.position) return false
        // member is compared with ReadableUser's own equals, so this equality is only as strict as
        // that one.
        if (member != other.member) return false
        if (memberValue != other.memberValue) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        // Int.hashCode() is the value itself, so position 2 starts the fold at 2.
        var result = position.hashCode()
        result = 31 * result + member.hashCode()
        result = 31 * result + memberValue
        result = 31 * result + unit.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamChallengeMemberValue(position=$position, member=$member, memberValue=$memberValue, unit=$unit)"
    }
}
