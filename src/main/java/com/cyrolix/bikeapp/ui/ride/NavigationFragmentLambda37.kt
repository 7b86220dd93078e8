/*
 * Acts as a no-argument factory whose result depends only on classId, its only field. Ids 1 to 7
 * return kotlinx.serialization serializers for the intro-login analytics types, id 12 returns a
 * hash-set serializer of PropertyHolder, and ids 8, 13 and 19 return new Compose boolean states
 * that start at false. Id 14 logs an analytics event. The result is typed Any, so each caller must
 * cast it to the type its id yields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.mutableStateOf
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselSlide
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselVariant
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginConsentMode
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginLegalLink
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginPendingAttempt
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginProvider
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginRemoteConfigSource
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginSeenSlide
import com.cyrolix.bikeapp.ui.map.feature.PropertyCollection
import com.cyrolix.bikeapp.ui.map.feature.PropertyHolder
import kotlin.jvm.functions.Function0
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.HashSetSerializer

// classId selects which of the merged lambda bodies runs.
class NavigationFragmentLambda37(
    private val classId: Byte,
) : Function0<Any> {
    override operator fun invoke(): Any =
        when (classId.toInt()) {
            // Returns the boxed Int 2 instead of a serializer or state, so a caller using id 0
            // must cast the result to Int.
            0 -> 2
            // The descriptor takes the enum's fully qualified name and lists the constants from
            // values() in declaration order.
            1 ->
                EnumSerializer(
                    "com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselVariant",
                    IntroLoginCarouselVariant.values()
                )
            2 ->
                EnumSerializer(
                    "com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginConsentMode",
                    IntroLoginConsentMode.values()
                )
            3 ->
                EnumSerializer(
                    "com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginLegalLink",
                    IntroLoginLegalLink.values()
                )
            // Returns the serializer from IntroLoginProvider's companion, not the EnumSerializer
            // that id 5 builds directly.
            4 -> {
                IntroLoginPendingAttempt.Companion
                IntroLoginProvider.Companion.serializer()
            }
            5 ->
                EnumSerializer(
                    "com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginProvider",
                    IntroLoginProvider.values()
                )
            6 ->
                EnumSerializer(
                    "com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginRemoteConfigSource",
                    IntroLoginRemoteConfigSource.values()
                )
            7 -> {
                IntroLoginSeenSlide.Companion
                IntroLoginCarouselSlide.Companion.serializer()
            }
            // Each call makes a new state object, so the value lasts only as long as the caller
            // keeps that object.
            8 -> mutableStateOf(false)
            // Ids 9 to 11, ids 15 to 18 and any id outside 0 to 19 do nothing and return Unit.
            9, 10, 11 -> Unit
            12 -> {
                PropertyCollection.Companion
                HashSetSerializer(PropertyHolder.serializer(), 1.toByte())
            }
            13 -> mutableStateOf(false)
            14 -> {
                // Logs one DiscoveryTapTargetShow event with target route_detail on every invoke,
                // so repeated calls log repeated events.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("DiscoveryTapTargetShow", mapOf("target" to "route_detail"))
                )
                Unit
            }
            15, 16, 17, 18 -> Unit
            19 -> mutableStateOf(false)
            else -> Unit
        }
}
