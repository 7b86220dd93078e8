/*
 * Stores a list, a per-item callback and a modifier so Compose can later run them as a (Composer,
 * Int) lambda that draws one of two composables. The two constructors take the same types in a
 * different order, and that order alone fixes which composable invoke draws. The changed value
 * Compose passes to invoke is not used.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.ranges.RangesKt
import kotlinx.collections.immutable.ImmutableList

internal class SectionContent : (Composer, Int) -> Unit {

    // 0 renders the category section, 1 the team challenge member list
    private var kind = 0
    private val list: ImmutableList<Object>
    private val function: (Object) -> Unit
    private val modifier: Modifier

    /**
     * Passing modifier before function selects this overload, and kind keeps its default of 0.
     */
    internal constructor(list: ImmutableList<Object>, modifier: Modifier, function: (Object) -> Unit, i: Int) {
        this.list = list
        this.modifier = modifier
        this.function = function
    }

    internal constructor(list: ImmutableList<Object>, function: (Object) -> Unit, modifier: Modifier, i: Int) {
        this.kind = 1
        this.list = list
        this.function = function
        this.modifier = modifier
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 goes to the member list.
        when (kind) {
            0 -> CategorySection(
                Updater.updateChangedFlags(1),
                composer,
                modifier,
                function,
                list,
            )
            else -> RangesKt.TeamChallengeMemberList(
                Updater.updateChangedFlags(9),
                composer,
                modifier,
                function,
                list,
            )
        }
    }
}
