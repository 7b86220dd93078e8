/*
 * Pairs a challenge identifier string with a flag marking individual challenges.
 */
package com.cyrolix.bikeapp.core.data.model

/**
 * Equality compares both fields, so identical strings with different flags differ.
 */
data class ChallengeId(val isIndividual: Boolean, val challengeId: String)
