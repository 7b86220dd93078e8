/*
 * Gathers independent suspending helpers, each an extension on CoroutineScope: one runs a block
 * under a MutatorMutex, two drive an email sign-in screen, one sets up a paywall workflow and one
 * gathers data for a discipline. The functions do not call each other or share state. Each works
 * only on the objects passed to it and reports through the given MutableState holders, callbacks,
 * view model or return value. The two longer ones start several async children in the caller's
 * scope before awaiting any, so the requests overlap and the function resumes only once the
 * results it uses are in.
 */
package androidx.compose.foundation

import android.content.Context
import android.util.Log
import androidx.compose.foundation.gestures.`DraggableNode$drag$2`
import androidx.compose.runtime.MutableState
import androidx.room.EntityUpsertAdapter
import androidx.room.TransactorKt
import coil3.util.DrawableUtils
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.configuration.validators.EmailValidator
import com.firebase.ui.auth.configuration.validators.PasswordValidator
import com.firebase.ui.auth.credentialmanager.PasswordCredential
import com.firebase.ui.auth.credentialmanager.PasswordCredentialCancelledException
import com.firebase.ui.auth.credentialmanager.PasswordCredentialException
import com.firebase.ui.auth.credentialmanager.PasswordCredentialNotFoundException
import com.firebase.ui.auth.util.CredentialPersistenceManager
import com.firebase.ui.auth.util.Preconditions
import com.google.firebase.auth.AuthCredential
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.UiConfig
import com.revenuecat.purchases.common.workflows.PublishedWorkflow
import com.revenuecat.purchases.common.workflows.WorkflowExitOffer
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModelImpl
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModelImpl.ExitOfferData
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModelImpl.WorkflowOutcome
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallViewModelImpl$presentWorkflow$2$workflowDeferred$1`
import com.revenuecat.purchases.ui.revenuecatui.data.`PaywallViewModelImpl$updateState$1`
import com.singular.sdk.internal.`SingularDataStore$remove$3`
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeopleWire
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriodWire
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.GameRepository.DisciplineRequestedData
import com.cyrolix.bikeapp.data.repository.`GameRepository$fetchDiscipline$2$badgeJob$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock
import org.locationtech.jts.geomgraph.PlanarGraph

/**
 * Registers a mutator for [priority], cancelling a weaker running one, and runs [block]
 * on [receiver] while holding the mutex. The mutator is cleared when the block ends.
 */
suspend fun <T, R> CoroutineScope.runMutation(
    priority: MutatePriority,
    mutatorMutex: MutatorMutex,
    block: suspend T.() -> R,
    receiver: T,
): R {
    // The mutator is bound to the Job found in coroutineContext; the !! throws if that context
    // holds no Job.
    val mutator = MutatorMutex.Mutator(priority, coroutineContext[Job]!!)
    // This runs before withLock so that a cancelled, weaker holder can give up the mutex this call
    // then waits for; taking the lock first could leave this call blocked behind the very mutation
    // it is meant to replace.
    mutatorMutex.tryMutateOrCancel(mutator)
    return mutatorMutex.mutex.withLock {
        try {
            receiver.block()
        } finally {
            // compareAndSet clears the slot only while it still holds this mutator, so a newer
            // mutator that took over during the block is kept; being in finally, it runs on
            // return, exception and cancellation alike.
            mutatorMutex.currentMutator.compareAndSet(mutator, null)
        }
    }
}

/**
 * Completes the sign-in when an email link is present, otherwise sends a sign-in link
 * to the entered address. Failures are reported through [onError].
 */
suspend fun CoroutineScope.sendOrCompleteEmailLinkSignIn(
    emailLink: String?,
    authUI: FirebaseAuthUI,
    context: Context,
    configuration: AuthUIConfiguration,
    provider: AuthProvider.Email,
    emailState: MutableState<String>,
    credential: AuthCredential?,
    onError: (AuthException) -> Unit,
    stringProvider: DefaultAuthUIStringProvider,
) {
    // Every Exception from either call is caught and turned into an AuthException by
    // TransactorKt.from, using the string provider for its text, then handed to onError instead of
    // being thrown.
    try {
        // A non-null link is paired with the address currently in emailState to finish sign-in;
        // with no link, that same address is sent a new link, along with the credential, which may
        // be null.
        if (emailLink != null) {
            DrawableUtils.signInWithEmailLink(
                authUI,
                context,
                configuration,
                provider,
                emailState.value,
                emailLink,
                Preconditions.default_
            )
        } else {
            DrawableUtils.sendSignInLinkToEmail(
                authUI,
                context,
                configuration,
                provider,
                emailState.value,
                credential,
                Preconditions.default_
            )
        }
    } catch (e: Exception) {
        onError(TransactorKt.from(e, stringProvider))
    }
}

/**
 * Loads a saved password credential once, fills in the form with it and submits it.
 */
suspend fun CoroutineScope.retrieveSavedPasswordCredential(
    configuration: AuthUIConfiguration,
    credentialsRequested: MutableState<Boolean>,
    context: Context,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    emailValidator: EmailValidator,
    passwordValidator: PasswordValidator,
    onSignIn: (Pair<String, String>) -> Unit,
    onSubmit: () -> Unit,
) {
    // The load runs at most once per flag: the flag is checked first, then whether anything is
    // stored, and the flag is set only after both pass, so a device with nothing saved is checked
    // again on a later call.
    if (credentialsRequested.value) {
        return
    }
    if (!CredentialPersistenceManager.hasSavedCredentials(context)) {
        return
    }
    // Set before the credential is requested, so a repeat call returns at the first guard even if
    // this request then fails or is cancelled; nothing here resets it.
    credentialsRequested.value = true
    try {
        val credential: PasswordCredential = EntityUpsertAdapter(context, 23).getPassword()
        val username = credential.username
        val password = credential.password
        Log.d("EmailAuthScreen", "Retrieved credential for: $username")
        // The form fields are filled first, the validators run on the same two values, then
        // onSignIn receives the (username, password) pair and onSubmit follows, in that order.
        onEmailChange(username)
        onPasswordChange(password)
        emailValidator.validate(username)
        passwordValidator.validate(password)
        onSignIn(Pair(username, password))
        onSubmit()
    } catch (e: PasswordCredentialNotFoundException) {
        Log.d("EmailAuthScreen", "No saved credentials found")
    } catch (e: PasswordCredentialCancelledException) {
        Log.d("EmailAuthScreen", "User cancelled credential selection")
    } catch (e: PasswordCredentialException) {
        Log.w("EmailAuthScreen", "Failed to retrieve credentials", e)
    }
}

/**
 * Loads the workflow and its data in parallel. An offering workflow falls back to the
 * offering's own paywall; any other workflow becomes the current one.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.startWorkflowPresentation(
    workflowId: String,
    offering: Offering,
    viewModel: PaywallViewModelImpl,
    offerings: Offerings,
): WorkflowOutcome {
    // Four children start at once in this scope: the workflow, the UI config, the offerings and a
    // blob reference. Only the workflow decides the branch, so it alone is awaited first.
    val workflowDeferred = async(
        block = `PaywallViewModelImpl$presentWorkflow$2$workflowDeferred$1`(viewModel, workflowId, null, 0)
            as suspend CoroutineScope.() -> PublishedWorkflow
    )
    val uiConfigDeferred = async(
        block = `PaywallViewModelImpl$updateState$1`(viewModel, null, 1)
            as suspend CoroutineScope.() -> UiConfig
    )
    val offeringsDeferred = async(
        block = `SingularDataStore$remove$3`(offerings, viewModel, null, 27)
            as suspend CoroutineScope.() -> Offerings
    )
    val blobRefDeferred = async(
        block = `PaywallViewModelImpl$presentWorkflow$2$workflowDeferred$1`(viewModel, workflowId, null, 1)
            as suspend CoroutineScope.() -> String
    )
    val workflow = workflowDeferred.await()
    val firstStep = workflow.steps[workflow.initialStepId]
    // An initial step of type "offering" makes the three other loads pointless, so they are
    // cancelled, workflow state is cleared and Fallback returns the original offering and
    // offerings. A missing initial step does not take this branch; it is reported further down.
    if (firstStep != null && firstStep.type == "offering") {
        Log.d(
            "[Purchases]",
            "Paywalls: Workflow '$workflowId' for offering '${offering.identifier}' is an offering workflow. " +
                "Presenting the offering's own paywall."
        )
        uiConfigDeferred.cancel()
        offeringsDeferred.cancel()
        blobRefDeferred.cancel()
        viewModel.clearWorkflowState()
        return WorkflowOutcome.Fallback(offering, offerings)
    }
    // These awaits do not serialize the work, since every child was started above; execution
    // resumes once the slowest of the three completes.
    val uiConfig = uiConfigDeferred.await()
    val resolvedOfferings = offeringsDeferred.await()
    val presentedOfferingContext = offering.presentedOfferingContext
    val blobRef = blobRefDeferred.await()

    val steps = workflow.steps
    val singleStepFallbackId = workflow.singleStepFallbackId
    val initialStepId = workflow.initialStepId
    val step = steps[initialStepId]
    // With no step under the initial id, the exit offer is marked unavailable and the state
    // becomes an error naming both ids; no workflow fields are set, and the function still returns
    // Presented.
    if (step == null) {
        viewModel.updateExitOfferData(ExitOfferData.Unavailable(false))
        viewModel._state.value = PaywallState.Error(
            null,
            "Initial step '$initialStepId' not found in workflow '${workflow.id}'"
        )
    } else {
        // The step shown before is reported as completed before the workflow fields are replaced,
        // so the report refers to the old step.
        val currentWorkflowStep = viewModel.currentWorkflowStep
        if (currentWorkflowStep != null) {
            viewModel.trackWorkflowStepCompleted(currentWorkflowStep, null)
        }
        viewModel.currentWorkflow = workflow
        viewModel.currentWorkflowBlobRef = blobRef
        viewModel.currentWorkflowUiConfig = uiConfig
        viewModel.currentWorkflowOfferings = resolvedOfferings
        viewModel.currentWorkflowPresentedOfferingContext = presentedOfferingContext
        viewModel.workflowNavigator = PlanarGraph(workflow)

        // The dismiss exit offer of the single-step fallback screen, if one is configured.
        val exitOffer = singleStepFallbackId?.let { steps[it] }?.let { fallbackStep ->
            fallbackStep.screenId
                ?.let { workflow.screens[it] }
                ?.exitOffers
                ?.dismiss
                ?.offeringId
                ?.let { WorkflowExitOffer(it, fallbackStep.id) }
        }
        // Example: fallback id "s2" names a step with screenId "x", and screens["x"] has a dismiss
        // exit offer for offering "o1"; the result is Configured("o1", resolvedOfferings, that
        // step's id). A null at any link of that chain gives Unavailable(false).
        val exitOfferData = if (exitOffer != null) {
            ExitOfferData.Configured(exitOffer.offeringId, resolvedOfferings, exitOffer.stepId)
        } else {
            ExitOfferData.Unavailable(false)
        }
        viewModel.updateExitOfferData(exitOfferData)
        // Only a warning: a fallback id naming no step just leaves the exit offer unavailable, and
        // presentation goes on.
        if (singleStepFallbackId != null && steps[singleStepFallbackId] == null) {
            Log.w("[Purchases]", "Workflow singleStepFallbackId '$singleStepFallbackId' not found in steps")
        }
        // States are built last, after the navigator and exit offer data are in place.
        viewModel.buildWorkflowStates(workflow, uiConfig, resolvedOfferings, presentedOfferingContext, step, true)
    }
    return WorkflowOutcome.Presented
}

/**
 * Fetches the weekly leaderboard, the badge and the list in parallel and returns the first
 * failure, checked in the order badge, leaderboard, list, or all three combined.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.fetchDisciplineData(
    repository: GameRepository,
    disciplineId: String,
    badgeId: String,
    listRequestId: String,
): ApiResult<DisciplineRequestedData> {
    // The leaderboard is always requested for the weekly period and for everyone; these are the
    // only request values not taken from the parameters.
    val period = LeaderboardPeriodWire.WEEK.value
    val people = LeaderboardPeopleWire.EVERYONE.value
    // All three requests start before any await, so they run concurrently.
    val leaderboardJob = async(
        block = `DraggableNode$drag$2`(repository, disciplineId, period, people, null, 28)
            as suspend CoroutineScope.() -> ApiResult<LeaderboardWire>
    )
    val badgeJob = async(
        block = `GameRepository$fetchDiscipline$2$badgeJob$1`(repository, badgeId, null, 0)
            as suspend CoroutineScope.() -> ApiResult<BadgeWire>
    )
    val listJob = async(
        block = `GameRepository$fetchDiscipline$2$badgeJob$1`(repository, listRequestId, null, 1)
            as suspend CoroutineScope.() -> ApiResult<List<Any?>>
    )
    // Every result is awaited before any is checked, so the call waits for the slowest request
    // even when another has already failed.
    val leaderboard = leaderboardJob.await()
    val badge = badgeJob.await()
    val list = listJob.await()
    // A badge failure wins over a leaderboard failure, which wins over a list failure; e.g. if the
    // leaderboard and list both fail, the leaderboard's ApiFailure is returned. The success branch
    // casts each result to ApiSuccess, so it relies on every result being either ApiFailure or
    // ApiSuccess; any other type would throw ClassCastException.
    return when {
        badge is ApiFailure -> badge
        leaderboard is ApiFailure -> leaderboard
        list is ApiFailure -> list
        else -> ApiSuccess(
            DisciplineRequestedData(
                (badge as ApiSuccess<BadgeWire>).data,
                (leaderboard as ApiSuccess<LeaderboardWire>).data,
                (list as ApiSuccess<List<Any?>>).data
            )
        )
    }
}
