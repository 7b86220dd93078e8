/*
 * A picker choice: either a provider by its id, or other methods.
 */
package com.cyrolix.bikeapp.ui.user

sealed interface AuthMethodPickerAction {
    data class Provider(val providerId: String) : AuthMethodPickerAction

    data object OtherMethods : AuthMethodPickerAction
}
