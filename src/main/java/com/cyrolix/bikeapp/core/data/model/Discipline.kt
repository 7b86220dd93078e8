package com.cyrolix.bikeapp.core.data.model

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport.Companion.toModeOfTransport
import com.cyrolix.bikeapp.core.data.model.wire.DisciplineWire

data class Discipline(
    /**
     * The discipline unique ID that this badge is for
     */
    val disciplineId: String?,
    /**
     * The mode of transport that is needed to complete this badge
     */
    val modeOfTransport: String?,
    /**
     * Modes of transport that are needed to complete this badge
     */
    val modesOfTransport: Set<ModeOfTransport>?,
    /**
     * User-friendly name of the discipline
     */
    val disciplineDescription: String?,
) {
    companion object {
        /**
         * A missing modes list becomes an empty set, so a discipline built here never has null
         * modes, and repeated modes collapse into one entry.
         */
        fun DisciplineWire.toDiscipline() = Discipline(
            disciplineId = disciplineId,
            modeOfTransport = modeOfTransport,
            modesOfTransport = modesOfTransport
                ?.map { it.toModeOfTransport() }
                ?.toSet() ?: emptySet(),
            disciplineDescription = description,
        )
    }
}
