/*
 * Base activity that sets up edge-to-edge drawing for its subclasses. Both onCreate overloads stop
 * the window from fitting system windows, and below API 28 they paint the navigation bar opaque
 * black. Both setContentView overloads install compat inset dispatch on the root view after the
 * content is set. attachBaseContext adds installed feature splits before anything else runs.
 */
package com.cyrolix.bikeapp.ui.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewGroupCompat;
import androidx.core.view.WindowCompat;


import com.google.android.play.core.splitcompat.SplitCompat;


public abstract class AppActivity extends AppCompatActivity {
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Adds the installed feature splits to this activity.
        SplitCompat.installActivity(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With decor fitting off, content draws behind the system bars and views must apply insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT < 28) {
            // As an ARGB color int, -16777216 is 0xFF000000, fully opaque black.
            getWindow().setNavigationBarColor(-16777216);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs after super.setContentView so the decor view already holds the new content. A
        // subclass that overrides this non-final method without calling super skips the dispatch.
        ViewGroupCompat.installCompatInsetsDispatch(getWindow().getDecorView().getRootView());
    }

    /**
     * Repeats the same window setup so an activity created through the persistable-state overload
     * gets the same edge-to-edge behavior.
     */
    @Override
    public final void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT < 28) {
            getWindow().setNavigationBarColor(-16777216);
        }
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        ViewGroupCompat.installCompatInsetsDispatch(getWindow().getDecorView().getRootView());
    }
}
