package tech.bralafen.navigation.routing

/**
 * Marks a class whose data goes over the network to or from the routing service.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class NetworkData
