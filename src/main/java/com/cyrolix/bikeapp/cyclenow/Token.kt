/*
 * A TokenResult that carries a token string. Two Tokens are equal, and hash alike, exactly when
 * their strings match.
 */
package com.cyrolix.bikeapp.cyclenow

class Token(val token: String) : TokenResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "Token(token=$token)"
    }
}
