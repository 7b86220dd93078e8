package com.amplitude.android.engagement.ui.formfactors;

import androidx.paging.Pager$flow$2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoAnimation implements TextAnimation {
    @Override // com.amplitude.android.engagement.ui.formfactors.TextAnimation
    public final Object animate(String text, AnimatedTextKt$AnimatedMarkdown$1$1$1 onTextUpdate, Pager$flow$2 onComplete, Continuation continuation) {
        onTextUpdate.invoke(text);
        onComplete.invoke(continuation);
        return Unit.INSTANCE;
    }
}
