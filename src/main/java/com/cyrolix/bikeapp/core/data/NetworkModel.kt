package com.cyrolix.bikeapp.core.data

/**
 * Marks a class whose fields are the wire format the backend sends or receives (kept as they are
 * when the app is shrunk). Missing from the first commit; a plain marker, as its uses show.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NetworkModel
