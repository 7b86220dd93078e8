/*
 * Holds a serializable copy of a navigation instruction, mapping its manoeuvre by enum name.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.routing.Instruction

@Serializable
data class LocalInstruction(val manoeuvre: LocalManoeuvre = LocalManoeuvre.NONE,
	val streetName: String? = null) {
	constructor(instruction: Instruction) : this(manoeuvre =
		try { LocalManoeuvre.valueOf(instruction.manoeuvre.name) } catch (e: IllegalArgumentException) { null }
			?: LocalManoeuvre.NONE, streetName = instruction.streetName)
}
