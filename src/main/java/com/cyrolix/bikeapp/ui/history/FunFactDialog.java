/*
 * Dialog fragment that shows a fun-fact message through Compose. onCreateView returns a
 * ComposeView whose content is a FunFactDialogComposable with id 0, which builds the themed
 * dialog. The message is read lazily from the fragment's arguments through args$delegate.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class FunFactDialog extends DialogFragment {
    /**
     * Arguments are parsed through FunFactDialogArgs only on the first getValue, so
     * requireArguments must succeed by the time the content composes.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FunFactDialogArgs.class), this::requireArguments);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(requireContext(), null, 0);
        view.setContent((Function2) new ComposableLambdaImpl(-1171684349, true, new FunFactDialogComposable(this, (byte) 0)));
        return view;
    }
}
