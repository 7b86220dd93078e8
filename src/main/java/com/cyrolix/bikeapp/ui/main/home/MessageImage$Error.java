/*
 * Stateless MessageImage variant reached through the INSTANCE singleton. Equality is by type alone
 * and the hash is a constant, so every instance of this class is equal to INSTANCE and hashes the
 * same.
 */
package com.cyrolix.bikeapp.ui.main.home;

public final class MessageImage$Error implements MessageImage {
    public static final MessageImage$Error INSTANCE = new MessageImage$Error();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MessageImage$Error;
    }

    @Override
    public final int hashCode() {
        return -649766929;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
