package com.cyrolix.bikeapp.ui.games.disciplines

/** Loads the user's badge (from the cache, fetched when stale) into [BadgeViewModel.badge], each state as it comes. */
suspend fun BadgeViewModel.fetchBadge(userId: String, badgeId: String, priority: Int) {
    gameRepository.loadBadge(userId, badgeId, priority).collect { badge.value = it }
}
