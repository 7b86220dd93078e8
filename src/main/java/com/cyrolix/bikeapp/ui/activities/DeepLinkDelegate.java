/*
 * Routes incoming deep links by handing the given list of registries to the library's base
 * delegate, which looks for a match in them.
 */
package com.cyrolix.bikeapp.ui.activities;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.List;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(List deepLinkRegistries) {
        super(deepLinkRegistries);
    }
}
