/*
 * Serializable sealed base type whose subclasses all live in this module and package.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes each subclass polymorphically, adding a type discriminator field.
 */
@Serializable
public sealed class Goal
