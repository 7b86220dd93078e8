/*
 * Opens one of four fixed tips when a tip card is clicked. classId picks the key, with 0 to 2
 * explicit and any other byte the fourth. openTip then looks the key up in the shared map.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.view.View

import com.cyrolix.bikeapp.api.backend.CyclingTip

import java.util.LinkedHashMap

/** Click handler for the tip cards; [classId] selects which tip is opened. */
class OldGuideFragmentClickListener4(
    val fragment: OldGuideFragment,
    private val map: LinkedHashMap<String, CyclingTip>,
    private val classId: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0.toByte() -> fragment.openTip("smartphone-mount", map)
            1.toByte() -> fragment.openTip("check-your-bike", map)
            2.toByte() -> fragment.openTip("be-visible", map)
            else -> fragment.openTip("keep-distance", map)
        }
    }
}
