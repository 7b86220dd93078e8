/*
 * Holds a cooldown limit as text and an optional message.
 */
package com.amplitude.android.engagement.ui.debug

data class ReadableCooldown(val limit: String, val message: String?)
