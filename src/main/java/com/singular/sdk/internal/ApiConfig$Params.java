/*
 * Parameter map type used to build the fields of a submitted event.
 */
package com.singular.sdk.internal;

public final class ApiConfig$Params extends SingularParamsBase {
    public static final int classInit;

    static {
        classInit = 0;
    }
}
