/*
 * Holds the arguments of a plus selector popup so its content can be run later as a Compose
 * function of a Composer and an Int. Calling invoke passes each stored value, in constructor
 * order, to PlusSelectorPopupContent, along with the given Composer and a changed mask from
 * Updater.updateChangedFlags.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchSettingSelectorShowSettingId
import kotlinx.collections.immutable.ImmutableList

/**
 * Each private field keeps one argument for PlusSelectorPopupContent. They are set only at
 * construction, so every invocation passes the same values.
 */
class PlusSelectorPopupContentLambda(
    private val plusRepository: PlusRepository, // 0
    private val title: String, // 1
    private val items: ImmutableList<SelectorPopupItem>, // 2
    private val selectedItem: Any?, // 3
    private val onItemSelected: Function2<Any?, Any?, Unit>, // 4
    private val isEnabled: Boolean, // 5
    private val settingId: RouteSearchSettingSelectorShowSettingId?, // 6
    private val description: String?, // 7
    private val onDismiss: Function0<Unit>, // 8
    private val onConfirm: Function0<Unit>, // 9
    changed: Int, // 10
) : Function2<Composer, Int, Unit> {
    
    override fun invoke(firstArg: Composer, secondArg: Int) {
        firstArg.let {
            // The Composer handed to invoke becomes the composer argument, so the popup is emitted
            // into whichever composition runs this lambda.
            PlusSelectorPopupContent(
                    plusRepository = plusRepository, // 0
                    title = title, // 1
                    items = items, // 2
                    selectedItem = selectedItem, // 3
                    onItemSelected = onItemSelected, // 4
                    isEnabled = isEnabled, // 5
                    settingId = settingId, // 6
                    description = description, // 7
                    onDismiss = onDismiss, // 8
                    onConfirm = onConfirm, // 9
                    composer = it, // 10
                    changed = Updater.updateChangedFlags(114819073), // 11
            )
        }
    }
}
