/*
 * Empty class whose companion object declares no members either.
 */
package com.cyrolix.bikeapp

class FlavorApi {

    companion object
}
