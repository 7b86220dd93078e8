package tech.bralafen.navigation.base.routing

/**
 * What a [ReroutingProvider] needs to find a new route for a plan being navigated.
 */
interface ReroutingRequest
