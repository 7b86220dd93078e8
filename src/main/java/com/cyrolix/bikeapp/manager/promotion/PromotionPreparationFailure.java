/*
 * Lists the stages at which preparing a promotion can fail. Each constant pairs a short snake_case
 * stage key, suited to logging or grouping, with a readable description. The stages follow the
 * chain from fetching offerings down to reading the localized lifetime price.
 */
package com.cyrolix.bikeapp.manager.promotion;

public enum PromotionPreparationFailure {
    OfferingsUnavailable("offerings_fetch", "RevenueCat Offerings could not be loaded"),
    PromotionalOfferingMissing("promotional_offering", "Promotional Offering is missing"),
    OriginalPriceOfferingIdMissing("original_price_offering_id", "Original-price Offering ID is missing"),
    OriginalPriceOfferingMissing("original_price_offering", "Original-price Offering is missing"),
    LifetimePackageMissing("original_lifetime_package", "Original-price Lifetime Package is missing"),
    InvalidLifetimeProductType("original_lifetime_product", "Original-price Lifetime product is not an in-app product"),
    OriginalPriceEmpty("original_lifetime_price", "Localized original Lifetime price is empty");
    
    public final String description;
    public final String stage;

    /**
     * Parameter order is stage, then description, the reverse of the field declarations.
     */
    private PromotionPreparationFailure(String stage, String description) {
        this.stage = stage;
        this.description = description;
    }
}
