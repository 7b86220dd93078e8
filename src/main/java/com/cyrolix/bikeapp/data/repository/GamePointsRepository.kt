/*
 * Holds the API client, auth provider and Context used by game points extension functions.
 */
package com.cyrolix.bikeapp.data.repository

import android.content.Context
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider

class GamePointsRepository(
    val cycleNowApi: CycleNowApi,
    val authProvider: AuthProvider,
    private val context: Context
)
