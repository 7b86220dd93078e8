/*
 * Wraps an Android Context and reads the locale tag for API requests from the app's string
 * resources each time it is asked.
 */
package com.cyrolix.bikeapp.api;

import android.content.Context;

import com.cyrolix.bikeapp.R;

public final class ApiLocaleProvider {

    public final Context context;

    public ApiLocaleProvider(Context context) {
        this.context = context;
    }

    public final String getLocaleTag() {
        return context.getString(R.string.api_locale);
    }
}
