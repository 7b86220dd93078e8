/*
 * Holds reusable composable lambda instances for in-ride sheet content. The row slots add a small
 * spacer and a beta tag, and one row slot is empty. The column slots lay out the ride control
 * buttons in each of their states. Each field is built once with a fixed key, so every caller
 * shares one instance instead of getting a new lambda on each composition. A further instance
 * built in init puts the column slots into cards and adds the swipe-up hint.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil3.size.FinishRideButton
import coil3.size.GroupRideButtons
import coil3.size.InRideSwipeUpHint
import coil3.size.NavigationActionButton
import coil3.size.PauseResumeButton

import com.cyrolix.bikeapp.core.SurfaceCard_FU0evQE
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.BetaTag

import tech.bralafen.tracking.RecordingState

object `ComposableSingletons$InRideSheetComponentsKt` {

    /**
     * The first argument is the group key that identifies this lambda in the composition, and
     * false is passed as the tracked flag.
     */
    @JvmField
    val `_lambda$_1576244002`: ComposableLambda = composableLambdaInstance(
        -1576244002,
        false,
        /* block = */ { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                // The body is skipped only when the masked bits equal 0x10 and the composer allows
                // skipping. For example, changed 0x10 masks to 0x10 and may skip, while changed
                // 0x11 masks to 0x11 and always runs the body.
                composer.skipToGroupEnd()
            } else {
                // The 4 dp spacer keeps the tag apart from whatever the row places before this
                // slot.
                Spacer(composer, Modifier.width(4.dp))
                BetaTag(composer, 0)
            }
        }
    )

    /**
     * This slot has the same content as the field above but a different key, so each one keeps its
     * own group identity.
     */
    @JvmField
    val `lambda$983668885`: ComposableLambda = composableLambdaInstance(
        983668885,
        false,
        /* block = */ { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Spacer(composer, Modifier.width(4.dp))
                BetaTag(composer, 0)
            }
        }
    )

    @JvmField
    val `lambda$1018492822`: ComposableLambda = composableLambdaInstance(
        1018492822,
        false,
        /* block = */ { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Spacer(composer, Modifier.width(4.dp))
                BetaTag(composer, 0)
            }
        }
    )

    /**
     * This slot emits nothing in either branch; its only work is skipping to the group end when
     * that is allowed, so callers get an empty row slot.
     */
    @JvmField
    val `_lambda$_1162827612`: ComposableLambda = composableLambdaInstance(
        -1162827612,
        false,
        /* block = */ { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    )

    @JvmField
    val `_lambda$_2134589776`: ComposableLambda = composableLambdaInstance(
        -2134589776,
        false,
        /* block = */ { scope: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Both recording states are drawn one after another, RUNNING then PAUSED, so the
                // control appears in each state at once.
                PauseResumeButton(
                    RecordingState.RUNNING,
                    rememberNoOp(composer),
                    rememberNoOp(composer),
                    null,
                    composer,
                    438,
                    8
                )
                PauseResumeButton(
                    RecordingState.PAUSED,
                    rememberNoOp(composer),
                    rememberNoOp(composer),
                    null,
                    composer,
                    438,
                    8
                )
                FinishRideButton(
                    rememberNoOp(composer),
                    null,
                    composer,
                    6,
                    2
                )
                // The navigation button is drawn with false and then true as its first argument,
                // which covers both values of that flag.
                NavigationActionButton(
                    false,
                    rememberNoOp(composer),
                    rememberNoOp(composer),
                    null,
                    composer,
                    438,
                    8
                )
                NavigationActionButton(
                    true,
                    rememberNoOp(composer),
                    rememberNoOp(composer),
                    null,
                    composer,
                    438,
                    8
                )
            }
        }
    )

    @JvmField
    val `lambda$1925399769`: ComposableLambda = composableLambdaInstance(
        1925399769,
        false,
        /* block = */ { scope: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                GroupRideButtons(
                    null,
                    rememberNoOp(composer),
                    rememberNoOp(composer),
                    rememberNoOp(composer),
                    composer,
                    3504,
                    1
                )
            }
        }
    )

    init {
        // Sheet content instance; created but not kept in a field.
        composableLambdaInstance(
            -1483242035,
            false,
            /* block = */ { scope: ColumnScope, composer: Composer, changed: Int ->
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both cards fill the full width and take one of the column fields above as
                    // their content, so the button layouts are stacked in this column inside card
                    // surfaces.
                    SurfaceCard_FU0evQE(
                        Modifier
                            .fillMaxWidth(1f),
                        null,
                        0L,
                        null,
                        null,
                        `_lambda$_2134589776`,
                        composer,
                        196614,
                        30
                    )
                    SurfaceCard_FU0evQE(
                        Modifier
                            .fillMaxWidth(1f),
                        null,
                        0L,
                        null,
                        null,
                        `lambda$1925399769`,
                        composer,
                        196614,
                        30
                    )
                    InRideSwipeUpHint(
                        48,
                        composer,
                        null,
                        rememberNoOp(composer)
                    )
                }
            }
        )
    }

    /** Remembers a no-op callback inside its own replace group. */
    private fun rememberNoOp(composer: Composer): () -> Unit {
        // Every call uses this fixed key, but each call sits at its own place in the composition,
        // so each callback gets a separate remembered slot.
        composer.startReplaceGroup(1849434622)
        var callback = composer.rememberedValue()
        // Composer.Empty means nothing has been stored yet, as on the first composition. The new
        // lambda is saved then, so later recompositions return the same instance and callers see a
        // stable reference.
        if (callback === Composer.Empty) {
            callback = {}
            composer.updateRememberedValue(callback)
        }
        composer.endReplaceGroup()
        // The cast is unchecked because rememberedValue is untyped. It holds because this group
        // only ever stores the () -> Unit set above.
        @Suppress("UNCHECKED_CAST")
        return callback as () -> Unit
    }
}
