package com.cyrolix.bikeapp.ui.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewGroupCompat;
import androidx.core.view.ViewGroupCompat$$ExternalSyntheticLambda1;
import androidx.core.view.WindowCompat;

import coil3.memory.RealStrongMemoryCache;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.auth.zzai;
import com.cyrolix.bikeapp.R;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Base activity that loads installed splits on attach and draws edge to edge. Both onCreate
 * overloads must stay identical, and so must both setContentView overloads.
 */
public abstract class AppActivity extends AppCompatActivity {
    /**
     * Runs after super.attachBaseContext so the split files are added to an already attached base
     * context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat splitCompat = (SplitCompat) SplitCompat.zzb.get();
        // Without a SplitCompat instance, SplitCompat.zzi is called on the application context
        // (when present) and on this activity, and nothing else runs.
        if (splitCompat == null) {
            if (getApplicationContext() != null) {
                SplitCompat.zzi(getApplicationContext(), false);
            }
            SplitCompat.zzi(this, false);
            return;
        }
        zzai installer = splitCompat.zzf;
        HashSet splitIds;
        synchronized (splitCompat.zze) {
            // Iterate over a copy taken under the set's lock, so later changes to zze cannot
            // disturb the loop.
            splitIds = new HashSet(splitCompat.zze);
        }
        // Locking the installer keeps concurrent attaches from installing through it at the same
        // time.
        synchronized (installer) {
            // Split installation touches the disk, so relax strict mode while it runs
            StrictMode.ThreadPolicy threadPolicy = null;
            try {
                // The saved policy is restored on every exit path below. If capturing it failed,
                // it stays null and nothing is restored.
                threadPolicy = StrictMode.getThreadPolicy();
                StrictMode.allowThreadDiskReads();
                StrictMode.allowThreadDiskWrites();
            } catch (Exception e) {
                Log.i("SplitCompat", "Unable to set up strict mode.", e);
            }
            try {
                try {
                    HashSet splitFiles = new HashSet();
                    Iterator it = splitIds.iterator();
                    while (it.hasNext()) {
                        String splitId = (String) it.next();
                        RealStrongMemoryCache realStrongMemoryCache = (RealStrongMemoryCache) installer.zza;
                        // Each split id maps to "<id>.apk" under "verified-splits". For example,
                        // id "maps" gives verified-splits/maps.apk.
                        File file = new File(realStrongMemoryCache.zzw(), "verified-splits");
                        RealStrongMemoryCache.zzu(file);
                        splitFiles.add(RealStrongMemoryCache.zzq(file, String.valueOf(splitId).concat(".apk")));
                    }
                    installer.zza(this, splitFiles);
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                } catch (Exception e2) {
                    // Install failures are logged and swallowed so the activity still attaches.
                    // Only Errors and failures inside this handler reach the rethrow below.
                    Log.e("SplitCompat", "Error installing additional splits", e2);
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                }
            } catch (Throwable th) {
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                throw th;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Below API 28 the navigation bar is forced to opaque black, -16777216 being 0xFF000000.
        WindowCompat.enableEdgeToEdge(getWindow());
        if (Build.VERSION.SDK_INT < 28) {
            getWindow().setNavigationBarColor(-16777216);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View rootView = getWindow().getDecorView().getRootView();
        WindowInsets windowInsets = ViewGroupCompat.CONSUMED;
        // API 30 and up needs no compat inset dispatch. Below it, the listener is set on the root
        // view, tagged, and the global installed flag is set.
        if (Build.VERSION.SDK_INT >= 30) {
            return;
        }
        ViewGroupCompat$$ExternalSyntheticLambda1 viewGroupCompat$$ExternalSyntheticLambda1 = new ViewGroupCompat$$ExternalSyntheticLambda1();
        rootView.setTag(R.id.tag_compat_insets_dispatch, viewGroupCompat$$ExternalSyntheticLambda1);
        rootView.setOnApplyWindowInsetsListener(viewGroupCompat$$ExternalSyntheticLambda1);
        ViewGroupCompat.sCompatInsetsDispatchInstalled = true;
    }

    @Override
    public final void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
        WindowCompat.enableEdgeToEdge(getWindow());
        if (Build.VERSION.SDK_INT < 28) {
            getWindow().setNavigationBarColor(-16777216);
        }
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        View rootView = getWindow().getDecorView().getRootView();
        WindowInsets windowInsets = ViewGroupCompat.CONSUMED;
        if (Build.VERSION.SDK_INT >= 30) {
            return;
        }
        ViewGroupCompat$$ExternalSyntheticLambda1 viewGroupCompat$$ExternalSyntheticLambda1 = new ViewGroupCompat$$ExternalSyntheticLambda1();
        rootView.setTag(R.id.tag_compat_insets_dispatch, viewGroupCompat$$ExternalSyntheticLambda1);
        rootView.setOnApplyWindowInsetsListener(viewGroupCompat$$ExternalSyntheticLambda1);
        ViewGroupCompat.sCompatInsetsDispatchInstalled = true;
    }
}
