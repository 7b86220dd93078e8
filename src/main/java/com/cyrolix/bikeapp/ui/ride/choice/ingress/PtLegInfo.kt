/*
 * Carries one leg's display data as a LegInfo: Int type values, text stops and duration, plus
 * optional frequency and link.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

data class PtLegInfo(
    val typeDrawable: Int,
    val typeName: Int,
    val name: String,
    val duration: String,
    val stopCount: Int,
    val originStop: String,
    val destinationStop: String,
    val frequencyMinutes: Int?,
    val webUrl: String?,
) : LegInfo
