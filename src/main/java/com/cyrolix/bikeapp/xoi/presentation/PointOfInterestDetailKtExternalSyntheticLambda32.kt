/*
 * Holds every argument of PointOfInterestDetailScreen and replays that call when invoked. Only a
 * composer is read from the first invoke argument; the second is ignored.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.collections.immutable.ImmutableList

// Recomposes the point of interest detail screen with the captured arguments.
class PointOfInterestDetailKtExternalSyntheticLambda32(
    val uri: MapStyleUri?,
    val text: String?,
    val interest: PointOfInterest?,
    val secondaryText: String?,
    val items: ImmutableList<*>?,
    val state: State<*>?,
    val firstHandler: Function1<Any?, Unit>?,
    val flag: Boolean,
    val firstAction: Function0<Unit>?,
    val secondAction: Function0<Unit>?,
    val secondHandler: Function1<Any?, Unit>?,
    val secondaryItems: ImmutableList<*>?,
    val thirdAction: Function0<Unit>?,
    val fourthAction: Function0<Unit>?,
    val content: ComposableLambdaImpl?,
    val modifier: Modifier?,
    changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer?
        val updateChangedFlags = Updater.updateChangedFlags(1)
        // The arguments follow the screen's parameter order, which differs from constructor order:
        // the modifier comes after content. The bitmask comes from Updater.updateChangedFlags(1),
        // not from any stored value.
        PlaceChooserChipsKt.PointOfInterestDetailScreen(uri, text, interest, secondaryText, items, state,
                firstHandler, flag, firstAction, secondAction, secondHandler, secondaryItems,
                thirdAction, fourthAction, content, modifier, composer, updateChangedFlags)
        return Unit
    }
}
