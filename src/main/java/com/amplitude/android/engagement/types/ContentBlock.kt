/*
 * Sealed serializable base type that polymorphic ContentBlock subclasses are decoded into.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class ContentBlock
