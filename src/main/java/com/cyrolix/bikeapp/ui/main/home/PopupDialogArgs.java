/*
 * Carries the popup dialog's single required navigation argument, messageId, which is read from a
 * Bundle and compared by value.
 */
package com.cyrolix.bikeapp.ui.main.home;


import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDialogArgs implements NavArgs {
    public static final PopupDialogArgs$Companion Companion = new PopupDialogArgs$Companion();
    public final String messageId;

    public PopupDialogArgs(String messageId) {
        this.messageId = messageId;
    }

    public static final PopupDialogArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so the bundle unpacks with this app's classes.
        bundle.setClassLoader(PopupDialogArgs.class.getClassLoader());
        // A missing key and a null value are separate errors: a bundle that maps messageId to null
        // passes this check and fails below.
        if (!bundle.containsKey("messageId")) {
            throw new IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("messageId");
        if (string != null) {
            return new PopupDialogArgs(string);
        }
        throw new IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupDialogArgs)) {
            return false;
        }
        // Equality and the hash use messageId alone, so two args with the same id are
        // interchangeable.
        return Intrinsics.areEqual(this.messageId, ((PopupDialogArgs) obj).messageId);
    }

    public final int hashCode() {
        return this.messageId.hashCode();
    }

    public final String toString() {
        return new StringBuilder("PopupDialogArgs(messageId=").append(this.messageId).append(')').toString();
    }
}
