/*
 * Provides one ColumnScope content function that serves two composable bodies, chosen by the
 * constructor that built it. One body draws an ExpandableCardHeader and, while expanded, the
 * expanded content; the other draws a section title above a centered routing-profile button. Both
 * constructors keep their arguments in four untyped slots plus expanded, and invoke casts the
 * slots back by classId. Each body first settles whether the column scope changed, then either
 * composes or skips to its group end.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.RoutingProfileButton
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileIcon
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import tech.bralafen.navigation.routing.RoutingFactorProfile

public class CoreComponentsLambda16 : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * 0 selects the card-header body and any other value selects the routing-profile body; it must
     * agree with the slot order its constructor wrote.
     */
    public val classId: Int
    public val expanded: Boolean
    /**
     * Typed Any so both layouts can share the same fields; reading a slot under the other classId
     * fails its cast.
     */
    public val slot1: Any
    public val slot2: Any
    public val slot3: Any
    public val slot4: Any

    public constructor(
        titleModifier: Modifier,
        buttonModifier: Modifier,
        profile: RoutingFactorProfile,
        expanded: Boolean,
        onClick: () -> Unit,
    ) {
        // classId 1 packs title modifier, button modifier, profile and onClick into
        // slot1–slot4; the casts in the else branch depend on this order.
        classId = 1
        slot1 = titleModifier
        slot2 = buttonModifier
        slot3 = profile
        this.expanded = expanded
        slot4 = onClick
    }

    public constructor(
        expanded: Boolean,
        onClick: () -> Unit,
        textWithIcon: ComposableLambdaImpl,
        status: ComposableLambdaImpl,
        expandedContent: ComposableLambdaImpl,
    ) {
        classId = 0
        this.expanded = expanded
        slot1 = onClick
        slot2 = textWithIcon
        slot3 = status
        slot4 = expandedContent
    }

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            0 -> {
                val onClick = slot1 as () -> Unit
                val textWithIcon = slot2 as ComposableLambdaImpl
                val status = slot3 as ComposableLambdaImpl
                val expandedContent = slot4 as ComposableLambdaImpl
                var flags = changed
                // Bits 1–2 describe the scope; when both are zero its state is unknown, so it is
                // compared through composer.changed and marked 0b0100 if different or 0b0010 if
                // equal.
                if ((flags and 0b0110) == 0) {
                    flags = flags or if (composer.changed(scope)) 0b0100 else 0b0010
                }
                // Example: changed 0b10000 with an equal scope gives flags 0b10010, so the first
                // argument is false and bit 0 is clear; flags with bit 0 set, bit 1 clear or bit 4
                // clear make the first argument true.
                if (composer.shouldExecute(
                        (flags and 0b00010011) != 0b00010010,
                        flags and 0b0001,
                    )
                ) {
                    ExpandableCardHeader(
                        expanded = expanded,
                        onClick = onClick,
                        textWithIcon = textWithIcon,
                        status = status,
                        composer = composer,
                        changed = 0,
                        defaultMask = 0b00010000,
                    )
                    // Each branch opens its own replace group with a distinct key, the empty one
                    // included, so the composer keeps the expanded and collapsed layouts apart
                    // when expanded flips.
                    if (expanded) {
                        composer.startReplaceGroup(726046058)
                        // Only scope bits 1–3 are passed on to the content; the force bit and the
                        // higher bits of this call are dropped.
                        expandedContent.invoke(scope, composer, flags and 0b1110)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(726077771)
                        composer.endReplaceGroup()
                    }
                } else {
                    // When composition is skipped, the group's previously composed content is kept
                    // as it was.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val titleModifier = slot1 as Modifier
                val buttonModifier = slot2 as Modifier
                val profile = slot3 as RoutingFactorProfile
                val onClick = slot4 as () -> Unit
                var flags = changed
                if ((flags and 0b0110) == 0) {
                    flags = flags or if (composer.changed(scope)) 0b0100 else 0b0010
                }
                if (composer.shouldExecute(
                        (flags and 0b00010011) != 0b00010010,
                        flags and 0b0001,
                    )
                ) {
                    SectionTitle(
                        stringResource(R.string.activity_type_label),
                        titleModifier,
                        composer = composer,
                        changed = 0,
                        defaultMask = 0b00000100,
                    )
                    // with(scope) is needed because this align overload, taking
                    // Alignment.Horizontal, belongs to ColumnScope; the inner
                    // align(Alignment.Center) comes from the Box's own scope.
                    Box(modifier = with(scope) { buttonModifier.align(Alignment.CenterHorizontally) }) {
                        RoutingProfileButton(
                            routingProfileIcon(profile),
                            stringResource(routingProfileTitle(profile)),
                            expanded,
                            onClick,
                            Modifier.widthIn(min = 280.dp).align(Alignment.Center),
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
