package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding a FormFactor, "banner" selects this class; missing layout, textAnimation or
 * mediaPosition keys fall back to their defaults.
 */
@Serializable
@SerialName("banner")
data class BannerFormFactor(
  val position: BannerPosition,
  val placement: BannerPlacement,
  val sticky: Boolean,
  override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
  override val textAnimation: String? = null,
  override val mediaPosition: String? = null,
) : FormFactor() {
  // Declared in the body, so they are serialized but left out of equals, hashCode and toString.
  override val titleAlignment: ContentAlignment? = null
  override val contentAlignment: ContentAlignment? = null
}
