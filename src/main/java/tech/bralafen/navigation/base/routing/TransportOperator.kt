/*
 * Operator contact and branding data; appLinks is a non-null map, and every other field is
 * nullable.
 */
package tech.bralafen.navigation.base.routing

data class TransportOperator(
    val id: String?,
    val name: String?,
    val logoUrl: String?,
    val hexColor: String?,
    val webUrl: String?,
    val phone: String?,
    val appLinks: Map<String, String>
)
