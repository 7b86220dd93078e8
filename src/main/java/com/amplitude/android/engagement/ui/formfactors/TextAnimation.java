package com.amplitude.android.engagement.ui.formfactors;

import androidx.paging.Pager$flow$2;

import kotlin.coroutines.Continuation;

/**
 * Animation contract: report text through onTextUpdate and call onComplete when finished.
 */
public interface TextAnimation {
    Object animate(String text, AnimatedTextKt$AnimatedMarkdown$1$1$1 onTextUpdate, Pager$flow$2 onComplete, Continuation continuation);
}
