/*
 * Provides a static composition local that defaults to a new unspecified HazeStyle.
 */
package dev.chrisbanes.haze

import androidx.compose.runtime.StaticProvidableCompositionLocal

@JvmField
public val LocalHazeStyle: StaticProvidableCompositionLocal<Any?> =
  StaticProvidableCompositionLocal(`HazeStyleKt$$ExternalSyntheticLambda0`(0.toByte()), 1.toByte())
