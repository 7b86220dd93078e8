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
     * Called only for pairs that areItemsTheSame already matched. Returning false makes the row
     * rebind.
     */
    override fun areContentsTheSame(a: Any, b: Any): Boolean {
        return when (classId.toInt()) {
            // Feedback items and vehicles are always treated as changed
            11 -> false
            12 -> {
                val record = a as MessageRecord
                val other = b as MessageRecord
                // A new record with status -1 always rebinds, even when the message itself is
                // unchanged.
                other.status != -1 && record.message == other.message
            }
            14 -> {
                val place = a as Place
                val other = b as Place
                // Only these fields decide whether a place rebinds. Changes to any other Place
                // field do not refresh the row.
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
            else -> a == b
        }
    }

    override fun areItemsTheSame(it1: Any, it2: Any): Boolean {
        return when (classId.toInt()) {
            0 -> {
                val badge = it1 as Badge
                val other = it2 as Badge
                // This is the same identity rule as branch 3: a badge is keyed by user and badge
                // id together.
                badge.userId == other.userId && badge.badgeId == other.badgeId
            }
            1 -> (it1 as FeedItem).id == (it2 as FeedItem).id
            2 -> (it1 as `UserAvatarAdapter$UserAvatar`).uid == (it2 as `UserAvatarAdapter$UserAvatar`).uid
            3 -> {
                val badge = it1 as Badge
                val other = it2 as Badge
                Pair(badge.badgeId, badge.userId) == Pair(other.badgeId, other.userId)
            }
            4 -> (it1 as Challenge).id == (it2 as Challenge).id
            5 -> (it1 as Competition).id == (it2 as Competition).id
            6 -> {
                val leaderboard = (it1 as `LeaderboardsAdapter$LeaderboardWrapper`).leaderboard
                val other = (it2 as `LeaderboardsAdapter$LeaderboardWrapper`).leaderboard
                // Ids alone are not enough here: an individual and a team leaderboard with the
                // same id are different rows.
                leaderboard.id == other.id &&
                    (leaderboard is IndividualLeaderboard && other is IndividualLeaderboard ||
                        leaderboard is TeamLeaderboard && other is TeamLeaderboard)
            }
            7 -> (it1 as TeamLb).teamId == (it2 as TeamLb).teamId
            8 -> (it1 as UserLB).uid == (it2 as UserLB).uid
            9 -> (it1 as RideHeader).rowId == (it2 as RideHeader).rowId
            10 -> (it1 as CompetitionTrack).state.id == (it2 as CompetitionTrack).state.id
            11 -> (it1 as FeedbackItem).id == (it2 as FeedbackItem).id
            12 -> (it1 as MessageRecord).id == (it2 as MessageRecord).id
            13 -> (it1 as ReadableUser).uid == (it2 as ReadableUser).uid
            14 -> {
                val place = it1 as Place
                val other = it2 as Place
                // Unsaved places (id 0) are matched by location
                place.id == other.id && (place.id != 0L || place.location == other.location)
            }
            // Whole-value equality, so any changed field makes it a new item rather than an
            // updated one.
            15 -> it1 == it2
            16 -> (it1 as SelectorPopupItem).type == (it2 as SelectorPopupItem).type
            17 -> (it1 as ReadableUser).uid == (it2 as ReadableUser).uid
            18 -> (it1 as TripOverview).id == (it2 as TripOverview).id
            19 -> (it1 as Vehicle).id == (it2 as Vehicle).id
            20 -> (it1 as Pair<*, *>).first == (it2 as Pair<*, *>).first
            // This compares the first elements by reference (===), not by equals like branch 20.
            // Only the same instance counts as the same item.
            21 -> (it1 as Pair<*, *>).first === (it2 as Pair<*, *>).first
            else -> ((it1 as Pair<*, *>).first as Vehicle).id == ((it2 as Pair<*, *>).first as Vehicle).id
        }
    }
}
