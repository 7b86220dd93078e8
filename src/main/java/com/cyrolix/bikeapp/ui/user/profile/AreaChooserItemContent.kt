/*
 * Renders one entry of a lazy list. The list calls invoke with the item scope, the item index, the
 * composer and a change bitmask. The index chooses a CountryWithAreas from items, and AreaGroup
 * draws it, showing the selected area and forwarding choices to onAreaSelected.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposerImpl
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.CountryWithAreas

// Item content for one country group in the area list.
class AreaChooserItemContent(
    val items: List<CountryWithAreas>,
    val selected: Area?,
    val onAreaSelected: Function1<Area?, Unit>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override operator fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val impl = composerArg as ComposerImpl
        val changedIn = (changedArg as Number).toInt()
        // Bits 1–2 record whether the item scope changed: 4 means changed and 2 means the same.
        // These bits are computed only when the caller left them clear.
        var changed = if ((changedIn and 0x6) == 0) {
            (if (impl.changed(scope)) 0x4 else 0x2) or changedIn
        } else {
            changedIn
        }
        // Bits 4–5 do the same for the index. For example, changedIn=0 with the same scope and a
        // new index gives 0x2|0x20=0x22.
        if ((changedIn and 0x30) == 0) {
            changed = changed or (if (impl.changed(index)) 0x20 else 0x10)
        }
        // The composer may skip only when (changed and 0x93) is 146, meaning scope and index are
        // unchanged, bit 7 is set and bit 0 is clear.
        if (impl.shouldExecute((changed and 0x93) != 146, changed and 0x1)) {
            // The index must lie within items, or the list lookup throws.
            val areaGroup = items[index]
            impl.startReplaceGroup(2017916660)
            AreaGroup(selected, areaGroup, onAreaSelected, null, false, impl, 0, 24)
            impl.end(false)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
