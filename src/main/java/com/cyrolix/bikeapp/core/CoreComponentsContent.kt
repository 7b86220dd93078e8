/*
 * Packs one of eight composable calls into a single function object. Each constructor records a
 * case tag in classId, along with one Long and two object arguments. On invoke, the code switches
 * on the tag, casts first and second back to the types that case needs, and passes them with value
 * to the chosen composable. Case 0 builds a layout node inline, while every other case delegates
 * to a named composable with fixed changed flags.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.background_bw27NRU
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.CursorHandle_USBMPiE
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.text.font.FontWeight

import com.cyrolix.bikeapp.ui.ride.choice.grouprides.RefreshContainer_bz6L7rs

import io.intercom.android.sdk.blocks.lib.models.BlockAttachment
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.survey.ValidationError.ValidationStringError
import io.intercom.android.sdk.survey.block.InlineSourceBadge_FNF3uiM
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestionHeader_INMd_9Y
import io.ktor.http.TextAttachmentBlock_FNF3uiM
import io.ktor.http.TicketProgressIndicator_3IgeMak

import java.util.ArrayList

import kotlin.time.Clock

import okio.Options

class CoreComponentsContent : (GapComposer, Int) -> Unit {

    // Selects which composable this lambda renders
    private val classId: Byte
    /**
     * Passed unchanged to whichever composable classId picks. In case 0 it is the background
     * argument.
     */
    private val value: Long
    /**
     * first and second hold the case-specific arguments as Any?, so each branch of invoke must
     * cast them. A stored type that does not match the tag fails with ClassCastException.
     */
    private val first: Any?
    private val second: Any?

    constructor(l: Long, shape: RoundedCornerShape, function2: Function2<*, *, *>) {
        // Tag 0 builds a rounded surface box whose content is the stored function.
        classId = 0
        this.value = l
        this.first = shape
        this.second = function2
    }

    /**
     * Tag 2 pairs the Long with a Clock and composable content for RefreshContainer_bz6L7rs.
     */
    constructor(l: Long, clock: Clock, impl: ComposableLambdaImpl, i: Int) {
        this.classId = 2
        this.value = l
        this.first = clock
        this.second = impl
    }

    /**
     * The tag comes straight from b, so the caller must pass o and o1 in the order the matching
     * branch casts them; for example, b = 3 expects a Modifier and then a BlockAttachment.
     */
    constructor(o: Any?, o1: Any?, l: Long, i: Int, b: Byte) {
        this.classId = b
        this.first = o
        this.second = o1
        this.value = l
    }

    /**
     * Tag 7 lands in the else branch, which is also reached by any tag outside 0 to 6.
     */
    constructor(list: ArrayList<*>, l: Long, modifier: Modifier, i: Int) {
        this.classId = 7
        this.first = list
        this.value = l
        this.second = modifier
    }

    override fun invoke(composer: GapComposer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                val shape = first as RoundedCornerShape
                val function = second as Function2<*, *, *>
                // Runs the body unless the composer may skip it. For example, changed = 2 gives (2
                // and 3) == 2, so the second argument is false and the bit-0 argument is 0;
                // changed = 3 makes the second argument true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The background is drawn before clipping, and the box spans the full width.
                    val modifier = Modifier.background_bw27NRU(value, shape).clip(shape).fillMaxWidth(1.0f)
                    // Children are placed at the top start, and false means the box does not pass
                    // its minimum constraints on to them.
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // These three values are read first and then written into the node through the
                    // Updater calls below.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    // A new LayoutNode is created only while inserting; otherwise the existing
                    // node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // After the node's properties are set, the stored function and the composer
                    // are handed to SurfaceKt$$ExternalSyntheticOutline0.m with 0 and true.
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(0, composer, function, true)
                } else {
                    // When skipping is allowed, the whole group is skipped and its earlier output
                    // is kept.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val provider = first as OffsetProvider
                val modifier = second as Modifier
                // Cases 1 and 3 through 7 all pass 1 here; only case 2 uses a different constant.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                CursorHandle_USBMPiE(provider, modifier, value, composer, updateChangedFlags)
            }
            2 -> {
                val clock = first as Clock
                val impl = second as ComposableLambdaImpl
                // 385 is 256 + 128 + 1, so bits 0, 7 and 8 are set, whereas the other delegating
                // cases set only bit 0.
                val updateChangedFlags = Updater.updateChangedFlags(385)
                RefreshContainer_bz6L7rs(value, clock, impl, composer, updateChangedFlags)
            }
            3 -> {
                val modifier = first as Modifier
                val attachment = second as BlockAttachment
                val updateChangedFlags = Updater.updateChangedFlags(1)
                TextAttachmentBlock_FNF3uiM(modifier, attachment, value, composer, updateChangedFlags)
            }
            4 -> {
                // A first that is not a String throws here.
                val text = first as String
                val modifier = second as Modifier
                val updateChangedFlags = Updater.updateChangedFlags(1)
                InlineSourceBadge_FNF3uiM(text, modifier, value, composer, updateChangedFlags)
            }
            5 -> {
                val modifier = first as Modifier
                val error = second as ValidationStringError
                val updateChangedFlags = Updater.updateChangedFlags(1)
                Options.Companion.ValidationErrorComponent_FNF3uiM(modifier, error, value, composer, updateChangedFlags)
            }
            6 -> {
                val state = first as QuestionState
                val weight = second as FontWeight
                val updateChangedFlags = Updater.updateChangedFlags(1)
                UploadFileQuestionHeader_INMd_9Y(state, weight, value, composer, updateChangedFlags)
            }
            else -> {
                // In this branch the Long is passed before the Modifier, unlike in the other
                // delegating cases.
                val list = first as ArrayList<*>
                val modifier = second as Modifier
                val updateChangedFlags = Updater.updateChangedFlags(1)
                TicketProgressIndicator_3IgeMak(list, value, modifier, composer, updateChangedFlags)
            }
        }
    }
}
