/*
 * Turns route-choice state into immutable lists for the UI. planItems maps each plan of the
 * selected set to a RouteChoiceItem that carries its text details, selection, lock status and
 * member count. planItemsSuggestions merges recent places, popular categories and suggested places
 * into one mixed list. Neither function keeps state, and each returns its items in a fixed order
 * that callers can render as they stand.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.ui.places.PlaceResult
import com.cyrolix.bikeapp.ui.places.PlaceSearchResult
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails

private suspend fun planItems(
    plansSet: RouteChoiceViewModel.RoutePlanSelectedSet?,
    lockedPlans: Set<PlanId>,
    textDetails: Map<PlanId, RoutePlanTextDetails?>,
    planMemberCounts: Map<PlanId, Int>,
): ImmutableList<RouteChoiceItem> {
    plansSet ?: return persistentListOf()
    // A null set and a set whose plans are null both give an empty list rather than null.
    val plans = plansSet.plans ?: return persistentListOf()
    return buildList {
        plans.forEach { plan ->
            val planId: PlanId = plan.getPlanId()
            val textDetailsForPlan = textDetails[planId]
            val isSelected = planId == plansSet.planId
            val isUnlocked = planId !in lockedPlans
            // Same value on every item: a single plan gives false, two or more give true.
            val hasAlternatives = plans.size > 1
            // Plans missing from the count map get 0.
            val groupIndex = planMemberCounts.getOrDefault(planId, 0)
            add(
                RouteChoiceItem(
                    plan,
                    textDetailsForPlan,
                    isSelected,
                    isUnlocked,
                    hasAlternatives,
                    groupIndex,
                )
            )
        }
    }.toImmutableList()
}

suspend fun planItemsSuggestions(
    queryString: String?,
    recentPlaces: List<Place>?,
    popularCategories: List<MapCategory>?,
    suggestedPlaces: Resource<List<Place>>,
): ImmutableList<Any?>? {
    // Only whether the query is null matters here: an empty string still builds the list, and null
    // returns null.
    if (queryString != null) {
        return buildList<Any?> {
            val recentItems = recentPlaces.orEmpty()
            // Recent places are split around the categories. With five recents, three categories
            // and four suggestions, the result is recents 1–2, categories 1–2, recents 3–4 and
            // then all four suggestions, ten items in all, and the fifth recent is dropped.
            recentItems.take(2)
                .map(PlaceResult::Local)
                .let(::addAll)
            popularCategories.orEmpty().take(2)
                .map(PlaceSearchResult::Category)
                .let(::addAll)
            recentItems.drop(2).take(2)
                .map(PlaceResult::Local)
                .let(::addAll)
            // Null resource data adds nothing.
            suggestedPlaces.data.orEmpty()
                .map(PlaceResult::Suggestion)
                .let(::addAll)
        }.toImmutableList()
    }
    return null
}
