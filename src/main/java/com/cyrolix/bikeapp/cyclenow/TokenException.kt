/*
 * Wraps a possibly null throwable as one case of TokenResult.
 */
package com.cyrolix.bikeapp.cyclenow

data class TokenException(val e: Throwable?) : TokenResult()
