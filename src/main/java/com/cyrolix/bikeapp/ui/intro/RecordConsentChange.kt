package com.cyrolix.bikeapp.ui.intro

/**
 * The reported value is always the one fixed at construction, not read from the view model.
 */
class RecordConsentChange(private val accepted: Boolean) {

  /** Records the "consent_change" action with the new consent value. */
  suspend fun recordAnalytics(viewModel: IntroViewModel) {
    val introLoginAnalytics = viewModel.introLoginAnalytics

    introLoginAnalytics.updateWithAction(
        "consent_change",
        { it },
        { accepted },
    )
  }
}
