/*
 * Wraps a zero-argument callback as a two-argument composable body, with a byte id fixed at
 * construction choosing which UI piece invoke emits: text buttons, back or close toolbars, a Box
 * or a Row built by hand as a layout node, a surface column, or a spacer above a button. p1 must
 * always be the GapComposer, and every id except 0 and 11 also casts p2 to the Int of changed
 * flags and skips the group when nothing needs to run. The callback is handed to the emitted
 * component, mostly as its first argument, and invoke returns Unit in every case.
 */
package com.melvaro

import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material3.CardKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.room.TransactorKt
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt
import com.cyrolix.bikeapp.ui.ride.FirstRidePromptSheetKt
import com.cyrolix.bikeapp.ui.ride.choice.ingress.IntermodalComponentsKt
import com.cyrolix.bikeapp.ui.user.loginreminder.LoginReminderScreenKt
import org.slf4j.helpers.Util

class EscapeHandlerAndroidLambda1(private val function: () -> Any?, private val classId: Byte) : (Any?, Any?) -> Any? {

    /**
     * Defaults the id to 12, the surface-column case.
     */
    constructor(function: () -> Any?) : this(function, 12.toByte())

    /**
     * The middle Int is accepted and dropped; only function and classId are stored.
     */
    constructor(function: () -> Any?, ignored: Int, classId: Byte) : this(function, classId)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These values are looked up on every call, although only cases 8 and 10 use the node
        // setters, the constructor and the rectangle shape.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val rectangleShape = ColorKt.RectangleShape
        val companion = Modifier.Companion
        when (classId.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                // Runs no skip check, and p2 is never read: the flags passed on come from
                // updateChangedFlags(1), not from the caller.
                TransactorKt.EscapeHandler(function, composer, Updater.updateChangedFlags(1))
            }

            1 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    // (dirty and 3) != 2 is false only when the low two bits are exactly 2. Dirty
                    // 2 therefore skips, while 0, 1 or 3 run the body. When shouldExecute returns
                    // false, skipToGroupEnd keeps what the group emitted last time. Every later
                    // case that reads p2 uses this same test.
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // function is the first argument, and the PlannerChatSheetKt lambda
                        // supplies the button's content.
                        CardKt.TextButton(
                            function, null, false, null, null, null,
                            PlannerChatSheetKt.`_lambda$_52026639`,
                            composer, 805306368, 510
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            2 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // A back toolbar titled from planner_settings_evaluation_title, with
                        // function as its second argument.
                        HtmlTextKt.BackToolbar(
                            Util.stringResource(R.string.planner_settings_evaluation_title, composer),
                            function, false, composer, 0
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            3 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // The same as case 2 but titled from planner_settings.
                        HtmlTextKt.BackToolbar(
                            Util.stringResource(R.string.planner_settings, composer),
                            function, false, composer, 0
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            4 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // A close toolbar titled from offline_map_manage_title; function is again
                        // the second argument.
                        HtmlTextKt.CloseToolbar(
                            Util.stringResource(R.string.offline_map_manage_title, composer),
                            function, false, composer, 0, 4
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            5 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // The same as case 4 but titled from offline_map_selector_title.
                        HtmlTextKt.CloseToolbar(
                            Util.stringResource(R.string.offline_map_selector_title, composer),
                            function, false, composer, 0, 4
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            6 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // A toolbar button drawn with the arrow_left painter and labelled with the
                        // back string, with function passed after the label.
                        HtmlTextKt.ToolbarMainButton(
                            StringUtil.painterResource(R.drawable.arrow_left, 0, composer),
                            Util.stringResource(R.string.back, composer),
                            function, composer, 8
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            7 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // The same text button as case 1 but with FirstRidePromptSheetKt's lambda
                        // as content.
                        CardKt.TextButton(
                            function, null, false, null, null, null,
                            FirstRidePromptSheetKt.`_lambda$_169813612`,
                            composer, 805306368, 510
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            8 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // The background colour is read from LocalSurfaceBackground; the cast
                        // throws if that local holds something other than a Color.
                        val modifier = ImageKt.background_bw27NRU(
                            companion,
                            (composer.consume(CoreThemeKt.LocalSurfaceBackground) as Color).value,
                            rectangleShape
                        )
                        // The Box aligns its children to TopStart.
                        val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                        // The key hash, the composition locals and the materialized modifier are
                        // captured before the node is opened, because the setters below write them
                        // onto that node.
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map = composer.currentCompositionLocalScope()
                        val modifier1 = ZIndexModifierKt.materializeModifier(composer, modifier)
                        // Box layout node
                        composer.startReusableNode()
                        // A new LayoutNode is built only while the composer is inserting; on
                        // recomposition the existing node is reused and only updated.
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        // The writes run in the same order as Compose's own Layout: measure
                        // policy, locals, key hash, reconcile, then modifier.
                        Updater.set_impl(composer, policy, setMeasurePolicy)
                        Updater.set_impl(composer, map, setResolvedCompositionLocals)
                        Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, modifier1, setModifier)
                        // The toolbar is emitted inside the open node, so it becomes the Box's
                        // only child.
                        HtmlTextKt.CloseToolbar(
                            Util.stringResource(R.string.ambient_ride_settings_title, composer),
                            function, false, composer, 0, 4
                        )
                        // Closes the node opened by startReusableNode; every reusable node started
                        // here needs this matching end(true).
                        composer.end(true)
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            9 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // p2's flags are not forwarded; the callee gets 0 as its flags.
                        IntermodalComponentsKt.IntroRoutePlanDetailPreviewAction(function, composer, 0)
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            10 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // The base modifier fills the width and adds a 16 dp shadow, then paints
                        // the surface background with a rectangle shape.
                        val modifier = ImageKt.background_bw27NRU(
                            BlurKt.`shadow_s4CzXII$default`(
                                SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, null, 0L, 0L, 26
                            ),
                            (composer.consume(CoreThemeKt.LocalSurfaceBackground) as Color).value,
                            rectangleShape
                        )
                        val viewMap = WindowInsetsHolder.viewMap
                        val safeDrawing = OffsetKt.current(composer).safeDrawing
                        val horizontal = OffsetKt.Horizontal
                        // Safe-drawing insets are applied as padding twice, each time limited by a
                        // different sides mask. Then 8 dp of padding is added on every side.
                        val modifier1 = OffsetKt.padding(
                            modifier,
                            OffsetKt.asPaddingValues(LimitInsets(safeDrawing, 15), composer)
                        )
                        val safeDrawing1 = OffsetKt.current(composer).safeDrawing
                        val modifier2 = OffsetKt.padding_3ABfNKs(
                            OffsetKt.padding(
                                modifier1,
                                OffsetKt.asPaddingValues(LimitInsets(safeDrawing1, 32), composer)
                            ),
                            8.0f
                        )
                        // The Row starts its children at the start edge and aligns them to the
                        // top.
                        val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Companion.Top, composer, 0)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map = composer.currentCompositionLocalScope()
                        // As in case 8, the hash, locals and modifier are taken before the node
                        // opens, and the setters below follow the same order.
                        val modifier3 = ZIndexModifierKt.materializeModifier(composer, modifier2)
                        // Row layout node
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, policy, setMeasurePolicy)
                        Updater.set_impl(composer, map, setResolvedCompositionLocals)
                        Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, modifier3, setModifier)
                        // The button is the Row's only child and is stretched to the Row's full
                        // width.
                        val modifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                        HtmlTextKt.ColorButton_16n5L5U(
                            function, IntermodalComponentsKt.`lambda$874429490`, modifier4, 0L,
                            0.0f, false, null, 0.0f, 0.0f, composer, 432, 504
                        )
                        // Closes the Row node; leaving it out would leave the node open for
                        // whatever the composer emits next.
                        composer.end(true)
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            11 -> {
                val composer = p1 as GapComposer
                // Like case 0, this ignores p2 and passes updateChangedFlags(1) on to the callee.
                IntermodalComponentsKt.IntroRoutePlanDetailPreviewAction(
                    function, composer, Updater.updateChangedFlags(1)
                )
            }

            12 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // The column fills the whole available size and uses the primary colour
                        // from LocalBikeAppColors.
                        HtmlTextKt.SurfaceColumn_jb_40ds(
                            SizeKt.FillWholeMaxSize,
                            null,
                            (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary,
                            0.0f,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -1782841062,
                                composer,
                                `ClickableKt$$ExternalSyntheticLambda1`(function, 14.toByte())
                            ),
                            composer,
                            1572864,
                            58
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            13 -> {
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        // A 12 dp spacer is emitted first, so it sits before the button in the
                        // parent.
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                        CardKt.TextButton(
                            function, null, false, null, null, null,
                            LoginReminderScreenKt.`lambda$1514631424`,
                            composer, 805306368, 510
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }

            else -> {
                // Any id not listed above renders the same back-arrow toolbar button as case 6.
                val composer = p1 as GapComposer
                val dirty = p2 as Int
                when {
                    composer.shouldExecute((dirty and 3) != 2, dirty and 1) -> {
                        HtmlTextKt.ToolbarMainButton(
                            StringUtil.painterResource(R.drawable.arrow_left, 0, composer),
                            Util.stringResource(R.string.back, composer),
                            function, composer, 8
                        )
                    }

                    else -> {
                        composer.skipToGroupEnd()
                    }
                }
            }
        }
        // No branch returns a value, so callers always receive Unit.
        return Unit
    }
}
