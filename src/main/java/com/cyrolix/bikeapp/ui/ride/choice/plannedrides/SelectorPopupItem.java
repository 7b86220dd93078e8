/*
 * Immutable value for one popup entry: a boxed Boolean type, three ints for icon, title and
 * description, and a selected flag. Equality and hashing use all five fields, so entries that
 * differ only in selected are not equal.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

public final class SelectorPopupItem {
    public final int descriptionRes;
    public final int iconRes;
    public final boolean selected;
    /**
     * The type is boxed, and equals and hashCode call methods on it, so it must not be null.
     */
    public final Boolean type;
    public final int titleRes;

    public SelectorPopupItem(Boolean type, int iconRes, int titleRes, int descriptionRes, boolean selected) {
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The type is compared with equals and the ints and the flag with ==; the other
            // instance's type may be null, but this one's may not.
            return (obj instanceof SelectorPopupItem) && this.type.equals(((SelectorPopupItem) obj).type) && this.iconRes == ((SelectorPopupItem) obj).iconRes && this.titleRes == ((SelectorPopupItem) obj).titleRes && this.descriptionRes == ((SelectorPopupItem) obj).descriptionRes && this.selected == ((SelectorPopupItem) obj).selected;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds type, iconRes, titleRes, descriptionRes and then selected with multiplier 31;
        // Boolean.hashCode yields 1231 for true and 1237 for false, so toggling selected shifts
        // the hash by 6.
        return Boolean.hashCode(this.selected) + (Integer.hashCode(this.descriptionRes) + (Integer.hashCode(this.titleRes) + (Integer.hashCode(this.iconRes) + this.type.hashCode() * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The three ints are copied to locals first and then appended in field order.
        int iconRes = this.iconRes;
        int titleRes = this.titleRes;
        int descriptionRes = this.descriptionRes;
        StringBuilder sb = new StringBuilder("SelectorPopupItem(type=");
        sb.append(this.type);
        sb.append(", iconRes=");
        sb.append(iconRes);
        sb.append(", titleRes=");
        sb.append(titleRes);
        sb.append(", descriptionRes=");
        sb.append(descriptionRes);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }
}
