/*
 * Reads the share screen's navigation argument, a ride header id, from a Bundle, using the same
 * "headerId" key that the OpenRideShare directions write. Equality and hashing compare only that
 * id.
 */
package com.cyrolix.bikeapp.ui.history.share;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ShareFragmentArgs implements NavArgs {
    public static final ShareFragmentArgs$Companion Companion = new ShareFragmentArgs$Companion();
    public final long headerId;

    public ShareFragmentArgs(long headerId) {
        this.headerId = headerId;
    }

    public static final ShareFragmentArgs fromBundle(Bundle bundle) {
        long headerId;
        Companion.getClass();
        bundle.setClassLoader(ShareFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("headerId")) {
            headerId = bundle.getLong("headerId");
        } else {
            // A missing key yields header id 0 instead of an error, so a caller cannot tell an
            // absent argument from an explicit 0.
            headerId = 0;
        }
        return new ShareFragmentArgs(headerId);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareFragmentArgs) || this.headerId != ((ShareFragmentArgs) obj).headerId) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Long.hashCode(this.headerId);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShareFragmentArgs(headerId=" + this.headerId + ")";
    }
}
