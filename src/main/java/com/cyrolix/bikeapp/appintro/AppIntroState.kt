/*
 * Immutable snapshot of intro navigation: the current and listed steps, completed steps, back
 * target, completion and collected data.
 */
package com.cyrolix.bikeapp.appintro

data class AppIntroState(
    val currentStep: AppIntroStep,
    val steps: List<AppIntroStep>,
    val completedSteps: Set<AppIntroStep>,
    val canGoBack: Boolean,
    val backTarget: AppIntroStep?,
    val isCompleted: Boolean,
    val data: AppIntroData
)
