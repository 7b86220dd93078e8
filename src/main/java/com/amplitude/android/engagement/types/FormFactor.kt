/*
 * Sealed serializable base type: every form factor supplies a layout, and may leave its
 * alignments, media position and text animation null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class FormFactor {
    abstract val contentAlignment: ContentAlignment?
    abstract val layout: NudgeStepLayout
    abstract val mediaPosition: String?
    abstract val textAnimation: String?
    abstract val titleAlignment: ContentAlignment?
}
