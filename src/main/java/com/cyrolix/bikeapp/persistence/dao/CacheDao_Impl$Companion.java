/*
 * Memberless type; CacheDao_Impl keeps an instance of it in its static Companion field.
 */
package com.cyrolix.bikeapp.persistence.dao;

public final class CacheDao_Impl$Companion {
}
