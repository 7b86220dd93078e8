package com.cyrolix.bikeapp.cyclenow.networking;


import kotlin.text.Regex;

public abstract class ApiHelper_androidKt
{
    /**
     * The '=' may appear literally or URL-encoded as lowercase %3d. Group 1 captures the token
     * value: letters, digits, '-', '_' and '.'.
     */
    public static final Regex tokenQueryAnonymizeRegex = new Regex("id[tT]oken(?:=|%3d)([0-9a-zA-Z-_.]*)");

    // Rewrites every idToken query value matched in the path: the key stays, the token is dropped.
    public static final String anonymizeTokenInPath(String path) {
        return tokenQueryAnonymizeRegex.replace(path, match -> {
            String value = match.getValue();
            return value.substring(0, value.length() - match.getGroupValues().get(1).length());
        });
    }
}
