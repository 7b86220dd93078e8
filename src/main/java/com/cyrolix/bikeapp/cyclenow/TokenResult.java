/*
 * Declares an empty abstract base type, so every instance must come from a subclass.
 */
package com.cyrolix.bikeapp.cyclenow;

public abstract class TokenResult {}
