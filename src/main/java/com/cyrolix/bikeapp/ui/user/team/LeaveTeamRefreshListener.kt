/*
 * On swipe, launches refreshTeam(true) in the view model's scope and turns the spinner on; the
 * team collector turns it off again on Success or Error.
 */
package com.cyrolix.bikeapp.ui.user.team

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

internal class LeaveTeamRefreshListener(
    private val fragment: TeamFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val model = fragment.teamViewModel
        model.viewModelScope.launch { model.refreshTeam(true) }
        fragment.binding.swipeRefresh.isRefreshing = true
    }
}
