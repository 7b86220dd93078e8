package com.cyrolix.bikeapp.data.remote

/**
 * The qualified name keeps this class's own name Survey from shadowing the wrapped type.
 */
data class Survey(val survey: com.cyrolix.bikeapp.data.remote.Survey) : RouteChoiceCandidate(RouteChoiceModal.Survey)
