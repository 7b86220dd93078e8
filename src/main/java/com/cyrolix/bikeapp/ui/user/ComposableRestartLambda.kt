/*
 * Stores the arguments of one of two composable calls so that the call can be replayed later with
 * a fresh Composer. The constructor used fixes the kind and the shape of the stored content.
 * invoke then casts content back to the type that kind expects and forwards the stored modifier
 * and bitmask.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.LoadingBox

// Re-invokes RatingAnimation (kind 0) or LoadingBox (kind 1) when its restart group recomposes.
class ComposableRestartLambda : (Any?, Any?) -> Any? {
    /**
     * Only the constructor sets this: the String overload gives 1 and the Array overload gives 0.
     * invoke sends every value other than 0 to LoadingBox.
     */
    private val kind: Int
    private val modifier: Modifier
    /**
     * Holds a String for kind 1 and an Array<String> for kind 0. The unchecked casts in invoke are
     * correct only while this pairing with kind holds.
     */
    private val content: Any
    /**
     * For kind 1 this is the caller's changed flags. For kind 0 it is the first argument of
     * RatingAnimation.
     */
    private val value: Int
    private val parameterBitmask: Int

    constructor(changed: Int, parameterBitmask: Int, modifier: Modifier, text: String) {
        this.kind = 1
        this.modifier = modifier
        this.content = text
        this.value = changed
        this.parameterBitmask = parameterBitmask
    }

    constructor(value: Int, modifier: Modifier, paletteColors: Array<String>, changed: Int, parameterBitmask: Int) {
        this.kind = 0
        this.value = value
        this.modifier = modifier
        this.content = paletteColors
        this.parameterBitmask = parameterBitmask
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val paletteColors = content as Array<String>
                // Both branches pass flags with bit 1 forced. For example, stored flags of 4
                // become 4 or 1 = 5 before updateChangedFlags runs.
                RatingAnimation(value, modifier, paletteColors, composer as Composer, updateChangedFlags(1), parameterBitmask)
            }
            else -> LoadingBox(modifier, content as String, composer as Composer, updateChangedFlags(value or 1), parameterBitmask)
        }
        // Unit is returned only to satisfy the (Any?, Any?) -> Any? function type.
        return Unit
    }
}
