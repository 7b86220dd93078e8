/*
 * Sends events, screen views, the user id and user properties to Firebase Analytics, and only
 * while consent is held. The firebaseAnalytics field works as the consent switch: setUserConsent
 * fills it from the application context, and removeUserConsent clears it. Every sending method
 * does nothing while the field is null. The user id is stored either way, so an id set before
 * consent is applied once setUserConsent runs. Event parameters arrive as AnalyticsPropertyValue
 * wrappers and are flattened into a Bundle by type.
 */
package com.cyrolix.bikeapp.ops.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.credentials.Credential;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda1;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class FirebaseAnalyticsProvider implements AnalyticsProvider {
    /**
     * Each method copies this into a local first, so the null check and the call use the same
     * reference.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Kept even while firebaseAnalytics is null, so setUserConsent can replay it. Stays null if
     * setUserId was never called.
     */
    public String userId;
    public final Context applicationContext;
    public static final FirebaseAnalyticsProvider$Companion Companion = new FirebaseAnalyticsProvider$Companion();

    public FirebaseAnalyticsProvider(Context context) {
        // Keeps the application context rather than the passed one, so this object never holds on
        // to a shorter-lived context such as an Activity.
        this.applicationContext = context.getApplicationContext();
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void logEvent(Credential credential) {
        // Parameters come from the credential's data, read as a map from parameter name to wrapped
        // value.
        Map<String, AnalyticsPropertyValue> data = (Map<String, AnalyticsPropertyValue>) credential.data;
        // Sized to the entry count, since each entry adds exactly one key.
        Bundle bundle = new Bundle(data.size());
        for (Map.Entry<String, AnalyticsPropertyValue> entry : data.entrySet()) {
            String key = entry.getKey();
            AnalyticsPropertyValue value = entry.getValue();
            if (value instanceof BooleanValue) {
                // Booleans go out as strings, not numbers. For example, BooleanValue(true) becomes
                // the string "true".
                bundle.putString(key, String.valueOf(((BooleanValue) value).value));
            } else if (value instanceof IntValue) {
                bundle.putInt(key, ((IntValue) value).value);
            } else if (value instanceof StringValue) {
                bundle.putString(key, ((StringValue) value).value);
            } else if (value instanceof DoubleValue) {
                bundle.putDouble(key, ((DoubleValue) value).value);
            } else {
                // Any other value type stops the method here, so the whole event is dropped, not
                // just this one parameter.
                FacebookSdk$$ExternalSyntheticLambda1.m$1();
                return;
            }
        }
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        // Without consent the Bundle is built and then thrown away.
        if (firebaseAnalytics != null) {
            // The credential's type becomes the Firebase event name.
            String type = (String) credential.type;
            firebaseAnalytics.zzb.zzh(type, bundle);
        }
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void logScreenView(String screenId, String screenClass) {
        Bundle bundle = new Bundle(2);
        // screen_name is always set. screen_class is set only when given, so a null class leaves
        // the key out instead of storing a null.
        bundle.putString("screen_name", screenId);
        if (screenClass != null) {
            bundle.putString("screen_class", screenClass);
        }
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.zzb.zzh("screen_view", bundle);
        }
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void removeUserConsent() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // Runs before the field is cleared. From then on every sending method does nothing
            // until setUserConsent is called again.
            firebaseAnalytics.zzb.zzs();
        }
        this.firebaseAnalytics = null;
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void setUserConsent() {
        // The instance is fetched first so that the setUserId call below finds it non-null and
        // pushes the stored id.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.applicationContext);
        // Replays the saved id, which is null if none was ever set.
        setUserId(this.userId);
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void setUserId(String userId) {
        // Stored before the consent check so that a later setUserConsent can apply it.
        this.userId = userId;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.zzb.zzo(userId);
        }
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void setUserProperty(Boolean notificationsEnabled) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // Unboxing a null argument throws NullPointerException, but only while consent is
            // held, since the check comes first.
            String value = String.valueOf(notificationsEnabled.booleanValue());
            firebaseAnalytics.zzb.zzk(null, "notifications_enabled", value, false);
        }
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void setUserProperty(Float fontScale) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // Two decimals in Locale.ROOT, so the separator is always a dot. For example, 1.5f
            // becomes "1.50" and 2.0f becomes "2.00".
            firebaseAnalytics.zzb.zzk(null, "font_scale", String.format(Locale.ROOT, "%.2f", Arrays.copyOf(new Object[]{fontScale.floatValue()}, 1)), false);
        }
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void setUserProperty(Integer densityDpi) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // Sent as a decimal string; for example, 420 becomes "420".
            String value = String.valueOf(densityDpi.intValue());
            firebaseAnalytics.zzb.zzk(null, "density_dpi", value, false);
        }
    }

    @Override // com.cyrolix.bikeapp.ops.analytics.AnalyticsProvider
    public final void setUserProperty(String name, String value) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // Name and value are passed through unchanged. The typed overloads above make this
            // same call with a fixed property name.
            firebaseAnalytics.zzb.zzk(null, name, value, false);
        }
    }
}
