/*
 * A TokenResult without state: all instances are equal and hash to zero.
 */
package com.cyrolix.bikeapp.cyclenow

class NotLoggedIn : TokenResult() {
    override fun equals(other: Any?): Boolean = this === other || other is NotLoggedIn

    override fun hashCode(): Int = 0

    override fun toString(): String = "NotLoggedIn(e=null)"
}
