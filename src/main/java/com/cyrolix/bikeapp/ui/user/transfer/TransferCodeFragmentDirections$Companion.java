/*
 * Empty holder class; TransferCodeFragmentDirections keeps one instance as Companion.
 */
package com.cyrolix.bikeapp.ui.user.transfer;

public final class TransferCodeFragmentDirections$Companion {
}
