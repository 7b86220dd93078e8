/*
 * Holds no actions: an empty namespace with an empty companion object.
 */
package com.cyrolix.bikeapp

class NavigationGraphDirections private constructor() {
    companion object
}
