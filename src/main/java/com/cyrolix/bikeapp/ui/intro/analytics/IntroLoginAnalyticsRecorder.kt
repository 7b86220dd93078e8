/*
 * Records one login-intro analytics session in the store and sends it as a batch of events. Each
 * record method reads the stored session through store.update, keeps it only while active(),
 * writes back a changed copy with the next sequence number or counter, and then logs. When no
 * active session exists the update block yields null, so startSession has to run before the other
 * record calls. drainLatestSnapshot turns the session into events ordered by sequence, followed by
 * one summary event, and hands them to the dispatcher. The stored session is removed only after a
 * successful dispatch and only if the store still holds that same snapshot.
 */
package com.cyrolix.bikeapp.ui.intro.analytics

import java.util.UUID
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginAttemptOutcome as GeneratedIntroLoginAttemptOutcome
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginAttemptProvider
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginCarouselSlideSeenSlideId
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginConsentBlockedAttemptAction
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginConsentChangeState
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginLegalLinkOpenTarget
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginSessionSummaryCarouselVariant
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginSessionSummaryConsentMode
import com.cyrolix.bikeapp.ops.analytics.generated.IntroLoginSessionSummaryRemoteConfigSource
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

/**
 * The store, dispatcher and clock are supplied by the caller. All timestamps come from the clock,
 * and all session state lives in the store, not in this object.
 */
class IntroLoginAnalyticsRecorder(
    val store: IntroLoginAnalyticsStore,
    val dispatcher: IntroLoginAnalyticsDispatcher,
    val clock: Clock,
) {
    /**
     * Each new session takes its sessionId from here. By default that is a fresh random UUID
     * string.
     */
    val sessionIdProvider: () -> String = { UUID.randomUUID().toString() }

    /**
     * Either keeps the active session or replaces a missing, expired or old-schema one. It never
     * resets a session that is still running.
     */
    suspend fun startSession() {
        val nowMillis = nowMillis()
        // The value returned here is what the block produced. It is non-null whenever a session is
        // active or was just created.
        val session = store.update { existing -> existing?.active(nowMillis) ?: newSession(nowMillis) }
        if (session != null) {
            Timber.d("Login intro analytics session active sessionId=%s", session.sessionId)
        }
    }

    /**
     * A variant that differs from the stored one starts a fresh session, so events are not mixed
     * across variants. All four configuration values are then overwritten together.
     */
    suspend fun recordConfiguration(
        variant: IntroLoginCarouselVariant,
        source: IntroLoginRemoteConfigSource,
        durationMillis: Int,
        consentMode: IntroLoginConsentMode,
    ) {
        val nowMillis = nowMillis()
        // Without an active session the block yields null and the configuration is not kept.
        // Nothing here creates a session.
        val session = store.update { existing ->
            existing?.active(nowMillis)?.let { active ->
                val configured = active.takeIf { it.carouselVariant == null || it.carouselVariant == variant }
                    ?: newSession(nowMillis)
                configured.copy(
                    carouselVariant = variant,
                    remoteConfigSource = source,
                    remoteConfigDurationMillis = durationMillis,
                    consentMode = consentMode,
                )
            }
        }
        if (session != null) {
            Timber.d(
                "Login intro analytics configuration captured sessionId=%s variant=%s source=%s consentMode=%s",
                session.sessionId,
                variant,
                source,
                consentMode,
            )
        }
    }

    /**
     * Records each slide once per session, with its sequence number and the ms elapsed since the
     * session was created.
     */
    suspend fun recordCarouselSlide(slide: IntroLoginCarouselSlide) {
        val nowMillis = nowMillis()
        var captured = false
        // captured is set inside the update block. It is read afterwards so that a repeated slide
        // produces no log line.
        val session = store.update { existing ->
            val active = existing?.active(nowMillis)
            if (active == null || active.seenSlides.any { it.slide == slide }) {
                // A slide seen before leaves the session as it is (null would drop it).
                active
            } else {
                // A new slide takes the current nextSequence, and the counter is then bumped.
                // Slides share this numbering with actions, so the two can be merged in order
                // later.
                captured = true
                active.copy(
                    seenSlides = active.seenSlides + IntroLoginSeenSlide(slide, active.nextSequence, elapsed(active, nowMillis)),
                    nextSequence = active.nextSequence + 1,
                )
            }
        }
        if (captured && session != null) {
            Timber.d("Login intro analytics pseudo-event captured event=carousel_slide_seen sessionId=%s slide=%s", session.sessionId, slide)
        }
    }

    /**
     * Starting an attempt while another is pending first closes the old one as CANCELLED. For
     * example, attempt 1 left open and a second tap logs attempt 1 as cancelled, adds one to
     * cancelledAttempts, and makes attempt 2 pending.
     */
    suspend fun startLoginAttempt(provider: IntroLoginProvider) {
        val nowMillis = nowMillis()
        // Closing the old attempt comes before attemptNumber is derived. That way the cancelled
        // action takes its sequence number ahead of the new attempt.
        val session = store.update { existing ->
            val active = existing?.active(nowMillis)?.finishPendingAttempt(IntroLoginAttemptOutcome.CANCELLED)
            if (active == null) {
                null
            } else {
                // Attempt numbers count every attempt in the session, starting at 1.
                val attemptNumber = active.loginAttempts + 1
                active.copy(
                    loginAttempts = attemptNumber,
                    pendingLoginAttempt = IntroLoginPendingAttempt(
                        provider = provider,
                        attemptNumber = attemptNumber,
                        startedElapsedMillis = elapsed(active, nowMillis),
                    ),
                )
            }
        }
        if (session != null) {
            Timber.d(
                "Login intro analytics login attempt started sessionId=%s provider=%s attempt=%d",
                session.sessionId,
                provider,
                session.loginAttempts,
            )
        }
    }

    /**
     * Closes the pending attempt with the given outcome and stores it as a LoginAttempt action.
     * With no pending attempt the session is left as it is.
     */
    suspend fun finishLoginAttempt(outcome: IntroLoginAttemptOutcome) {
        val nowMillis = nowMillis()
        // The pending attempt is captured inside the block because finishPendingAttempt clears it
        // from the returned session.
        var finishedAttempt: IntroLoginPendingAttempt? = null
        val session = store.update { existing ->
            val active = existing?.active(nowMillis)
            finishedAttempt = active?.pendingLoginAttempt
            active?.finishPendingAttempt(outcome)
        }
        val attempt = finishedAttempt
        if (attempt != null && session != null) {
            Timber.d(
                "Login intro analytics pseudo-event captured event=login_attempt sessionId=%s provider=%s attempt=%d outcome=%s",
                session.sessionId,
                attempt.provider,
                attempt.attemptNumber,
                outcome,
            )
        }
    }

    /**
     * Maps the dispatcher's answer to a result type. true becomes Success and false becomes
     * NotReady. Any Exception becomes Failed, so a dispatch error does not propagate to the
     * caller.
     */
    suspend fun dispatch(apiKey: String, events: List<AnalyticsEvent>): ProviderDispatchResult =
        try {
            if (dispatcher.dispatch(apiKey, events)) {
                ProviderDispatchResult.Success
            } else {
                ProviderDispatchResult.NotReady
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that the coroutine can still be cancelled. The general
            // Exception catch below would otherwise swallow it.
            throw cancellation
        } catch (throwable: Exception) {
            ProviderDispatchResult.Failed(throwable)
        }

    /**
     * Returns true only when a snapshot was fully drained. Both an empty store and a retained
     * session return false.
     */
    suspend fun dispatchIfReady(apiKey: String): Boolean =
        when (drainLatestSnapshot(apiKey = apiKey, history = DrainHistory.NothingDispatched)) {
            DrainResult.Drained -> true
            DrainResult.NothingToDrain,
            DrainResult.Pending,
            -> false
        }

    /**
     * history records whether an earlier step of this same drain already dispatched a snapshot. If
     * it did, finding the store empty later still counts as Drained. The method calls itself to
     * retry after a failed clear and to drain a session that replaced the dispatched one.
     */
    suspend fun drainLatestSnapshot(
        apiKey: String,
        history: DrainHistory,
    ): DrainResult {
        val nowMillis = nowMillis()
        // The session is read without an update. The copy taken here is the snapshot that is
        // compared against the store after dispatch.
        val session = store.read()
            ?: return if (history == DrainHistory.SnapshotDispatched) DrainResult.Drained else DrainResult.NothingToDrain
        val sessionId = session.sessionId
        // An expired or old-schema session is never sent. It is cleared instead, and the drain
        // ends.
        val active = session.active(nowMillis)
        if (active == null) {
            // Retries with the latest stored snapshot when the stale session could not be cleared.
            if (!store.clear(session)) {
                return drainLatestSnapshot(apiKey, history)
            }
            // A session with schema version 2 can only have failed active() through the
            // attribution window, so it is logged as expired. Any other version is logged as
            // incompatible.
            Timber.d(
                "Login intro analytics session discarded sessionId=%s reason=%s",
                sessionId,
                if (session.schemaVersion == 2) "expired" else "incompatible",
            )
            return if (history == DrainHistory.SnapshotDispatched) DrainResult.Drained else DrainResult.NothingToDrain
        }

        // A null result means the variant, source or consent mode is still missing. The session
        // stays stored until a later drain finds it complete.
        val events = active.buildSessionSummaryEvents(nowMillis)
        if (events == null) {
            Timber.d(
                "Login intro analytics not drained reason=incomplete_configuration sessionId=%s; session retained retry=next_intro_only noBackgroundRetry=true",
                sessionId,
            )
            return DrainResult.Pending
        }

        Timber.d("Login intro analytics drain started sessionId=%s eventCount=%d", sessionId, events.size)
        // NotReady and Failed both leave the session stored and return Pending. Only Success
        // clears it.
        return when (val result = dispatch(apiKey, events)) {
            ProviderDispatchResult.Success -> {
                // Only the dispatched snapshot is removed; a session stored meanwhile stays and is drained next.
                val remaining = store.update { current -> if (current == session) null else current }
                if (remaining == null) {
                    Timber.d(
                        "Login intro analytics drain completed sessionId=%s eventCount=%d cleared=true",
                        sessionId,
                        events.size,
                    )
                    DrainResult.Drained
                } else {
                    Timber.d("Login intro analytics session replaced sessionId=%s; draining replacement session", sessionId)
                    // A different session was stored while this one was in flight. It is drained
                    // too, with SnapshotDispatched, so the caller still gets Drained if it turns
                    // out to be empty or stale.
                    drainLatestSnapshot(apiKey, DrainHistory.SnapshotDispatched)
                }
            }
            ProviderDispatchResult.NotReady -> {
                Timber.d(
                    "Login intro analytics not drained reason=%s sessionId=%s eventCount=%d; session retained retry=next_intro_only noBackgroundRetry=true",
                    "analytics_not_ready",
                    sessionId,
                    events.size,
                )
                DrainResult.Pending
            }
            is ProviderDispatchResult.Failed -> {
                Timber.w(result.exception, "Login intro analytics dispatch failed")
                Timber.d(
                    "Login intro analytics not drained reason=%s sessionId=%s eventCount=%d; session retained retry=next_intro_only noBackgroundRetry=true",
                    "dispatch_exception",
                    sessionId,
                    events.size,
                )
                DrainResult.Pending
            }
        }
    }

    /**
     * A shared path for action events. update changes the counters, and action builds the entry
     * from the sequence and elapsed ms taken before update runs. appendAction then stores the
     * entry or counts it as overflow.
     */
    suspend fun updateWithAction(
        name: String,
        update: IntroLoginAnalyticsSession.() -> IntroLoginAnalyticsSession,
        action: (sequence: Int, elapsedMillis: Int) -> IntroLoginAction,
    ) {
        val nowMillis = nowMillis()
        val session = store.update { existing ->
            existing?.active(nowMillis)?.let { active ->
                active.update().appendAction(action(active.nextSequence, elapsed(active, nowMillis)))
            }
        }
        // nextSequence - 1 is the sequence just assigned. This holds even when the action
        // overflowed, because appendAction advances the counter in both branches.
        if (session != null) {
            Timber.d(
                "Login intro analytics pseudo-event captured event=%s sessionId=%s sequence=%d",
                name,
                session.sessionId,
                session.nextSequence - 1,
            )
        }
    }

    /**
     * A fresh session starts at sequence 1 with all counters at zero and no configuration. Drains
     * stay Pending until recordConfiguration fills in the variant, source and consent mode.
     */
    fun newSession(nowMillis: Long): IntroLoginAnalyticsSession =
        IntroLoginAnalyticsSession(
            schemaVersion = 2,
            sessionId = sessionIdProvider(),
            createdAtEpochMillis = nowMillis,
            carouselVariant = null,
            remoteConfigSource = null,
            remoteConfigDurationMillis = 0,
            consentMode = null,
            seenSlides = emptyList(),
            actions = emptyList(),
            pendingLoginAttempt = null,
            nextSequence = 1,
            blockedAttempts = 0,
            consentChanges = 0,
            termsOpens = 0,
            privacyOpens = 0,
            loginAttempts = 0,
            cancelledAttempts = 0,
            failedAttempts = 0,
            overflowCount = 0,
        )

    /**
     * Wall-clock epoch milliseconds from the injected clock. All session ages and elapsed values
     * are differences between two of these readings.
     */
    fun nowMillis(): Long = clock.now().toEpochMilliseconds()

    // A session counts only with the current schema version and inside the attribution window.
    private fun IntroLoginAnalyticsSession.active(nowMillis: Long): IntroLoginAnalyticsSession? =
        takeIf {
            // A clock moved backwards gives a negative age, which still passes the window check.
            schemaVersion == 2 &&
                (nowMillis - createdAtEpochMillis).toDuration(DurationUnit.MILLISECONDS) <
                IntroLoginAnalyticsSession.AttributionWindow
        }

    // Beyond 100 stored actions, further actions are only counted as overflow.
    private fun IntroLoginAnalyticsSession.appendAction(action: IntroLoginAction): IntroLoginAnalyticsSession =
        if (actions.size < 100) {
            copy(actions = actions + action, nextSequence = nextSequence + 1)
        } else {
            copy(nextSequence = nextSequence + 1, overflowCount = overflowCount + 1)
        }

    /**
     * Turns the pending attempt into a stored LoginAttempt action. CANCELLED and FAILED each raise
     * their own counter, while SUCCESS raises none.
     */
    private fun IntroLoginAnalyticsSession.finishPendingAttempt(outcome: IntroLoginAttemptOutcome): IntroLoginAnalyticsSession {
        val pending = pendingLoginAttempt ?: return this
        val counted = when (outcome) {
            IntroLoginAttemptOutcome.SUCCESS -> this
            IntroLoginAttemptOutcome.CANCELLED -> copy(cancelledAttempts = cancelledAttempts + 1)
            IntroLoginAttemptOutcome.FAILED -> copy(failedAttempts = failedAttempts + 1)
        }
        // The action takes the session's nextSequence and the attempt's start time, not the finish
        // time. Clearing the pending attempt first means a repeated call adds nothing.
        return counted.copy(pendingLoginAttempt = null).appendAction(
            IntroLoginAction.LoginAttempt(
                pending.provider,
                pending.attemptNumber,
                outcome,
                nextSequence,
                pending.startedElapsedMillis,
            ),
        )
    }

    // Returns null while the configuration of the session is incomplete.
    private fun IntroLoginAnalyticsSession.buildSessionSummaryEvents(nowMillis: Long): List<AnalyticsEvent>? {
        val variant = carouselVariant ?: return null
        val source = remoteConfigSource ?: return null
        val mode = consentMode ?: return null

        // Each event is paired with its sequence so the merge can sort on it. For example, slides
        // at 1 and 3 and a consent change at 2 come out in the order 1, 2, 3. Actions that
        // overflowed appear only as overflow_count in the summary.
        val events = buildList<Pair<Int, AnalyticsEvent>> {
            for (seenSlide in seenSlides) {
                val slideId = when (seenSlide.slide) {
                    IntroLoginCarouselSlide.PLAN -> IntroLoginCarouselSlideSeenSlideId.Plan
                    IntroLoginCarouselSlide.RIDE -> IntroLoginCarouselSlideSeenSlideId.Ride
                    IntroLoginCarouselSlide.DISCOVER -> IntroLoginCarouselSlideSeenSlideId.Discover
                    IntroLoginCarouselSlide.SOCIAL -> IntroLoginCarouselSlideSeenSlideId.Social
                }
                add(
                    seenSlide.sequence to GeneratedAnalyticsEvent(
                        "IntroLoginCarouselSlideSeen",
                        mapOf(
                            "slide_id" to StringValue(slideId.propertyValue),
                            "sequence" to IntValue(seenSlide.sequence),
                            "elapsed_ms" to IntValue(seenSlide.elapsedMillis),
                        ),
                    ),
                )
            }
            for (action in actions) {
                // The when is exhaustive over the action types. A new IntroLoginAction subtype has
                // to be mapped here before this compiles.
                val event = when (action) {
                    is IntroLoginAction.ConsentBlockedAttempt -> {
                        val blockedAction = when (action.action) {
                            IntroLoginBlockedAction.GOOGLE -> IntroLoginConsentBlockedAttemptAction.Google
                            IntroLoginBlockedAction.FACEBOOK -> IntroLoginConsentBlockedAttemptAction.Facebook
                            IntroLoginBlockedAction.EMAIL -> IntroLoginConsentBlockedAttemptAction.Email
                            IntroLoginBlockedAction.APPLE_ID -> IntroLoginConsentBlockedAttemptAction.Appleid
                            IntroLoginBlockedAction.ANONYMOUS -> IntroLoginConsentBlockedAttemptAction.Anonymous
                            IntroLoginBlockedAction.OTHER_METHODS -> IntroLoginConsentBlockedAttemptAction.OtherMethods
                            IntroLoginBlockedAction.UNKNOWN -> IntroLoginConsentBlockedAttemptAction.Unknown
                        }
                        GeneratedAnalyticsEvent(
                            "IntroLoginConsentBlockedAttempt",
                            mapOf(
                                "action" to StringValue(blockedAction.propertyValue),
                                "sequence" to IntValue(action.sequence),
                                "elapsed_ms" to IntValue(action.elapsedMillis),
                            ),
                        )
                    }
                    is IntroLoginAction.ConsentChange -> {
                        val state = if (action.accepted) {
                            IntroLoginConsentChangeState.Accepted
                        } else {
                            IntroLoginConsentChangeState.Unaccepted
                        }
                        GeneratedAnalyticsEvent(
                            "IntroLoginConsentChange",
                            mapOf(
                                "state" to StringValue(state.propertyValue),
                                "sequence" to IntValue(action.sequence),
                                "elapsed_ms" to IntValue(action.elapsedMillis),
                            ),
                        )
                    }
                    is IntroLoginAction.LegalLinkOpen -> {
                        val target = when (action.target) {
                            IntroLoginLegalLink.TERMS -> IntroLoginLegalLinkOpenTarget.Terms
                            IntroLoginLegalLink.PRIVACY -> IntroLoginLegalLinkOpenTarget.Privacy
                        }
                        GeneratedAnalyticsEvent(
                            "IntroLoginLegalLinkOpen",
                            mapOf(
                                "target" to StringValue(target.propertyValue),
                                "sequence" to IntValue(action.sequence),
                                "elapsed_ms" to IntValue(action.elapsedMillis),
                            ),
                        )
                    }
                    is IntroLoginAction.LoginAttempt -> {
                        val provider = when (action.provider) {
                            IntroLoginProvider.GOOGLE -> IntroLoginAttemptProvider.Google
                            IntroLoginProvider.FACEBOOK -> IntroLoginAttemptProvider.Facebook
                            IntroLoginProvider.EMAIL -> IntroLoginAttemptProvider.Email
                            IntroLoginProvider.APPLE_ID -> IntroLoginAttemptProvider.Appleid
                            IntroLoginProvider.ANONYMOUS -> IntroLoginAttemptProvider.Anonymous
                            IntroLoginProvider.UNKNOWN -> IntroLoginAttemptProvider.Unknown
                        }
                        val outcome = when (action.outcome) {
                            IntroLoginAttemptOutcome.SUCCESS -> GeneratedIntroLoginAttemptOutcome.Success
                            IntroLoginAttemptOutcome.CANCELLED -> GeneratedIntroLoginAttemptOutcome.Cancelled
                            IntroLoginAttemptOutcome.FAILED -> GeneratedIntroLoginAttemptOutcome.Failed
                        }
                        GeneratedAnalyticsEvent(
                            "IntroLoginAttempt",
                            mapOf(
                                "provider" to StringValue(provider.propertyValue),
                                "attempt_number" to IntValue(action.attemptNumber),
                                "outcome" to StringValue(outcome.propertyValue),
                                "sequence" to IntValue(action.sequence),
                                "elapsed_ms" to IntValue(action.elapsedMillis),
                            ),
                        )
                    }
                }
                add(action.sequence to event)
            }
        }.sortedBy { it.first }.map { it.second }

        val summaryVariant = when (variant) {
            IntroLoginCarouselVariant.NONE -> IntroLoginSessionSummaryCarouselVariant.None
            IntroLoginCarouselVariant.STANDARD -> IntroLoginSessionSummaryCarouselVariant.IntroCarouselV1
            IntroLoginCarouselVariant.SOCIAL_FIRST -> IntroLoginSessionSummaryCarouselVariant.IntroCarouselV2SocialFirst
            IntroLoginCarouselVariant.SOCIAL_LAST -> IntroLoginSessionSummaryCarouselVariant.IntroCarouselV2SocialLast
        }
        val summarySource = when (source) {
            IntroLoginRemoteConfigSource.REMOTE_CONFIG -> IntroLoginSessionSummaryRemoteConfigSource.RemoteConfig
            IntroLoginRemoteConfigSource.DEFAULTS -> IntroLoginSessionSummaryRemoteConfigSource.Defaults
        }
        val summaryConsentMode = when (mode) {
            IntroLoginConsentMode.CHECKBOX -> IntroLoginSessionSummaryConsentMode.Checkbox
            IntroLoginConsentMode.IMPLICIT -> IntroLoginSessionSummaryConsentMode.Implicit
        }
        // slidesTotal comes from the variant. all_slides_seen needs a non-zero total: with 4
        // slides and 4 seen it is true, and with 0 slides it is always false.
        val slidesTotal = variant.slideCount.toInt()
        val summary = GeneratedAnalyticsEvent(
            "IntroLoginSessionSummary",
            mapOf(
                "carousel_variant" to StringValue(summaryVariant.propertyValue),
                "remote_config_source" to StringValue(summarySource.propertyValue),
                "remote_config_duration_ms" to IntValue(remoteConfigDurationMillis),
                "consent_mode" to StringValue(summaryConsentMode.propertyValue),
                "slides_seen_count" to IntValue(seenSlides.size),
                "slides_total" to IntValue(slidesTotal),
                "all_slides_seen" to BooleanValue(slidesTotal > 0 && seenSlides.size == slidesTotal),
                "blocked_attempts" to IntValue(blockedAttempts),
                "consent_changes" to IntValue(consentChanges),
                "terms_opens" to IntValue(termsOpens),
                "privacy_opens" to IntValue(privacyOpens),
                "login_attempts" to IntValue(loginAttempts),
                "cancelled_attempts" to IntValue(cancelledAttempts),
                "failed_attempts" to IntValue(failedAttempts),
                "overflow_count" to IntValue(overflowCount),
                "elapsed_ms" to IntValue(elapsed(this, nowMillis)),
            ),
        )
        return events + summary
    }

    /**
     * Milliseconds since the session was created, clamped to fit an Int. For example, created at
     * 1000 and now 4500 gives 3500, and a clock earlier than the creation time gives 0.
     */
    private fun elapsed(
        session: IntroLoginAnalyticsSession,
        nowMillis: Long,
    ): Int =
        (nowMillis - session.createdAtEpochMillis).coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
}
