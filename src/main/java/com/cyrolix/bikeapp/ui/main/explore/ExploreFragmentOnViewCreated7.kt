/*
 * Runs four unrelated suspending tasks through one coroutine class: classId picks the body, and
 * target, intValue and argument carry its inputs. Each body is a resumable state machine.
 * invokeSuspend checks label, sets the next label, then starts a suspending call and returns
 * COROUTINE_SUSPENDED if that call suspends. On resume the same method is called with the call's
 * result and continues from label. create() copies the inputs into a new instance for a fresh
 * completion, and invoke() runs that copy from its start. Because label and intValue are mutable
 * per-instance state, one instance must not be run twice at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.main.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.fragment.app.Fragment
import androidx.paging.SimpleChannelFlowKtSimpleChannelFlow1
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PaywallRepositorySetPaywallShown2
import com.cyrolix.bikeapp.databinding.PublicTrackUpvotesBinding
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.post.FeedPostDetailFragmentLambda7
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackDetailFragment
import com.cyrolix.bikeapp.ui.main.feed.track.FeedTrackDetailFragmentLambda7
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Shared coroutine body selected by [classId]: 0 offers a paywall, 1 starts a delayed
 * animation, 2 and 3 toggle an upvote on a feed post or a feed track.
 */
class ExploreFragmentOnViewCreated7 private constructor(
    @JvmField val classId: Byte,
    @JvmField val target: Any,
    @JvmField var intValue: Int,
    @JvmField val argument: Any,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Resume point within the selected body: 0 means not started, and each body sets it before
     * every suspending call so that a resume lands after that call. A value a body does not expect
     * throws IllegalStateException.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Builds the classId 1 instance: delaySeconds goes into intValue, the animatable into target
     * and the spec into argument.
     */
    constructor(
        delaySeconds: Int,
        animatable: Animatable<Float, AnimationVector1D>,
        spec: InfiniteRepeatableSpec<Float>,
        continuation: Continuation<Any?>?
    ) : this(1, animatable, delaySeconds, spec, continuation)

    /**
     * Builds the upvote instance for classId 2 (target is a FeedPostDetailFragment) or 3 (a
     * FeedTrackDetailFragment). intValue is passed on to setViewsByLike.
     */
    constructor(
        fragment: Fragment,
        intValue: Int,
        item: FeedItem,
        continuation: Continuation<Any?>?,
        classId: Byte
    ) : this(classId, fragment, intValue, item, continuation)

    /**
     * Builds the classId 0 instance. intValue starts at 0 and later holds the 0/1 showPaywall flag
     * across a suspension.
     */
    constructor(
        owner: ExploreFragment,
        loginReminderShown: Ref.BooleanRef,
        continuation: Continuation<Any?>?
    ) : this(0, owner, 0, loginReminderShown, continuation)

    /**
     * Copies this instance's inputs into a new one bound to completion, casting target and
     * argument back to the types each classId was built with. Any classId other than 0, 1 or 2 is
     * treated as 3, and the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (classId.toInt()) {
            0 -> ExploreFragmentOnViewCreated7(target as ExploreFragment, argument as Ref.BooleanRef, continuation)
            1 -> ExploreFragmentOnViewCreated7(
                intValue,
                target as Animatable<Float, AnimationVector1D>,
                argument as InfiniteRepeatableSpec<Float>,
                continuation
            )
            2 -> ExploreFragmentOnViewCreated7(target as FeedPostDetailFragment, intValue, argument as FeedItem, continuation, 2)
            else -> ExploreFragmentOnViewCreated7(target as FeedTrackDetailFragment, intValue, argument as FeedItem, continuation, 3)
        }
    }

    /**
     * Runs a fresh copy rather than this instance, so this instance's label and intValue stay
     * untouched. The copy starts at label 0 with a successful Unit result.
     */
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(coroutineScope, continuation) as ExploreFragmentOnViewCreated7).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches first on classId, then on label. A failure delivered in result is rethrown by
     * getOrThrow at whichever state resumes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId.toInt()) {
            0 -> {
                val owner = target as ExploreFragment
                val showPaywall: Int
                val trigger: Any?
                when (label.toInt()) {
                    0, 1 -> {
                        val features: Any?
                        if (label.toInt() == 0) {
                            result.getOrThrow()
                            // On the first run, reads the first value of the unlocked-features
                            // flow. Label is set to 1 beforehand, so a resume takes the else
                            // branch with that value.
                            val unlockedFeatures = owner.plusRepository.unlockedFeatures
                            label = 1
                            features = suspend { unlockedFeatures.first() }.startCoroutineUninterceptedOrReturn(this)
                            if (features === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            features = result.getOrThrow()
                        }
                        val hasNoPaywallPopup = (features as UnlockedFeatures).hasNoPaywallPopup
                        showPaywall = if (hasNoPaywallPopup) 0 else 1
                        // Stops here when the user has no paywall popup or when the shared
                        // BooleanRef passed in by the caller is already true. For example, element
                        // == true means no paywall is offered on this run.
                        if (hasNoPaywallPopup || (argument as Ref.BooleanRef).element) {
                            return Unit
                        }
                        val paywallRepository = owner.paywallRepository
                        // showPaywall is copied into intValue because a local does not survive the
                        // suspension resumed at label 2.
                        intValue = showPaywall
                        label = 2
                        val accountWork = paywallRepository.accountWork
                        // setPaywallShown runs inside accountWork.withAccount. The value that call
                        // returns is used below as a nullable PaywallRepository.Trigger.
                        val setPaywallShown = PaywallRepositorySetPaywallShown2(paywallRepository, null, 1)
                        trigger = suspend {
                            accountWork.withAccount(SimpleChannelFlowKtSimpleChannelFlow1(setPaywallShown, null, 4))
                        }.startCoroutineUninterceptedOrReturn(this)
                        if (trigger === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after withAccount: showPaywall is restored from intValue and the
                    // trigger is taken from result.
                    2 -> {
                        showPaywall = intValue
                        trigger = result.getOrThrow()
                    }
                    // Resumed after openAutoRevenueCatPaywall, so nothing remains to do.
                    3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null trigger maps to -1 and ends the coroutine. Otherwise the trigger's
                // ordinal is looked up in the mapping table, and a result other than 1 or 2 throws
                // NoWhenBranchMatchedException.
                val mapping = if (trigger == null) -1
                else ExploreFragmentOnViewCreated7WhenMappings.EnumSwitchMapping0[(trigger as PaywallRepository.Trigger).ordinal]
                when (mapping) {
                    -1 -> return Unit
                    1 -> {
                        // Opens the paywall with the ride-recorded placement. If the call finishes
                        // without suspending, the coroutine ends at once; otherwise label 3
                        // handles the resume.
                        val placement = PaywallPlacement.PushMapRideRecorded
                        intValue = showPaywall
                        label = 3
                        if (suspend { owner.openAutoRevenueCatPaywall(placement) }
                                .startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED
                        ) {
                            return Unit
                        }
                    }
                    2 -> {
                        // Same as the branch above, but with the route-planned placement and label
                        // 4.
                        val placement = PaywallPlacement.PushMapRoutePlanned
                        intValue = showPaywall
                        label = 4
                        if (suspend { owner.openAutoRevenueCatPaywall(placement) }
                                .startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED
                        ) {
                            return Unit
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Reached only when the paywall call suspended.
                return COROUTINE_SUSPENDED
            }
            1 -> {
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        // Converts seconds to milliseconds as a Long; for example, intValue 3
                        // gives delay(3000). The Long factor keeps large values from overflowing
                        // Int.
                        val millis = intValue * 1000L
                        label = 1
                        if (suspend { delay(millis) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val animatable = target as Animatable<Float, AnimationVector1D>
                val spec = argument as InfiniteRepeatableSpec<Float>
                // Label is set to 2 before animating, so a resume after animateTo only checks the
                // result and returns.
                label = 2
                if (suspend { animatable.animateTo(1.0f, spec) }.startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            2 -> {
                // Unpacks the inputs of the post upvote task.
                val item = argument as FeedItem
                val fragment = target as FeedPostDetailFragment
                // true while upvoting, false while reverting an upvote
                val liked: Boolean
                val succeeded: Any?
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        // The button's checked state is read before any request: unchecked means
                        // upvote, checked means revert. The views are updated before the
                        // suspending call. Label 2 marks an upvote and 1 a revert, so liked can be
                        // rebuilt on resume.
                        val checked = (fragment.binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.checked
                        if (!checked) {
                            fragment.setViewsByLike(intValue, item.lastUpvoters, true)
                            label = 2
                            liked = true
                            succeeded = suspend { fragment.upvote() }.startCoroutineUninterceptedOrReturn(this)
                        } else {
                            fragment.setViewsByLike(intValue, item.lastUpvoters, false)
                            label = 1
                            liked = false
                            succeeded = suspend { fragment.revertUpvote() }.startCoroutineUninterceptedOrReturn(this)
                        }
                        if (succeeded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after revertUpvote. liked is restored from the label because locals
                    // are lost across the suspension.
                    1 -> {
                        liked = false
                        succeeded = result.getOrThrow()
                    }
                    2 -> {
                        liked = true
                        succeeded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // upvote() and revertUpvote() must yield a Boolean. On success, item.reactions is
                // brought in line: a Like for the current uid is added, or the entries matched by
                // FeedPostDetailFragmentLambda7 are removed. The button is then enabled again. On
                // failure, showReactions receives the item with its reactions unchanged.
                if (succeeded as Boolean) {
                    if (liked) {
                        val uid = (fragment.authProvider as FirebaseAuthProvider).uid
                        item.reactions.add(Reaction.Like(ReadableUser(uid ?: "", "", false, 0)))
                    } else {
                        item.reactions.removeAll(FeedPostDetailFragmentLambda7(fragment, 1))
                    }
                    (fragment.binding.electricSwitch as PublicTrackUpvotesBinding).upvoteButton.isEnabled = true
                } else {
                    fragment.showReactions(item)
                }
                return Unit
            }
            else -> {
                // Same flow as classId 2, but for a FeedTrackDetailFragment. The upvote button is
                // read through binding.viewMaxSpeed and reactions are removed with
                // FeedTrackDetailFragmentLambda7.
                val item = argument as FeedItem
                val fragment = target as FeedTrackDetailFragment
                // true while upvoting, false while reverting an upvote
                val liked: Boolean
                val succeeded: Any?
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val checked = (fragment.binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteButton.checked
                        if (!checked) {
                            fragment.setViewsByLike(intValue, item.lastUpvoters, true)
                            label = 2
                            liked = true
                            succeeded = suspend { fragment.upvote() }.startCoroutineUninterceptedOrReturn(this)
                        } else {
                            fragment.setViewsByLike(intValue, item.lastUpvoters, false)
                            label = 1
                            liked = false
                            succeeded = suspend { fragment.revertUpvote() }.startCoroutineUninterceptedOrReturn(this)
                        }
                        if (succeeded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        liked = false
                        succeeded = result.getOrThrow()
                    }
                    2 -> {
                        liked = true
                        succeeded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Same success and failure handling as the post branch.
                if (succeeded as Boolean) {
                    if (liked) {
                        val uid = (fragment.authProvider as FirebaseAuthProvider).uid
                        item.reactions.add(Reaction.Like(ReadableUser(uid ?: "", "", false, 0)))
                    } else {
                        item.reactions.removeAll(FeedTrackDetailFragmentLambda7(fragment, 1))
                    }
                    (fragment.binding.viewMaxSpeed as PublicTrackUpvotesBinding).upvoteButton.isEnabled = true
                } else {
                    fragment.showReactions(item)
                }
                return Unit
            }
        }
    }
}
