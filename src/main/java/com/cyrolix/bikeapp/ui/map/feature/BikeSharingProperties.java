/*
 * Holds one bike-sharing map feature as public final fields, each set once by the constructor and
 * read directly by callers, with no validation or defaults applied.
 */
package com.cyrolix.bikeapp.ui.map.feature;

public final class BikeSharingProperties {
    /**
     * Single companion instance, created once when this class is initialised.
     */
    public static final BikeSharingProperties$Companion Companion = new BikeSharingProperties$Companion();
    public final String emptySlots;
    public final String freeBikes;
    public final boolean isBike;
    public final String name;
    public final String providerLogoUrl;
    public final String providerName;
    public final String providerWebUrl;
    /**
     * Boxed Integer, so unlike the primitive isBike flag it can hold null.
     */
    public final Integer rangeInKm;

    /**
     * The argument order differs from the field order: name is passed before isBike.
     */
    public BikeSharingProperties(String emptySlots, String freeBikes, String name, boolean isBike, Integer rangeInKm,
            String providerName, String providerLogoUrl, String providerWebUrl) {
        this.emptySlots = emptySlots;
        this.freeBikes = freeBikes;
        this.name = name;
        this.isBike = isBike;
        this.rangeInKm = rangeInKm;
        this.providerName = providerName;
        this.providerLogoUrl = providerLogoUrl;
        this.providerWebUrl = providerWebUrl;
    }
}
