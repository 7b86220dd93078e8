/*
 * Holds one Uri, set once at construction, in a final field.
 */
package com.cyrolix.bikeapp.ui.main;

import android.net.Uri;

public final class DeepLinkDispatcher$DispatchScopeImpl {
    public final Uri uri;
    
    public DeepLinkDispatcher$DispatchScopeImpl(final Uri uri) {
        this.uri = uri;
    }
}
