/*
 * Re-invokes one of three composables with arguments captured at construction, chosen by kind. The
 * second constructor takes the kind and the generic slots directly. The first always sets kind 2,
 * for a grid of items with photo-click and add-more-stops callbacks. On invoke the first argument
 * is cast to the composer and the stored flags are refreshed before the chosen call.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil3.util.FileSystemsKt
import com.cyrolix.bikeapp.core.CoilModel
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourComponentsKt

internal class RouteItemContent : Function2<Any?, Any?, Any> {

    // Which composable is rendered: 0 RouteAdditionalButton, 1 PhotoCarouselImageItem, otherwise GifGrid
    private val kind: Byte
    private val modifier: Modifier
    /**
     * Its meaning depends on kind: a Painter, a CoilModel or an item list; a type that does not
     * match the kind makes the cast in invoke throw.
     */
    private val data: Any?
    private val extra: Any?
    private val callback: Function<*>
    private val changedFlags: Short
    private val isInlineContent: Boolean

    constructor(
        modifier: Modifier,
        items: List<*>,
        onPhotoClick: Function1<*, *>,
        onAddMoreStopsClick: Function1<*, *>,
        changedFlags: Int,
        isInlineContent: Int
    ) {
        kind = 2
        this.modifier = modifier
        data = items
        extra = onPhotoClick
        callback = onAddMoreStopsClick
        this.changedFlags = changedFlags.toShort()
        // Any nonzero value counts as true; for the grid the flag is passed back out as 1 or 0.
        this.isInlineContent = isInlineContent != 0
    }

    constructor(
        data: Any?,
        extra: Any?,
        callback: Function<*>,
        isInlineContent: Boolean,
        modifier: Modifier,
        changedFlags: Int,
        kind: Byte
    ) {
        this.kind = kind
        this.data = data
        this.extra = extra
        this.callback = callback
        this.isInlineContent = isInlineContent
        this.modifier = modifier
        this.changedFlags = changedFlags.toShort()
    }

    override fun invoke(v1: Any?, v2: Any?): Any {
        val composer = v1 as GapComposer
        // The lowest bit is forced on before the flags are refreshed, for every kind.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags.toInt() or 1)
        when (kind.toInt()) {
            0 -> RouteAdditionalButton(
                data as Painter,
                extra as String,
                callback as Function0<*>,
                isInlineContent,
                modifier,
                composer,
                updateChangedFlags
            )
            1 -> DetourComponentsKt.PhotoCarouselImageItem(
                data as CoilModel,
                extra as Function1<*, *>,
                callback as Function1<*, *>,
                isInlineContent,
                modifier,
                composer,
                updateChangedFlags
            )
            else -> FileSystemsKt.GifGrid(
                modifier,
                data as List<*>,
                extra as Function1<*, *>,
                callback as Function1<*, *>,
                composer,
                updateChangedFlags,
                if (isInlineContent) 1 else 0
            )
        }
        return Unit
    }
}
