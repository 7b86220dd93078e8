/*
 * TokenResult case with no state: any two NotLoggedIn instances are equal, with hash code 0 and
 * one fixed string.
 */
package com.cyrolix.bikeapp.cyclenow;

public final class NotLoggedIn extends TokenResult {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NotLoggedIn);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "NotLoggedIn(e=null)";
    }
}
