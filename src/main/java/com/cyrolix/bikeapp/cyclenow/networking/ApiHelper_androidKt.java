package com.cyrolix.bikeapp.cyclenow.networking;

import com.cyrolix.bikeapp.data.local.AreaDao_Impl$$ExternalSyntheticLambda0;

import kotlin.text.Regex;

public abstract class ApiHelper_androidKt
{
    /**
     * The '=' may appear literally or URL-encoded as lowercase %3d. Group 1 captures the token
     * value: letters, digits, '-', '_' and '.'.
     */
    public static final Regex tokenQueryAnonymizeRegex = new Regex("id[tT]oken(?:=|%3d)([0-9a-zA-Z-_.]*)");

    // Rewrites every idToken query value matched in the path.
    public static final String anonymizeTokenInPath(String path) {
        AreaDao_Impl$$ExternalSyntheticLambda0 lambda = new AreaDao_Impl$$ExternalSyntheticLambda0((byte) 2);
        return tokenQueryAnonymizeRegex.replace(path, lambda);
    }
}
