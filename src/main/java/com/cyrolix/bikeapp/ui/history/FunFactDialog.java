package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.GapPending$keyMap$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavArgsLazy;

import coil.util._FileSystems;

import kotlin.jvm.internal.Reflection;

public final class FunFactDialog extends DialogFragment {
    /**
     * The arguments are parsed as FunFactDialogArgs lazily, on the first getValue, not when the
     * fragment is constructed.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FunFactDialogArgs.class), new GapPending$keyMap$2(this, (byte) 16));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole view is Compose content, with case 0 of FunFactDialogComposable as its root.
        return _FileSystems.content(this, new ComposableLambdaImpl(-1171684349, new FunFactDialogComposable(this, (byte) 0), true));
    }
}
