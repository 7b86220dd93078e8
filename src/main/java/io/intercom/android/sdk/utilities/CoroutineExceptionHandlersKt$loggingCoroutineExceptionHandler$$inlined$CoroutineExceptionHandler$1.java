/*
 * Logs any uncaught coroutine exception, together with the name of the scope it came from, through
 * the shared messenger logger.
 */
package io.intercom.android.sdk.utilities;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job$Key;

public final class CoroutineExceptionHandlersKt$loggingCoroutineExceptionHandler$$inlined$CoroutineExceptionHandler$1 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Appended to the log message, which reads as "Unhandled exception in " followed by this name.
     */
    public final String scopeName;

    @Override
    public final void handleException(Throwable th, CoroutineContext coroutineContext) {
        // Logs at warning priority (5)
        CoroutineExceptionHandlersKt.twig.prepareLog(5, th, "Unhandled exception in ".concat(this.scopeName));
    }

    public CoroutineExceptionHandlersKt$loggingCoroutineExceptionHandler$$inlined$CoroutineExceptionHandler$1(String str) {
        // Registers this element under the context key given to the base class, so the coroutine
        // context can find it.
        super(Job$Key.$$INSTANCE$1);
        this.scopeName = str;
    }
}
