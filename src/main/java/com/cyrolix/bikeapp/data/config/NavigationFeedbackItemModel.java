/*
 * Value holder pairing a feedback item's id with a map of translations. Equality, hash code and
 * string form all use both fields, so two items are equal only when their ids match and their maps
 * are equal.
 */
package com.cyrolix.bikeapp.data.config;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;


public final class NavigationFeedbackItemModel {
    public final String id;
    public final Map translations;

    /**
     * The parameters come as translations then id. A null for either makes the check throw before
     * any field is set.
     */
    public NavigationFeedbackItemModel(Map translations, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.id = id;
        this.translations = translations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationFeedbackItemModel)) {
            return false;
        }
        NavigationFeedbackItemModel other = (NavigationFeedbackItemModel) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.translations, other.translations);
    }

    public final int hashCode() {
        // Computes 31 * id hash + map hash; for example, an id hash of 2 and a map hash of 5 give
        // 67.
        return this.translations.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "NavigationFeedbackItemModel(id=" + this.id + ", translations=" + this.translations + ")";
    }
}
