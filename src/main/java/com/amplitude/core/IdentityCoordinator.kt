/*
 * Declares a data holder wrapping one nullable string as a pending value.
 */
package com.amplitude.core

internal class IdentityCoordinator {
    data class Pending(
        val value: String?,
    )
}
