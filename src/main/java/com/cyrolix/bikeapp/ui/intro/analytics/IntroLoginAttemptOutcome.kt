/*
 * How a login attempt ended; kotlinx serializes it by constant name, so renaming a constant
 * changes its encoding.
 */
package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

@Serializable
enum class IntroLoginAttemptOutcome {
    SUCCESS,
    CANCELLED,
    FAILED,
}
