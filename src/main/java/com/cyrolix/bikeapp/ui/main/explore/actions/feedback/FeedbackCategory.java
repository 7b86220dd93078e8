/*
 * Immutable value for one feedback category: a string id, int icon and name values, and a list of
 * subcategories, with equals, hashCode and toString built from all four fields. Equality and
 * hashing defer to the list's own equals and hashCode, so two categories match only when their
 * subcategory lists match element by element in order.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

import java.util.List;

public final class FeedbackCategory extends FeedbackItem {
    public final int icon;
    public final String id;
    public final int name;
    /**
     * Held as a raw List; the constructor stores the reference it is given, so the category stays
     * fixed only while that list does.
     */
    public final List subcategories;

    public FeedbackCategory(String id, int icon, int name, List subcategories) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.subcategories = subcategories;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackCategory)) {
            return false;
        }
        FeedbackCategory feedbackCategory = (FeedbackCategory) obj;
        return this.id.equals(feedbackCategory.id) && this.icon == feedbackCategory.icon && this.name == feedbackCategory.name && this.subcategories.equals(feedbackCategory.subcategories);
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final int getName() {
        return this.name;
    }

    public final int hashCode() {
        // Starts from id.hashCode() times 31, passes icon and then name through m with 31, and
        // adds the list's hash last; a null id or list throws here, as it does in equals.
        return this.subcategories.hashCode() + IntIntPair$$ExternalSyntheticOutline0.m(this.name, IntIntPair$$ExternalSyntheticOutline0.m(this.icon, this.id.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        String id = this.id;
        int icon = this.icon;
        int name = this.name;
        List subcategories = this.subcategories;
        StringBuilder sb = new StringBuilder("FeedbackCategory(id=");
        sb.append(id);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", name=");
        sb.append(name);
        sb.append(", subcategories=");
        sb.append(subcategories);
        sb.append(")");
        return sb.toString();
    }
}
