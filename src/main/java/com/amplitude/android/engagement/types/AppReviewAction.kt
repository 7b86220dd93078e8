/*
 * Serializable Action subtype for an app review, with an optional Play Store package name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "app_review" identifies this subtype in polymorphic JSON, and the package name
 * may be absent.
 */
@Serializable
@SerialName("app_review")
data class AppReviewAction(
    val playStorePackageName: String? = null
) : Action()
