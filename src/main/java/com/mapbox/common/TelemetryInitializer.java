/*
 * Decides whether telemetry may start early, based on which package installed the host app. The
 * public static check looks up the installer of the app behind the SDK context through the
 * singleton. It returns false only when that installer is one of a fixed set of store package
 * names. A null installer, or any error during the lookup, yields true.
 */
package com.mapbox.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Set;

import kotlin.collections.ArraysKt;

public final class TelemetryInitializer {

    private static final String TAG = "TelemetryInitializer";
    public static final TelemetryInitializer INSTANCE = new TelemetryInitializer();
    /**
     * Matching is by exact package string, so a store that installs under a package name not
     * listed here counts as enabled.
     */
    private static final Set<String> CHINESE_APP_STORE_PACKAGE_NAMES = ArraysKt.toSet(new String[]{
        // Huawei Gallery
        "com.huawei.appmarket",

        // Xiaomi Gallery
        "com.xiaomi.market",
        "com.xiaomi.mipicks",

        // Tencent YingYongBao (MyApp)
        "com.tencent.android.qqdownloader",

        // OPPO & OnePlus
        "com.oppo.market",
        "com.heytap.market",

        // vivo
        "com.bbk.appstore",

        // Baidu app market
        "com.baidu.appsearch",

        // 360 app market
        "com.qihoo.appstore",

        // WanDouJia app market
        "com.wandoujia.phoenix2",

        // Meizu app market
        "com.meizu.mstore",

        // PP Assistant
        "com.pp.assistant",
    });

    private TelemetryInitializer() {
    }

    @SuppressWarnings("deprecation")
    private String getInstallerPackageName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // From API level 30 (R) the install-source API is used, and the deprecated per-package
        // call is used below that; either may throw NameNotFoundException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
        } else {
            return packageManager.getInstallerPackageName(context.getPackageName());
        }
    }

    public static boolean isEarlyTelemetryInitializationEnabledForPlatform() {
        try {
            String installerPackageName = INSTANCE.getInstallerPackageName(MapboxSDKCommon.INSTANCE.getContext());
            // An unknown installer (null) is treated like an unlisted one.
            return installerPackageName == null || !CHINESE_APP_STORE_PACKAGE_NAMES.contains(installerPackageName);
        } catch (Throwable throwable) {
            Log.warning("Unable to determine installer package name: " + throwable.getMessage(), TAG);
            // Any failure, including a missing SDK context, logs a warning and falls back to
            // enabling early telemetry.
            return true;
        }
    }
}
