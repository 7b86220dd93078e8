/*
 * Base URLs for remote services. The first two can be overridden by JVM system properties read
 * once at class load; the routing URL cannot.
 */
package com.cyrolix.bikeapp.api;

public abstract class ApiPoints {
    public static final String CYCLE_NOW_BASE_URL = System.getProperty("cyclenow.baseUrl", "https://api.bikeapp.example" + "/cycle-now/");
    public static final String AVATARS_BASE_URL = System.getProperty("cyclenow.avatarsUrl", "https://api.bikeapp.example" + "/avatars/");
    public static final String ROUTING_BASE_URL = "https://api.bikeapp.example/urbancyclers-api/";
}
