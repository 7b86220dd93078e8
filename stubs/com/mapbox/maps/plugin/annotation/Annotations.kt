// Stand-in for Mapbox Maps v11's annotation plugin (not served here): annotation managers that keep
// the annotations made through them (the stand-in map does not draw them).
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

class AnnotationPlugin internal constructor(val mapView: MapView) {
    internal val managers = ArrayList<AnnotationManager<*, *>>()

    fun removeAnnotationManager(manager: AnnotationManager<*, *>) {
        manager.deleteAll()
        managers.remove(manager)
    }
}

val MapView.annotations: AnnotationPlugin get() = plugin("annotations") { AnnotationPlugin(this) }

abstract class Annotation<G>(val id: Long, var geometry: G)

abstract class AnnotationManager<G, T : Annotation<G>> internal constructor() {
    private var nextId = 0L
    private val items = LinkedHashMap<Long, T>()

    val annotations: List<T> get() = items.values.toList()

    protected abstract fun make(id: Long, options: Any): T

    internal fun add(options: Any): T = make(nextId++, options).also { items[it.id] = it }

    fun update(annotation: T) {
        if (annotation.id in items) items[annotation.id] = annotation
    }

    fun delete(annotation: T) {
        items.remove(annotation.id)
    }

    fun delete(annotations: List<T>) {
        annotations.forEach { delete(it) }
    }

    fun deleteAll() {
        items.clear()
    }
}
