/*
 * Recomposes one Sku entry by calling ResultKt.Sku with the captured arguments, the given composer
 * and adjusted change flags.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.facebook.internal.Validate

import kotlin.ResultKt
import kotlin.jvm.internal.Lambda

class PaywallMultipriceSkusSkuClosure2(
        val name: String,
        val price: String,
        val originalPrice: String,
        val body: String,
        val tag: String,
        val selected: Boolean,
        val onClick: Function0<Unit>,
        val modifier: Modifier,
        val changedFlags: Int,
        val defaultFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer

        // Setting the lowest bit before updateChangedFlags turns, for example, 4 into 5, while 5
        // stays 5.
        ResultKt.Sku(name,price,originalPrice,body,tag,selected,onClick,modifier,composer,Validate.updateChangedFlags(changedFlags or 1),defaultFlags)

        return Unit
    }

}
