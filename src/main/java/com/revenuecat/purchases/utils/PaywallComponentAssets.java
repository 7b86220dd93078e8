/*
 * Value holder for two collections of asset references, image URIs and web view URLs, with
 * equality, hashing and text built from both.
 */
package com.revenuecat.purchases.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PaywallComponentAssets {
    public final Set imageUris;
    public final LinkedHashSet webViewUrls;

    public PaywallComponentAssets(Set imageUris, LinkedHashSet webViewUrls) {
        this.imageUris = imageUris;
        this.webViewUrls = webViewUrls;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaywallComponentAssets)) {
            return false;
        }
        PaywallComponentAssets other = (PaywallComponentAssets) obj;
        if (!this.imageUris.equals(other.imageUris) || !this.webViewUrls.equals(other.webViewUrls)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the two set hashes as 31 times the image hash plus the web view hash, so
        // swapping the two sets' contents gives a different result.
        return this.webViewUrls.hashCode() + (this.imageUris.hashCode() * 31);
    }

    public final String toString() {
        return "PaywallComponentAssets(imageUris=" + this.imageUris + ", webViewUrls=" + this.webViewUrls + ")";
    }
}
