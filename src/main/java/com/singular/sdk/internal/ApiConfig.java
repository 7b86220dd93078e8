/*
 * API request for either the config endpoint or the set-device-for-custom-id endpoint, chosen by
 * classId, which sets both its path and its response callback.
 */
package com.singular.sdk.internal;

import com.google.firebase.auth.zzq;
import com.google.firebase.auth.zzy;

public final class ApiConfig extends BaseApi {
    public static final int classInit;
    public static final int classInit1 = 0;
    // 0: config request, 1: set device for custom user id request
    public final byte classId;

    static {
        classInit = 0;
        new zzq("ApiConfig", (byte) 20);
        new zzq("ApiCustomUserId", (byte) 20);
    }

    @Override
    public final Api$OnApiCallback getOnApiCallback() {
        // Only classId 0 gets a callback bound to this request; any other value gets a zzy.
        switch (classId) {
            case 0:
                return new zzq(this, (byte) 18);
            default:
                return new zzy();
        }
    }

    @Override
    public final String getPath() {
        int i = classId;
        switch (i) {
            case 0:
                return "/config";
            default:
                return "/set_device_for_custom_id";
        }
    }

    /**
     * The caller supplies the request name here, and the request targets the custom user id path.
     */
    public ApiConfig(String str, long j) {
        super(str, j);
        this.classId = (byte) 1;
    }

    /**
     * Builds the config request named "CONFIG".
     */
    public ApiConfig(long j) {
        super("CONFIG", j);
        this.classId = (byte) 0;
    }
}
