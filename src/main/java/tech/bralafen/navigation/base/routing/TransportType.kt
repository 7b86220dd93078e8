package tech.bralafen.navigation.base.routing

/** How a leg of a plan is travelled. Bike-share and public transport carry their own data. */
sealed interface TransportType

/** The leg is ridden on the user's own bike. */
data object BikeTransportType : TransportType

/** The leg is walked. */
data object WalkTransportType : TransportType

/** A mode this version does not know. */
data object UnknownTransportType : TransportType
