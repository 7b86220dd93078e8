/*
 * Sealed serializable base type that polymorphic Action subclasses are decoded into.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class Action
