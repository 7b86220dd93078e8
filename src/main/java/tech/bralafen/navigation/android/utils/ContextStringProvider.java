/*
 * Resolves string resources, with or without format arguments, through the application context
 * taken at construction; getClass() fails with NullPointerException on a null context or result.
 */
package tech.bralafen.navigation.android.utils;

import android.content.Context;

import java.util.Arrays;

public final class ContextStringProvider {
    public final Context context;

    public ContextStringProvider(Context context) {
        context.getClass();
        this.context = context.getApplicationContext();
    }

    public final String getString(int resId, Object... args) {
        // Arrays.copyOf passes a fresh copy of args to the formatter.
        String string = context.getString(resId, Arrays.copyOf(args, args.length));
        string.getClass();
        return string;
    }

    public final String getString(int resId) {
        String string = context.getString(resId);
        string.getClass();
        return string;
    }
}
