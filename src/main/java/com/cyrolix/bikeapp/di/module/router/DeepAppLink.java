/*
 * Annotation for deep link entries under the app's own scheme prefix; value lists the paths each
 * entry handles.
 */
package com.cyrolix.bikeapp.di.module.router;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DeepLinkSpec(prefix = {"ucapp://"})
@Retention(RetentionPolicy.RUNTIME)
public @interface DeepAppLink {
    String[] value();
}
