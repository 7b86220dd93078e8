package com.cyrolix.bikeapp.ui.games.challenges.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.data.model.Challenge
import com.cyrolix.bikeapp.core.data.model.TeamChallenge

/** The members of a team challenge with their place and share of the team's value; nothing for other challenges. */
@Composable
fun ChallengeMembers(challenge: Challenge?) {
    val members = (challenge as? TeamChallenge)?.members.orEmpty()
    Column {
        members.sortedBy { it.position }.forEach { member ->
            Row(Modifier.padding(vertical = 4.dp)) {
                Text("${member.position}. ${member.member.nickname}", Modifier.weight(1f))
                Text("${member.memberValue} ${member.unit}")
            }
        }
    }
}
