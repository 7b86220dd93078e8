/*
 * Abstract holder whose only member is a static Companion instance, created when the class loads.
 */
package com.cyrolix.bikeapp.ui.user.transfer;

public abstract class TransferCodeFragmentDirections {

    public static final TransferCodeFragmentDirections$Companion Companion = new TransferCodeFragmentDirections$Companion();
}
