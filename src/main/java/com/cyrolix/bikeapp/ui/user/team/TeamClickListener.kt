/*
 * Handles clicks on team controls, with kind choosing the action: 0 asks the user to confirm
 * leaving the named team and only then calls the fragment's leaveTeam, and any other value shows
 * the team's members in a dialog list whose rows open that member's profile.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.ui.games.BadgeAdapter

internal class TeamClickListener(
    private val fragment: TeamFragment,
    private val team: Team,
    private val kind: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            // Cancel has no listener, so it only closes the dialog and the team is left unchanged.
            0 -> MaterialAlertDialogBuilder(view.context)
                .setMessage(
                    fragment.getString(
                        R.string.team_leave_confirm_message,
                        team.name,
                    ),
                )
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(
                    R.string.team_leave_confirm_action,
                ) { _, _ -> fragment.leaveTeam(team) }
                .show()
            else -> {
                val members = team.members

                // The list is built in code and handed to the dialog as its content view; the
                // vertical, non-reversed layout manager stacks the members from top to bottom in
                // list order.
                val recyclerView = RecyclerView(fragment.requireContext()).apply {
                    layoutManager = LinearLayoutManager(
                        fragment.requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                }

                val adapter = BadgeAdapter { member -> fragment.openMemberProfile(member) }
                adapter.submitList(members)

                recyclerView.adapter = adapter

                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.team_members_label)
                    .setView(recyclerView)
                    .show()
            }
        }
    }
}
