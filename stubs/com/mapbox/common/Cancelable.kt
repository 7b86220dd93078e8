// Stand-in for mapbox-common (not served here): a cancelable operation.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
