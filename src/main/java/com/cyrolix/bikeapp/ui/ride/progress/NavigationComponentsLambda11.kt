/*
 * Holds every argument of a single TopCard call so that the call can be repeated later with only a
 * Composer and an int supplied. invoke forwards the stored values in constructor order, passes p1
 * as the composer and ignores p2.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.time.Clock

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.navigation.InstructionEvent

// Restarts TopCard with the captured arguments on recomposition
class NavigationComponentsLambda11(
    private val useNavigationIcons: Boolean,
    private val isMuted:Boolean,
    private val onCancelNavigationClick:()->Unit,
    private val onMuteClick:()->Unit,
    private val tracking:String,
    private val e : String,
    private val title : String,
    private val managed: ValueAndUnit,
    private val selected: ValueAndUnit,
    private val deleted: ValueAndUnit,
    private val isSelectedDistrictEmpty: InstructionEvent,
    private val recorded: Clock,
    private val theme: DurationFormatter,
    private val category: DistanceFormatter,
    private val affected: DefaultPagerState,
    private val composerLambdaMeta: Int,
    private val observerLambdaMeta: Int,
):Function2<Composer,Int,Unit>{
    override fun invoke(p1: Composer, p2: Int) {

        // The first flag word gets its lowest bit set before updateChangedFlags adjusts it, so a
        // value of 6 goes in as 7; the second word goes through updateChangedFlags without that
        // bit.
        TopCard(useNavigationIcons,isMuted,onCancelNavigationClick,onMuteClick,tracking,e,title,managed,selected,deleted,isSelectedDistrictEmpty,recorded,theme,category,affected,p1,updateChangedFlags(composerLambdaMeta or 0x1),updateChangedFlags(observerLambdaMeta))


    }
}
