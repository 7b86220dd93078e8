/*
 * Holds an optional x and y position as nullable numbers.
 */
package com.amplitude.android.engagement.ui.formfactors

data class Coords(
    val x: Number?,
    val y: Number?,
)
