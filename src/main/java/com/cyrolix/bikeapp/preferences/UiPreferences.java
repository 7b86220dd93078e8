/*
 * Reads and writes display settings (distance unit, energy unit, map theme and a set of isochrone
 * values) in a SharedPreferences store, using keys taken from string resources or, for isochrones,
 * a fixed key. Getters turn stored text into enum constants through one case-insensitive helper
 * and fall back to a default when the text is missing or unknown. Setters write enum names or JSON
 * that the getters or watchers can read back.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.map.MapboxTheme;

import java.util.Locale;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.Json;

public final class UiPreferences {
    /** Units for distances and speeds. */
    public enum Distance { METRIC, IMPERIAL }

    /** Units for energy, in the order of the engine's EnergyUnits (KJ first, KCAL second). */
    public enum Energy { KJ, KCAL }

    public static final UiPreferences$Companion Companion = new UiPreferences$Companion();
    public final Context context;
    public final String distanceUnitKey;
    public final String energyUnitKey;
    /**
     * Serializes a set of Integers as a JSON array; it is built once and reused by setIsochrones.
     */
    public final HashSetSerializer intSetSerializer;
    public final SharedPreferences preferences;
    public final String themeIdKey;

    /**
     * Resolves the key strings once from resources and keeps the application context rather than
     * the given one, so a shorter-lived context is not retained.
     */
    public UiPreferences(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
        String string = this.context.getString(R.string.theme_key);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.themeIdKey = string;
        String string2 = this.context.getString(R.string.distance_unit_key);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        this.distanceUnitKey = string2;
        String string3 = this.context.getString(R.string.energy_unit_key);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        this.energyUnitKey = string3;
        this.intSetSerializer = new HashSetSerializer(IntSerializer.INSTANCE);
    }

    public final Distance getDistanceUnit() {
        String string = this.distanceUnitKey;
        // A missing key yields null and sends the lookup to the locale; stored but unknown text
        // such as "miles" still parses and falls back to METRIC.
        String string2 = this.preferences.getString(string, null);
        if (string2 != null) {
            Enum distance = parse(string2, Distance.METRIC);
            Intrinsics.checkNotNullExpressionValue(distance, "parse(...)");
            return (Distance) distance;
        } else if (Build.VERSION.SDK_INT >= 24) {
            LocaleListCompat localeListCompat = LocaleListCompat.getDefault();
            Locale locale2 = localeListCompat.get(0);
            if (locale2 == null) {
                locale2 = Locale.getDefault();
            }
            String country = locale2.getCountry();
            return (Intrinsics.areEqual("GB", country) || Intrinsics.areEqual("US", country) || Intrinsics.areEqual("LR", country) || Intrinsics.areEqual("MM", country)) ? Distance.IMPERIAL : Distance.METRIC;
        } else {
            // Below API 24, only the single default locale is consulted, wrapped in a one-element
            // list.
            Locale locale3 = LocaleListCompat.create(Locale.getDefault()).get(0);
            if (locale3 == null) {
                locale3 = Locale.getDefault();
            }
            String country2 = locale3.getCountry();
            return (Intrinsics.areEqual("GB", country2) || Intrinsics.areEqual("US", country2) || Intrinsics.areEqual("LR", country2) || Intrinsics.areEqual("MM", country2)) ? Distance.IMPERIAL : Distance.METRIC;
        }
    }

    public final Energy getEnergyUnit() {
        // The resource default applies only when nothing is stored; if neither text names a
        // constant, KJ is returned.
        String string = this.context.getString(R.string.default_energy_unit);
        Enum energy = parse(this.preferences.getString(this.energyUnitKey, string), Energy.KJ);
        Intrinsics.checkNotNullExpressionValue(energy, "parse(...)");
        return (Energy) energy;
    }

    public final MapboxTheme.ID getThemeId() {
        // Looks up the same key string as themeIdKey; unknown or missing text gives LIGHT.
        Enum themeId = parse(this.preferences.getString(this.context.getString(R.string.theme_key), this.context.getString(R.string.default_theme)), MapboxTheme.ID.LIGHT);
        Intrinsics.checkNotNullExpressionValue(themeId, "parse(...)");
        return (MapboxTheme.ID) themeId;
    }

    public final void setIsochrones(Set set) {
        Intrinsics.checkNotNullParameter(set, "value");
        SharedPreferences.Editor edit = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        // A set {15, 30} is written as a JSON array such as "[15,30]", in the set's iteration
        // order, under the key that UiPreferencesGetIsochroneSetClosure observes.
        edit.putString("isochrone-list", Json.Default.encodeToString(this.intSetSerializer, set));
        edit.apply();
    }

    public final void setThemeId(MapboxTheme.ID id) {
        Intrinsics.checkNotNullParameter(id, "themeId");
        // Stores name(), for example "LIGHT", which parse maps back to the same constant.
        this.preferences.edit().putString(this.context.getString(R.string.theme_key), id.name()).apply();
    }

    /**
     * The constant whose name matches the stored text, ignoring case ("kcal" gives KCAL); null or
     * any other text gives the fallback.
     */
    private static <E extends Enum<E>> E parse(String name, E fallback) {
        // Scans all constants in declaration order and returns the first case-insensitive match;
        // equalsIgnoreCase is false for null, so null reaches the fallback.
        for (E constant : fallback.getDeclaringClass().getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(name)) {
                return constant;
            }
        }
        return fallback;
    }
}
