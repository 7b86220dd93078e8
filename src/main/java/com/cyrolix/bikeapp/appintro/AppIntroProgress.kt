/*
 * Persisted intro progress: a completion flag, an optional flow version and the last completed
 * step.
 */
package com.cyrolix.bikeapp.appintro

data class AppIntroProgress(
    val completed: Boolean,
    val flowVersion: Int?,
    val lastCompletedStep: AppIntroStep?
)
