package tech.bralafen.navigation.android.utils;

import android.content.Context;

import java.util.Arrays;

public final class ContextStringProvider {
    public final Context context;

    public ContextStringProvider(Context context) {
        context.getClass();
        // Keeps the application context rather than the caller's, so this provider never holds a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public final String getString(int i, Object... args) {
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        String string = context.getString(i, argsCopy);
        string.getClass();
        return string;
    }

    public final String getString(int i) {
        String string = context.getString(i);
        string.getClass();
        return string;
    }
}
