/*
 * Re-invokes ItemizedSurfaceCard_zSi9XkE with the card arguments captured at construction, taking
 * the composer from the first argument of invoke and ignoring the second.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

// Re-invokes ItemizedSurfaceCard on recomposition with the captured arguments.
class CoreComponentsLambda20(
    val items: ImmutableList<*>,
    val modifier: Modifier,
    val itemContent: Function2<*, *, *>,
    val elevation: Long,
    val dimension: Float,
    val content: ComposableLambdaImpl,
    // not stored; the changed flags are a fixed value
    i: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as GapComposer
        // The flags come from the fixed constant 196993 rather than from a captured value, so
        // every invocation passes the same flags.
        val changedFlags = Updater.updateChangedFlags(196993)
        HtmlTextKt.ItemizedSurfaceCard_zSi9XkE(items, modifier, itemContent, elevation, dimension, content, composer, changedFlags)
        return Unit
    }
}
