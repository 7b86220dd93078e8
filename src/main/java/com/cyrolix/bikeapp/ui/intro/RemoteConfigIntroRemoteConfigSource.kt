package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import kotlinx.coroutines.tasks.await

/** Where the intro reads its remote settings: Firebase Remote Config through RemoteConfigManager. */
class RemoteConfigIntroRemoteConfigSource {
    /** Fetches values older than [minimumFetchIntervalSeconds] and activates them. */
    suspend fun fetchAndActivate(minimumFetchIntervalSeconds: Long) {
        val remoteConfig = RemoteConfigManager.getRemoteConfig()
        remoteConfig.fetch(minimumFetchIntervalSeconds).await()
        RemoteConfigManager.activate().await()
    }

    companion object {
        /** The login carousel variant under test; no carousel unless the config names one. */
        @JvmStatic
        fun getCarouselVariant(): IntroCarouselVariant =
            when (RemoteConfigManager.getRemoteConfig().getString("intro_carousel_variant")) {
                "intro_carousel_v1" -> IntroCarouselVariant.STANDARD
                "intro_carousel_v2_social_first" -> IntroCarouselVariant.SOCIAL_FIRST
                "intro_carousel_v2_social_last" -> IntroCarouselVariant.SOCIAL_LAST
                else -> IntroCarouselVariant.NONE
            }
    }
}
