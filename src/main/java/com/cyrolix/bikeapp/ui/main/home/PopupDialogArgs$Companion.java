/*
 * Holds no state; PopupDialogArgs.fromBundle calls through its instance.
 */
package com.cyrolix.bikeapp.ui.main.home;

public final class PopupDialogArgs$Companion {
}
