/*
 * Holds the details of a one-time purchase offered to the user: text fields, the Play billing
 * parameters, and current and original prices in micros and formatted form. Equality compares all
 * ten properties, and hashCode mixes them in the same order with the 31 multiplier, so equal
 * objects hash alike. The original price fields are nullable, and null counts as distinct from any
 * value.
 */
package com.cyrolix.bikeapp.ui.plus

class OneTimePurchaseProductDetail(
    override val productId: String,
    val title: String,
    val name: String,
    val description: String,
    override val playStoreProduct: PlaySubscriptionParams,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
    override val formattedPrice: String?,
    val originalPriceAmountMicros: Long?,
    val originalFormattedPrice: String?
) : DisplayableProductDetail {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneTimePurchaseProductDetail) return false

        if (productId != other.productId) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (playStoreProduct != other.playStoreProduct) return false
        if (priceAmountMicros != other.priceAmountMicros) return false
        if (priceCurrencyCode != other.priceCurrencyCode) return false
        if (formattedPrice != other.formattedPrice) return false
        if (originalPriceAmountMicros != other.originalPriceAmountMicros) return false
        return originalFormattedPrice == other.originalFormattedPrice
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + playStoreProduct.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so a value such as 4990000 that
        // fits in 32 bits hashes to itself.
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + (priceCurrencyCode?.hashCode() ?: 0)
        result = 31 * result + (formattedPrice?.hashCode() ?: 0)
        result = 31 * result + (originalPriceAmountMicros?.hashCode() ?: 0)
        result = 31 * result + (originalFormattedPrice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OneTimePurchaseProductDetail(" +
                "productId=$productId, " +
                "title=$title, " +
                "name=$name, " +
                "description=$description, " +
                "playStoreProduct=$playStoreProduct, " +
                "priceAmountMicros=$priceAmountMicros, " +
                "priceCurrencyCode=$priceCurrencyCode, " +
                "formattedPrice=$formattedPrice, " +
                "originalPriceAmountMicros=$originalPriceAmountMicros, " +
                "originalFormattedPrice=$originalFormattedPrice)"
    }
}
