/*
 * Starts the Singular SDK after consent. It builds a SingularConfig from a key, a secret and the
 * Facebook app id taken from resources, then creates the shared SingularInstance from the
 * application context. It then queues one task on that instance's worker. Failures at each stage
 * are reported through SingularInstance.collectError rather than thrown, and the worker task is
 * queued only when Singular.isInitialized() holds after the try block.
 */
package com.cyrolix.bikeapp.ops.attribution;

import android.content.Context;

import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.singular.sdk.internal.SingularInstance;
import com.singular.sdk.internal.SingularInstance$10;
import com.singular.sdk.internal.SingularInstance$17;
import com.singular.sdk.internal.Utils;
import com.cyrolix.bikeapp.R;

import com.singular.sdk.internal.EventDefinition;

import java.io.IOException;

public final class SingularAttribution {
    public static final SingularAttribution INSTANCE = new SingularAttribution();

    public static void initWithConsent(Context context) {
        // Dereferencing context makes a null argument fail with NullPointerException before any
        // SDK state is touched.
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        SingularConfig singularConfig = new SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET");
        singularConfig.facebookAppId = context.getString(R.string.facebook_application_id);
        try {
            if (false) {
                throw ((IOException) null);
            } else if (applicationContext == null) {
                SingularInstance.collectError("e23");
            } else {
                String apiKey = singularConfig.apiKey;
                if (apiKey.endsWith("_sl")) {
                    Utils.encryptedApiKey = apiKey;
                }
                // Sets the shared Singular.singular that the rest of the method reads; the config
                // handed over is the copy returned by copyWithKeyDecryption, not singularConfig
                // itself.
                Singular.singular = SingularInstance.getInstance(applicationContext, SingularConfig.copyWithKeyDecryption(singularConfig));
                if (Singular.singular.initialized) {
                    SingularInstance$10.getInstance().getClass();
                    Singular.singular.config.getClass();
                    // Created once; later calls keep the existing EventDefinition.
                    if (EventDefinition.instance == null) {
                        EventDefinition.instance = new EventDefinition((byte) 21);
                    }
                } else {
                    SingularInstance.collectError("ie5");
                }
            }
        } catch (IOException e) {
            Utils.formatException(e);
            SingularInstance.collectError("e24");
            // Unlike the Throwable branch below, this branch also clears Singular.singular.
            Singular.singular = null;
        } catch (Throwable th) {
            SingularInstance.collectError("e25");
            Utils.formatException(th);
        }
        if (!Singular.isInitialized()) {
            SingularInstance.collectError("e71");
            return;
        }
        SingularInstance singularInstance = Singular.singular;
        singularInstance.getClass();
        singularInstance.runOnWorker(new SingularInstance$17(singularInstance, false));
    }
}
