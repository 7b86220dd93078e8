/*
 * A clickable URL span that, on tap, first passes its URL to the supplied callback and then runs
 * URLSpan's default click handling, which opens the link.
 */
package com.amplitude.android.engagement.ui.formfactors;

import android.text.style.URLSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LinkTapURLSpan extends URLSpan {
    public final Function1 onLinkTap;

    public LinkTapURLSpan(String url, Function1 onLinkTap) {
        super(url);
        // Calling getClass on a null callback throws NullPointerException, so a missing callback
        // fails at construction rather than at the first tap.
        onLinkTap.getClass();
        this.onLinkTap = onLinkTap;
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public final void onClick(View view) {
        view.getClass();
        String url = getURL();
        url.getClass();
        this.onLinkTap.invoke(url);
        super.onClick(view);
    }
}
