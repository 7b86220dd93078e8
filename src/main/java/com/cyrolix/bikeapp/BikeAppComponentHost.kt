package com.cyrolix.bikeapp

/**
 * Implemented by the Application (BikeApp); screens reach the Dagger component through it.
 * Kotlin, so that BikeApp's `override lateinit var component` implements it.
 */
interface BikeAppComponentHost {
    val component: BikeAppComponent
}
