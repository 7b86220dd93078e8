/*
 * Narrows an untyped list to its IndividualChallenge elements, keeping their order and dropping
 * nulls and everything else.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import com.cyrolix.bikeapp.core.data.model.IndividualChallenge

val IndividualChallengesFilter: (List<*>) -> List<IndividualChallenge> = { list ->
    list.filterIsInstance<IndividualChallenge>()
}
