/*
 * Sealed base of the token results; NotLoggedIn is one subclass.
 */
package com.cyrolix.bikeapp.cyclenow

sealed class TokenResult
