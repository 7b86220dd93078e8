/*
 * An instance of this empty type is held in PlusActivatedDialogArgs.Companion; it declares no
 * members.
 */
package com.cyrolix.bikeapp.ui.plus;

public final class PlusActivatedDialogArgs$Companion {
}
