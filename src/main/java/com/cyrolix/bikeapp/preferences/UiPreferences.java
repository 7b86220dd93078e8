package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.os.LocaleListCompat;
import androidx.core.os.LocaleListCompat$Api24Impl;

import coil.util.DrawableUtils;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.map.MapboxTheme$ID;

import java.util.Locale;
import java.util.Set;

import kotlin.ResultKt;

import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.Json;

/**
 * Reads and writes display settings (distance and energy units, map theme, isochrone list) in the
 * given SharedPreferences, using keys taken from string resources.
 */
public final class UiPreferences {
    public static final UiPreferences$Companion Companion = new UiPreferences$Companion();
    public final Context context;
    public final String distanceUnitKey;
    public final String energyUnitKey;
    public final HashSetSerializer intSetSerializer;
    public final SharedPreferences preferences;
    public final String themeIdKey;

    public UiPreferences(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        // The application context is kept instead of the caller's, so holding it in a field does
        // not tie this object to a shorter-lived context.
        Context applicationContext = context.getApplicationContext();
        ResultKt.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
        String string = this.context.getString(R.string.theme_key);
        ResultKt.checkNotNullExpressionValue(string, "getString(...)");
        this.themeIdKey = string;
        String string2 = this.context.getString(R.string.distance_unit_key);
        ResultKt.checkNotNullExpressionValue(string2, "getString(...)");
        this.distanceUnitKey = string2;
        String string3 = this.context.getString(R.string.energy_unit_key);
        ResultKt.checkNotNullExpressionValue(string3, "getString(...)");
        this.energyUnitKey = string3;
        // Isochrones are stored as a JSON array of ints under one string key.
        this.intSetSerializer = new HashSetSerializer(IntSerializer.INSTANCE, 2);
    }

    public final UiPreferences$Distance getDistanceUnit() {
        String string = this.distanceUnitKey;
        String string2 = this.preferences.getString(string, null);
        // A saved unit wins; a value that does not parse falls back to METRIC.
        if (string2 != null) {
            Enum distance = DrawableUtils.parse(string2, UiPreferences$Distance.METRIC);
            ResultKt.checkNotNullExpressionValue(distance, "parse(...)");
            return (UiPreferences$Distance) distance;
        } else if (Build.VERSION.SDK_INT >= 24) {
            LocaleListCompat sEmptyLocaleList = LocaleListCompat.sEmptyLocaleList;
            LocaleListCompat localeListCompat = LocaleListCompat.wrap(LocaleListCompat$Api24Impl.getDefault());
            Locale locale2 = localeListCompat.get(0);
            // An empty locale list yields null here, so the default locale is used instead.
            if (locale2 == null) {
                locale2 = Locale.getDefault();
            }
            String country = locale2.getCountry();
            // Only these four country codes get IMPERIAL; any other, including an empty country,
            // gets METRIC.
            return (ResultKt.areEqual("GB", country) || ResultKt.areEqual("US", country) || ResultKt.areEqual("LR", country) || ResultKt.areEqual("MM", country)) ? UiPreferences$Distance.IMPERIAL : UiPreferences$Distance.METRIC;
        } else {
            Locale locale3 = LocaleListCompat.create(Locale.getDefault()).get(0);
            if (locale3 == null) {
                locale3 = Locale.getDefault();
            }
            String country2 = locale3.getCountry();
            return (ResultKt.areEqual("GB", country2) || ResultKt.areEqual("US", country2) || ResultKt.areEqual("LR", country2) || ResultKt.areEqual("MM", country2)) ? UiPreferences$Distance.IMPERIAL : UiPreferences$Distance.METRIC;
        }
    }

    public final UiPreferences$Energy getEnergyUnit() {
        String string = this.context.getString(R.string.default_energy_unit);
        // The resource default is used when nothing is saved; an unparseable value gives KJ.
        Enum energy = DrawableUtils.parse(this.preferences.getString(this.energyUnitKey, string), UiPreferences$Energy.KJ);
        ResultKt.checkNotNullExpressionValue(energy, "parse(...)");
        return (UiPreferences$Energy) energy;
    }

    public final MapboxTheme$ID getThemeId() {
        // Reads the theme resource key directly rather than the cached themeIdKey; an unparseable
        // value gives LIGHT.
        Enum themeId = DrawableUtils.parse(this.preferences.getString(this.context.getString(R.string.theme_key), this.context.getString(R.string.default_theme)), MapboxTheme$ID.LIGHT);
        ResultKt.checkNotNullExpressionValue(themeId, "parse(...)");
        return (MapboxTheme$ID) themeId;
    }

    public final void setIsochrones(Set set) {
        ResultKt.checkNotNullParameter(set, "value");
        SharedPreferences.Editor edit = this.preferences.edit();
        ResultKt.checkNotNullExpressionValue(edit, "editor");
        // Written asynchronously by apply, so a read straight after may still see the old list.
        edit.putString("isochrone-list", Json.Default.encodeToString(this.intSetSerializer, set));
        edit.apply();
    }

    public final void setThemeId(MapboxTheme$ID id) {
        ResultKt.checkNotNullParameter(id, "themeId");
        // Stores the enum name, which getThemeId parses back.
        this.preferences.edit().putString(this.context.getString(R.string.theme_key), id.name()).apply();
    }
}
