/*
 * Wraps the HTTP prompt repository so that asking for a prompt first reconciles the current
 * account and then runs inside the account scope, turning any other failure into a logged null.
 * Serialization and submission go straight to the delegate without touching account state.
 */
package com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.rideintent.firstrideprompt.CycleNowFirstRidePromptRepository
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePrompt
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptAnswer
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRepository
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptSubmissionResult
import java.util.concurrent.CancellationException

public class AccountFirstRidePromptRepository(
    private val delegate: CycleNowFirstRidePromptRepository,
    private val accountScope: AccountWorkScope,
    private val accountWork: AccountWorkCoordinator,
) : FirstRidePromptRepository {
    override suspend fun requestPrompt(): FirstRidePrompt? {
        return try {
            // The current account has to be settled before a prompt is requested for it.
            accountWork.reconcileCurrentAccount()
            accountScope.withAccount { delegate.requestPrompt() }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // The delegate already returns null on its own failures, so this branch mainly catches
            // errors from reconciliation or the account scope.
            Logger.w(error) { "First ride eligibility unavailable" }
            null
        }
    }

    override fun serializeResponse(answer: FirstRidePromptAnswer): String =
        delegate.serializeResponse(answer)

    override suspend fun submit(body: String?): FirstRidePromptSubmissionResult =
        delegate.submit(body)
}
