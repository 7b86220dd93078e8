package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * Where the intro configuration came from; stored by constant name.
 */
@Serializable
enum class IntroLoginRemoteConfigSource {
    REMOTE_CONFIG,
    DEFAULTS,
}
