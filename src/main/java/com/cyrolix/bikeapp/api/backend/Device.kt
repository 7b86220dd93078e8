/*
 * Serializable record pairing a device's fcmToken, OS and app versions with its chosen
 * NotificationLevel.
 */
package com.cyrolix.bikeapp.api.backend

import com.cyrolix.bikeapp.pojos.NotificationLevel
import kotlinx.serialization.Serializable

@Serializable
data class Device(
        val appId: String,
        val fcmToken: String,
        val os: String,
        val osVersion: String,
        val appVersion: String,
        val notificationLevel: NotificationLevel
)
