/*
 * Holds the required, non-null message argument for FunFactDialog, parsed from a Bundle by
 * fromBundle. A missing key and an explicit null value each throw IllegalArgumentException, with
 * different messages. equals, hashCode and toString depend only on the message text.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class FunFactDialogArgs implements NavArgs {
    public static final FunFactDialogArgs$Companion Companion = new FunFactDialogArgs$Companion();
    public final String message;

    public FunFactDialogArgs(String message) {
        this.message = message;
    }

    public static final FunFactDialogArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Calling getClass on bundle throws a NullPointerException when bundle is null, before any
        // key is read.
        bundle.getClass();
        bundle.setClassLoader(FunFactDialogArgs.class.getClassLoader());
        // getString alone cannot tell an absent key from a stored null, so the key is checked
        // first to pick the right error.
        if (bundle.containsKey("message")) {
            String string = bundle.getString("message");
            if (string != null) {
                // Example: a bundle holding message="Hi" yields FunFactDialogArgs(message=Hi).
                return new FunFactDialogArgs(string);
            }
            throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunFactDialogArgs)) {
            return false;
        }
        return this.message.equals(((FunFactDialogArgs) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "FunFactDialogArgs(message=" + this.message + ")";
    }
}
