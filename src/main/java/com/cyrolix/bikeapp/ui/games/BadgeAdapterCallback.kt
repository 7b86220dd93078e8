/*
 * Answers DiffUtil's item and content checks for many kinds of item, with classId choosing the
 * comparison; each BadgeAdapter constructor passes the id that matches its item type.
 * areItemsTheSame decides which old and new entries are the same item, mostly by a stable id. For
 * pairs it matched, areContentsTheSame decides whether a rebind is needed, falling back to equals.
 * Both methods cast without checking, so an item of another type throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.games

import androidx.recyclerview.widget.DiffUtil
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Challenge
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.repository.`UserAvatarAdapter$UserAvatar`
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.RideHeader
import com.cyrolix.bikeapp.ui.games.ranking.`LeaderboardsAdapter$LeaderboardWrapper`
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackItem
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.SelectorPopupItem

// classId selects which kind of item is being diffed.
class BadgeAdapterCallback(val classId: Byte) : DiffUtil.ItemCallback<Any>() {
    /**
     * DiffUtil only calls this for pairs that areItemsTheSame has already matched under the same
     * classId.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (classId.toInt()) {
            // Feedback items and vehicles are always treated as changed
            11 -> false
            // A new record with status -1 always counts as changed and is rebound, even when the
            // message is equal.
            12 -> {
                val record = oldItem as MessageRecord
                val other = newItem as MessageRecord
                other.status != -1 && record.message == other.message
            }
            // Only the listed fields are compared, so a difference in any other Place property
            // does not cause a rebind.
            14 -> {
                val place = oldItem as Place
                val other = newItem as Place
                place.id == other.id &&
                    place.location == other.location &&
                    place.customName == other.customName &&
                    place.firstLabel == other.firstLabel &&
                    place.secondLabel == other.secondLabel &&
                    place.region == other.region &&
                    place.country == other.country &&
                    place.placeType == other.placeType
            }
            19 -> false
            else -> oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (classId.toInt()) {
            // Badges match on both user id and badge id, so the same badge held by two users
            // counts as two items.
            0 -> {
                val badge = oldItem as Badge
                val other = newItem as Badge
                badge.userId == other.userId && badge.badgeId == other.badgeId
            }
            1 -> (oldItem as FeedItem).id == (newItem as FeedItem).id
            2 -> (oldItem as `UserAvatarAdapter$UserAvatar`).uid == (newItem as `UserAvatarAdapter$UserAvatar`).uid
            // Same rule as id 0, written as a Pair comparison, with the same result.
            3 -> {
                val badge = oldItem as Badge
                val other = newItem as Badge
                Pair(badge.badgeId, badge.userId) == Pair(other.badgeId, other.userId)
            }
            4 -> (oldItem as Challenge).id == (newItem as Challenge).id
            5 -> (oldItem as Competition).id == (newItem as Competition).id
            6 -> {
                val leaderboard = (oldItem as `LeaderboardsAdapter$LeaderboardWrapper`).leaderboard
                val other = (newItem as `LeaderboardsAdapter$LeaderboardWrapper`).leaderboard
                // A matching id alone is not enough: an individual board and a team board with the
                // same id are different items.
                leaderboard.id == other.id &&
                    (leaderboard is IndividualLeaderboard && other is IndividualLeaderboard ||
                        leaderboard is TeamLeaderboard && other is TeamLeaderboard)
            }
            7 -> (oldItem as TeamLb).teamId == (newItem as TeamLb).teamId
            8 -> (oldItem as UserLB).uid == (newItem as UserLB).uid
            9 -> (oldItem as RideHeader).rowId == (newItem as RideHeader).rowId
            10 -> (oldItem as CompetitionTrack).state.id == (newItem as CompetitionTrack).state.id
            11 -> (oldItem as FeedbackItem).id == (newItem as FeedbackItem).id
            12 -> (oldItem as MessageRecord).id == (newItem as MessageRecord).id
            13 -> (oldItem as ReadableUser).uid == (newItem as ReadableUser).uid
            // For example, two saved places with id 5 match even after one has moved, while two
            // unsaved places match only at equal locations.
            14 -> {
                val place = oldItem as Place
                val other = newItem as Place
                // Unsaved places (id 0) are matched by location
                place.id == other.id && (place.id != 0L || place.location == other.location)
            }
            15 -> oldItem == newItem
            16 -> (oldItem as SelectorPopupItem).type == (newItem as SelectorPopupItem).type
            17 -> (oldItem as ReadableUser).uid == (newItem as ReadableUser).uid
            18 -> (oldItem as TripOverview).id == (newItem as TripOverview).id
            19 -> (oldItem as Vehicle).id == (newItem as Vehicle).id
            // Id 20 compares the pairs' first values with equals, and id 21 with ===, so under 21
            // only the very same instance counts as the same item. Any other id treats items as
            // pairs whose first value is a Vehicle and matches them by vehicle id.
            20 -> (oldItem as Pair<*, *>).first == (newItem as Pair<*, *>).first
            21 -> (oldItem as Pair<*, *>).first === (newItem as Pair<*, *>).first
            else -> ((oldItem as Pair<*, *>).first as Vehicle).id == ((newItem as Pair<*, *>).first as Vehicle).id
        }
    }
}
