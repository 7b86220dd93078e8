// Stand-in for Mapbox Maps v11 (not served here): style sources and the style extension
// functions that add and look them up.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.MapboxStyleManager

abstract class Source(val sourceId: String) {
    val sourceProperties = LinkedHashMap<String, Any?>()

    fun bindTo(style: MapboxStyleManager) {
        style.sources[sourceId] = this
    }
}

fun MapboxStyleManager.addSource(source: Source) {
    source.bindTo(this)
}

fun MapboxStyleManager.getSource(sourceId: String): Source? = sources[sourceId]

inline fun <reified T : Source> MapboxStyleManager.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
