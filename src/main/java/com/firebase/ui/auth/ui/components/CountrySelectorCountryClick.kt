/*
 * Handles a tap on one country row: it passes the chosen CountryData to onCountrySelected, then
 * launches a coroutine in scope that is given the sheet state, the visibility flag and the search
 * query state.
 */
package com.firebase.ui.auth.ui.components

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import coil.`RealImageLoader$execute$2`
import com.firebase.ui.auth.data.CountryData
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.CoroutineScope

class CountrySelectorCountryClick(
    val onCountrySelected: (CountryData) -> Unit,
    val country: CountryData,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val showBottomSheetDelegate: MutableState<Boolean>,
    val searchQueryDelegate: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // The selection is reported synchronously, before the coroutine is even launched.
        onCountrySelected(country)
        val state = searchQueryDelegate
        val sheet = sheetState
        val show = showBottomSheetDelegate
        // Closes the sheet and resets its state in a coroutine
        val closeSheet = `RealImageLoader$execute$2`(sheet, show, state, null, 8.toByte())
        AwaitKt.`launch$default`(scope, null, null, closeSheet, 3)
    }
}
