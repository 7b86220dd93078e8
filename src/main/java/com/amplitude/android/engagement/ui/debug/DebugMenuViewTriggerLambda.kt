/*
 * Two debug actions that take a nudge, close the menu through onDismiss and then ask the JS
 * context to run it. Each builds a TriggerEventPayload, logs it, and serializes the nudge and the
 * payload with the shared json instance. Only when both encodings succeed does it put the two JSON
 * strings into a globalThis.nudgeActions call, evaluated through
 * engagement.contextManager.evaluateAsync with no callback. The first action handles
 * event-configured nudges, and the second handles simple configs of type NONE and logs the reason
 * when its checks fail.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.SendDirectedTriggerLambda
import com.amplitude.android.engagement.SendDirectedTriggerLambda_1
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimpleNudgeTriggerType
import com.amplitude.android.engagement.types.Trigger
import com.amplitude.android.engagement.types.TriggerConfig
import com.amplitude.android.engagement.types.TriggerData
import com.amplitude.android.engagement.types.TriggerEventOverrides
import com.amplitude.android.engagement.types.TriggerEventPayload
import com.amplitude.android.engagement.types.TriggerSource
import com.amplitude.android.engagement.types.TriggerSourceProperties
import com.amplitude.android.engagement.types.TriggerSourceType
import com.amplitude.android.engagement.types.TriggerType
import com.amplitude.android.engagement.utils.json
import kotlin.jvm.internal.Lambda

/**
 * Dismisses the menu and sends a nudge with an event trigger config to the JS context
 * as a directed trigger for its analytics event.
 */
internal class DebugMenuViewTriggerLambda : Lambda<Any?>, Function1<Any?, Any?> {
    private val engagement: AmplitudeEngagementImpl

    private val onDismiss: () -> Unit

    constructor(
        engagement: AmplitudeEngagementImpl,
        onDismiss: () -> Unit,
    ) : super(1) {
        this.engagement = engagement
        this.onDismiss = onDismiss
    }

    override fun invoke(p1: Any?): Any? {
        // If the nudge is null, or its triggerConfig is not TriggerConfig.Event, the call returns
        // Unit without dismissing, logging or sending anything.
        val nudge = p1 as Nudge?
        val triggerConfig = nudge?.triggerConfig
        if ((nudge != null)) {
            if (triggerConfig is TriggerConfig.Event) {
                // The event name comes from the nudge's own trigger config, so the payload names
                // the same event its config holds.
                val eventName = triggerConfig.config.data.event
                // Source properties and overrides are default-constructed, and no variantId is set
                // here, unlike the NONE path.
                val payload =
                        TriggerEventPayload(
                                trigger =
                                        Trigger(
                                                type = TriggerType.ANALYTICS_EVENT,
                                                data = TriggerData(event = eventName)
                                        ),
                                source =
                                        TriggerSource(
                                                type = TriggerSourceType.TRIGGER,
                                                properties = TriggerSourceProperties(),
                                        ),
                                overrides = TriggerEventOverrides()
                        )

                // onDismiss runs before serialization, so the menu closes even if a later encoding
                // fails and nothing is sent.
                onDismiss()

                val logger = AmplitudeEngagementImpl.logger
                // SendDirectedTriggerLambda is built from the nudge and the payload and handed to
                // logger.debug.
                logger.debug(SendDirectedTriggerLambda(nudge, payload))

                val nudgeJsonStr =
                        try {
                            json.encodeToString(Nudge.serializer(), nudge)
                        } catch (e: Exception) {
                            logger.warn("Failed to serialize to JSON string: ${e.message}")
                            null
                        }
                if (nudgeJsonStr != null) {
                    val payloadJsonStr =
                            try {
                                json.encodeToString(TriggerEventPayload.serializer(), payload)
                            } catch (e: Exception) {
                                logger.warn("Failed to serialize to JSON string: ${e.message}")
                                null
                            }
                    if (payloadJsonStr != null) {
                        // The JSON strings go into the script unchanged as the two call arguments;
                        // the evaluation runs asynchronously, and with a null callback no result
                        // is observed.
                        engagement.contextManager.evaluateAsync(
                                script =
                                        "globalThis.nudgeActions.sendDirectedTrigger($nudgeJsonStr, $payloadJsonStr)",
                                callback = null
                        )
                    }
                }
            }
        }; return Unit
    }
}

/**
 * Dismisses the menu and force-triggers a nudge whose simple trigger type is NONE
 * in the JS context.
 */
internal class DebugMenuViewTriggerLambda_1 : Lambda<Any?>, Function1<Any?, Any?> {
    private val engagement: AmplitudeEngagementImpl

    private val onDismiss: () -> Unit

    constructor(
        engagement: AmplitudeEngagementImpl,
        onDismiss: () -> Unit,
    ) : super(1) {
        this.engagement = engagement
        this.onDismiss = onDismiss
    }

    override fun invoke(p1: Any?): Any? {
        // Logging comes before the checks, so every call leaves a debug line, with a null title
        // when the nudge is null.
        val nudge = p1 as Nudge?
        val logger = AmplitudeEngagementImpl.logger
        logger.debug("triggerNone called with nudge: ${nudge?.title}")
        val triggerConfig = nudge?.triggerConfig
        // All three conditions must hold: the nudge is non-null, the config is Simple, and its
        // type is NONE. An Event config or any other simple type goes to the else branch.
        if (nudge != null && triggerConfig is TriggerConfig.Simple && triggerConfig.config.type == SimpleNudgeTriggerType.NONE) {
            // This payload carries the nudge's variantId, a DIRECT trigger with no data and a
            // DEBUG source with null properties.
            val payload =
                    TriggerEventPayload(
                            variantId = nudge.variantId,
                            trigger = Trigger(type = TriggerType.DIRECT, data = null),
                            source = TriggerSource(type = TriggerSourceType.DEBUG, properties = null)
                    )
            logger.debug(*arrayOf<Any?>("triggerNone calling forceTriggerSingleNudge with payload: $payload"))

            // As in the event path, the menu is dismissed before serialization, so a failed
            // encoding still closes it.
            onDismiss()

            logger.debug(SendDirectedTriggerLambda_1(nudge, payload))

            val nudgeJsonStr =
                    try {
                        json.encodeToString(Nudge.serializer(), nudge)
                    } catch (e: Exception) {
                        logger.warn("Failed to serialize to JSON string: ${e.message}")
                        null
                    }
            if (nudgeJsonStr != null) {
                val payloadJsonStr =
                        try {
                            json.encodeToString(TriggerEventPayload.serializer(), payload)
                        } catch (e: Exception) {
                            logger.warn("Failed to serialize to JSON string: ${e.message}")
                            null
                        }
                if (payloadJsonStr != null) {
                    engagement.contextManager.evaluateAsync(
                            script =
                                    "globalThis.nudgeActions.forceTriggerSingleNudge($nudgeJsonStr, $payloadJsonStr)",
                            callback = null
                    )
                }
            }
        } else {
            // The type is read through a safe cast, so the message prints null for configs that
            // are not Simple instead of throwing.
            logger.debug(
                    "triggerNone validation failed - nudge: $nudge, triggerConfig: $triggerConfig, type: ${(triggerConfig as? TriggerConfig.Simple)?.config?.type}"
            )
        }
        return Unit
    }
}
