/*
 * Describes one routing instruction as a Manoeuvre plus a street name that may be null.
 */
package tech.bralafen.navigation.base.routing

import tech.bralafen.navigation.base.Manoeuvre

data class Instruction(
    val manoeuvre: Manoeuvre,
    val streetName: String?
)
