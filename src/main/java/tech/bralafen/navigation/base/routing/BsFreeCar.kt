package tech.bralafen.navigation.base.routing

/** A shared vehicle that is free to take at the bike-sharing station. */
typealias BsFreeCar = BsVehicle
