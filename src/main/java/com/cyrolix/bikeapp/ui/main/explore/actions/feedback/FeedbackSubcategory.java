/*
 * Immutable value for one subcategory choice: a string id plus int icon, selectedIcon and name,
 * compared, hashed and printed by all four fields. The constructor takes its arguments as icon,
 * selectedIcon, name, id, which differs from the id-first order of equals and toString, so
 * positional calls must follow the constructor.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback;

public final class FeedbackSubcategory extends FeedbackItem {
    public final int icon;
    public final String id;
    public final int name;
    public final int selectedIcon;

    public FeedbackSubcategory(int icon, int selectedIcon, int name, String id) {
        this.id = id;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackSubcategory)) {
            return false;
        }
        FeedbackSubcategory feedbackSubcategory = (FeedbackSubcategory) obj;
        return this.id.equals(feedbackSubcategory.id) && this.icon == feedbackSubcategory.icon && this.selectedIcon == feedbackSubcategory.selectedIcon && this.name == feedbackSubcategory.name;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getSelectedIcon() {
        return this.selectedIcon;
    }

    public final String getId() {
        return this.id;
    }

    public final int getName() {
        return this.name;
    }

    public final int hashCode() {
        // A 31-multiplier fold in the order id, icon, selectedIcon, name; for icon 1, selectedIcon
        // 2 and name 3 it gives id.hashCode() * 29791 + 1026, wrapping on int overflow.
        return ((this.id.hashCode() * 31 + this.icon) * 31 + this.selectedIcon) * 31 + Integer.hashCode(this.name);
    }

    public final String toString() {
        String id = this.id;
        int icon = this.icon;
        int selectedIcon = this.selectedIcon;
        int name = this.name;
        StringBuilder sb = new StringBuilder("FeedbackSubcategory(id=");
        sb.append(id);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", selectedIcon=");
        sb.append(selectedIcon);
        sb.append(", name=");
        sb.append(name);
        sb.append(")");
        return sb.toString();
    }
}
