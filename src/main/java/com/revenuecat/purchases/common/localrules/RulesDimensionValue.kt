/*
 * Wraps dimension values for local rules, with a string as the only variant.
 */
package com.revenuecat.purchases.common.localrules

sealed class RulesDimensionValue {
    data class StringValue(val value: String) : RulesDimensionValue()
}
