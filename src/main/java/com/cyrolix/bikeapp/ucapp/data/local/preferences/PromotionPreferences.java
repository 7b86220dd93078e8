/*
 * Thin wrapper over one SharedPreferences file that records promotion state: the selected
 * promotion type, lifecycle and forced flags, and lifecycle start times as epoch milliseconds.
 * Each setter opens an editor, writes or removes a single key and commits with apply, so the
 * in-memory value changes at once while the disk write happens in the background. Getters turn
 * missing or unusable entries into null or PromotionType.NONE rather than throwing.
 */
package com.cyrolix.bikeapp.ucapp.data.local.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType;

import kotlin.ResultKt;

import kotlinx.datetime.Instant;
import kotlinx.datetime.Instant$Companion;

public final class PromotionPreferences {
    public static final PromotionPreferences$Companion Companion_2 = new PromotionPreferences$Companion();
    public final SharedPreferences preferences;

    public PromotionPreferences(Context context) {
        ResultKt.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        this.preferences = context.getSharedPreferences("com.cyrolix.PromotionPreferences", 0);
    }

    public final Instant getLifecyclePromotionStart() {
        long j = this.preferences.getLong("LIFECYCLE_PROMOTION_START", 0L);
        // A missing key reads as 0, and any stored value of 0 or below returns null, so an instant
        // at or before the epoch, such as -5 ms, cannot round-trip.
        if (j > 0) {
            return Instant$Companion.fromEpochMilliseconds(j);
        }
        return null;
    }

    public final PromotionType getSelectedPromotion() {
        PromotionType promotionType;
        String string = this.preferences.getString("LAST_PROMOTION", null);
        // A missing key and a string with no entry in valueMap both fall back to NONE, so this
        // never returns null.
        return (string == null || (promotionType = (PromotionType) PromotionType.Companion_2.valueMap.get(string)) == null) ? PromotionType.NONE : promotionType;
    }

    /**
     * Writes FORCED_PROMO_RUNNING; this class offers no getter for it, so readers need the same
     * key string.
     */
    public final void setForcedPromotionRunning(boolean z) {
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("FORCED_PROMO_RUNNING", z);
        editor.apply();
    }

    public final void setForcedPromotionToShow(boolean z) {
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("FORCED_PROMO_TO_SHOW", z);
        editor.apply();
    }

    public final void setLastLifecyclePromotionStart(Instant instant) {
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        // putLong returns the editor, so the remove branch runs only for a null instant, which
        // clears the key. This key is not the one getLifecyclePromotionStart reads.
        if (instant == null || editor.putLong("LAST_LIFECYCLE_PROMOTION_START", instant.toEpochMilliseconds()) == null) {
            editor.remove("LAST_LIFECYCLE_PROMOTION_START");
        }
        editor.apply();
    }

    public final void setLifecyclePromotionRunning(boolean z) {
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("LIFECYCLE_PROMO_RUNNING", z);
        editor.apply();
    }

    public final void setLifecyclePromotionStart(Instant instant) {
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        // Same null-clears pattern on the key getLifecyclePromotionStart reads; for example, an
        // instant of 1,000 ms is stored as 1000 and read back as the same instant.
        if (instant == null || editor.putLong("LIFECYCLE_PROMOTION_START", instant.toEpochMilliseconds()) == null) {
            editor.remove("LIFECYCLE_PROMOTION_START");
        }
        editor.apply();
    }

    public final void setLifecyclePromotionToShow(boolean z) {
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("LIFECYCLE_PROMO_TO_SHOW", z);
        editor.apply();
    }

    public final void setSelectedPromotion(PromotionType promotionType) {
        ResultKt.checkNotNullParameter(promotionType, "value");
        SharedPreferences sharedPreferences = this.preferences;
        ResultKt.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ResultKt.checkNotNullExpressionValue(editor, "editor");
        // Stores the type's key string, which getSelectedPromotion looks up in valueMap to get the
        // type back.
        editor.putString("LAST_PROMOTION", promotionType.key);
        editor.apply();
    }
}
