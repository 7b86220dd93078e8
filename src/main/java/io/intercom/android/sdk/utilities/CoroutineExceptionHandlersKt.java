/*
 * Holds the messenger logger that coroutine exception handlers write their warnings to.
 */
package io.intercom.android.sdk.utilities;

import com.intercom.twig.Twig;

import io.intercom.android.sdk.logger.LumberMill;

public abstract class CoroutineExceptionHandlersKt {
    public static final Twig twig = LumberMill.MESSENGER_TWIG;
}
