/*
 * Carries the required messageId string for a dialog. fromBundle builds it from a Bundle and
 * throws IllegalArgumentException when the "messageId" key is absent or its value is null. equals,
 * hashCode and toString use messageId only, so two instances with the same id, for example "42",
 * are equal and hash alike.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class MessageDialogArgs implements NavArgs {
    public static final MessageDialogArgs$Companion Companion = new MessageDialogArgs$Companion();
    public final String messageId;

    public MessageDialogArgs(String messageId) {
        this.messageId = messageId;
    }

    public static final MessageDialogArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(MessageDialogArgs.class.getClassLoader());
        // A missing key and a null value are reported separately, each by an exception.
        if (!bundle.containsKey("messageId")) {
            throw new IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getString also returns null when the stored value is not a String, so that case
        // takes the null-value exception below.
        String string = bundle.getString("messageId");
        if (string != null) {
            return new MessageDialogArgs(string);
        }
        throw new IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MessageDialogArgs) && this.messageId.equals(((MessageDialogArgs) obj).messageId);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.messageId.hashCode();
    }

    @Override
    public final String toString() {
        return "MessageDialogArgs(messageId=" + this.messageId + ")";
    }
}
