/*
 * A suspending text-animation contract: an implementation reports the text it displays through
 * onTextUpdate and signals completion through onComplete.
 */
package com.amplitude.android.engagement.ui.formfactors;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface TextAnimation {
    Object animate(String text, Function1 onTextUpdate, Function1 onComplete, Continuation continuation);
}
