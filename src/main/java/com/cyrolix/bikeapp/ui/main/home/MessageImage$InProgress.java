/*
 * Stateless MessageImage variant reached through the INSTANCE singleton. Equality checks only the
 * type and the hash is fixed, so any two instances compare equal.
 */
package com.cyrolix.bikeapp.ui.main.home;

public final class MessageImage$InProgress implements MessageImage {
    public static final MessageImage$InProgress INSTANCE = new MessageImage$InProgress();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MessageImage$InProgress;
    }

    @Override
    public final int hashCode() {
        return -1963962133;
    }

    @Override
    public final String toString() {
        return "InProgress";
    }
}
