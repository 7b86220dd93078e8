/*
 * Reports whether any web host this package declares for app links is in domain-verification state
 * 0, checking only once a stored countdown has reached zero. shouldCheckAppLinkAssociation gates
 * on package id and API level, reads and resets the countdown in UxPreferences, then scans the
 * per-host states from DomainVerificationManager.
 */
package com.cyrolix.bikeapp.data.repository;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.verify.domain.DomainVerificationManager;
import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.Build;

import com.cyrolix.bikeapp.preferences.UxPreferences;

import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class UxRepository {
    public static final UxRepository$Companion Companion = new UxRepository$Companion();
    public final Context context;
    public final UxPreferences preferences;

    public UxRepository(UxPreferences preferences, Context context) {
        context.getClass();
        this.preferences = preferences;
        this.context = context;
    }

    public final boolean shouldCheckAppLinkAssociation() {
        // DomainVerificationManager exists only from API 31, so older devices, and package ids
        // ending in .dev, return false before preferences are touched.
        if (StringsKt.endsWith("com.cyrolix.bikeapp", ".dev", false) || Build.VERSION.SDK_INT < 31) {
            return false;
        }
        // An absent key reads as 1, so nothing proceeds until the countdown is stored as exactly
        // 0.
        if (this.preferences.preferences.getLong("APP_LINKS_ASSOCIATION_COUNTDOWN", 1L) != 0L) {
            return false;
        }
        // Reset before querying, so a failed or empty query still postpones the next check until
        // the value is back at 0.
        this.preferences.setAppLinksAssociationCountdown(5L);
        Context context = this.context;
        DomainVerificationManager domainVerificationManager = context.getSystemService(DomainVerificationManager.class);
        DomainVerificationUserState domainVerificationUserState;
        try {
            domainVerificationUserState = domainVerificationManager.getDomainVerificationUserState(context.getPackageName());
        }
        catch (PackageManager.NameNotFoundException e) {
            Timber.Forest.w(e);
            domainVerificationUserState = null;
        }
        Map hostToStateMap = domainVerificationUserState != null ? domainVerificationUserState.getHostToStateMap() : null;
        if (hostToStateMap == null) {
            hostToStateMap = MapsKt.emptyMap();
        }
        // A host in state 0 (DOMAIN_STATE_NONE) is neither verified nor selected by the user
        for (Map.Entry entry : (Set<Map.Entry>) hostToStateMap.entrySet()) {
            Integer state = (Integer) entry.getValue();
            // Null states are skipped; with {a: 1, b: 0} the loop returns true once it reaches b.
            if (state != null && state.intValue() == 0) {
                return true;
            }
        }
        return false;
    }
}
