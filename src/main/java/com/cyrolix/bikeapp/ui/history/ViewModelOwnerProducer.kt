/*
 * Returns a lambda that yields the receiving fragment itself, typed as Any.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment

private fun Fragment.viewModelOwnerProducer(): () -> Any = { this }
