/*
 * Wraps a list of items and an item callback as a composable lambda. When Compose invokes it with
 * a composer, it hands them to one of two list renderers, chosen by classId. Each branch passes
 * its own constant changed flags through updateChangedFlags.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer

import coil3.util.MimeTypeMap

import kotlin.math.MathKt

class PlusConnectedCodeComponentsLambda0(
    private val items: List<Any?>,
    private val onItemAction: (Any?) -> Unit,
    changedFlags: Int,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    // classId 0 draws the redemption code list, any other the team challenge member list
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> MathKt.RedemptionCodeList(items, onItemAction, composer, AnchoredGroupPath.updateChangedFlags(49))
            else -> MimeTypeMap.TeamChallengeMemberList(items, onItemAction, composer, AnchoredGroupPath.updateChangedFlags(1))
        }
    }
}
