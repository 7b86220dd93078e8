/*
 * Pairs an immutable list of values of any type with a display label.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import kotlinx.collections.immutable.ImmutableList

data class LabeledValue(val values: ImmutableList<Any>, val label: String)
