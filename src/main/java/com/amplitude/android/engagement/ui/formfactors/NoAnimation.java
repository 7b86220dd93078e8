/*
 * A TextAnimation that shows the whole text at once: it hands the full string to onTextUpdate,
 * then returns whatever onComplete yields when given the continuation.
 */
package com.amplitude.android.engagement.ui.formfactors;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class NoAnimation implements TextAnimation {
    @Override // com.amplitude.android.engagement.ui.formfactors.TextAnimation
    public final Object animate(String text, Function1 onTextUpdate, Function1 onComplete, Continuation continuation) {
        onTextUpdate.invoke(text);
        return onComplete.invoke(continuation);
    }
}
