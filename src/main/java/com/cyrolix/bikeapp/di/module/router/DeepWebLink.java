/*
 * Annotation for web deep link entries; the library joins each value path to both the http and
 * https host prefixes.
 */
package com.cyrolix.bikeapp.di.module.router;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DeepLinkSpec(prefix = {"http://deeplinks.example/", "https://deeplinks.example/"})
@Retention(RetentionPolicy.RUNTIME)
public @interface DeepWebLink {
    String[] value();
}
