/*
 * Builds the Compose content of the Plus status fragment in two levels chosen by kind. Kind 0
 * wraps everything in FlavorTheme and nests a remembered kind 1 lambda. Kind 1 collects
 * showUpgradePaywall, remembers the callbacks and hands them, with the view model, to
 * PlusStatusWithViewModel. Both levels skip their work when the composer reports that nothing
 * changed.
 */
package com.cyrolix.bikeapp.ui.plus.management;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.Expect_jvmKt;

import coil.util._Lifecycles;

import com.google.common.io.Files;
import com.cyrolix.bikeapp.ui.BralafenThemeKt;
import com.cyrolix.bikeapp.ui.main.MainActivityExternalSyntheticLambda1;
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayerExternalSyntheticLambda3;
import com.cyrolix.bikeapp.ui.places.AllPlacesFragmentExternalSyntheticLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlusStatusFragmentExternalSyntheticLambda1 implements Function2 {
    public final byte kind;
    public final PlusStatusFragment fragment;

    public PlusStatusFragmentExternalSyntheticLambda1(PlusStatusFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // shouldExecute gets the low bit of changed and whether its two low bits
                    // differ from 2; for example, changed = 2 gives 0 and false, which lets the
                    // composer skip to the group end, while changed = 0 gives true for the second
                    // argument.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(2044636488, composer,
                                new PlusStatusFragmentExternalSyntheticLambda1(fragment, (byte) 1)), composer, 6);
                    } else {
                        // Nothing changed, so the group's previous output is kept.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Collected only while the fragment's lifecycle allows, starting from
                        // false until the flow delivers a value.
                        State showPaywallState = _Lifecycles.collectAsStateWithLifecycle(fragment.showUpgradePaywall,
                                Boolean.FALSE, composer, 48);
                        boolean fragmentChanged = composer.changedInstance(fragment);
                        // Remembered values are read in a fixed slot order, so these reads and
                        // their changedInstance checks must keep the same order on every
                        // composition or they pick up the wrong slot.
                        Object first = composer.rememberedValue();
                        NeverEqualPolicy empty = Composer.Companion.Empty;
                        // Rebuilt only when the fragment instance changes or the slot is still
                        // empty.
                        if (fragmentChanged || first == empty) {
                            first = new MainActivityExternalSyntheticLambda1(fragment, (byte) 19);
                            composer.updateRememberedValue(first);
                        }
                        Function1 firstCallback = (Function1) first;
                        AllPlacesFragmentExternalSyntheticLambda1 placesLambda = new AllPlacesFragmentExternalSyntheticLambda1(
                                fragment, (byte) 10);
                        PlusStatusViewModel viewModel = (PlusStatusViewModel) fragment.viewModel.getValue();
                        Object second = composer.rememberedValue();
                        // No key is checked here, so this callback is created once and kept for
                        // the life of the composition.
                        if (second == empty) {
                            second = new MapDataLayerExternalSyntheticLambda3((byte) 17);
                            composer.updateRememberedValue(second);
                        }
                        Function1 secondCallback = (Function1) second;
                        boolean placesLambdaChanged = composer.changedInstance(placesLambda);
                        Object third = composer.rememberedValue();
                        // Keyed on the identity of placesLambda, which is created anew on every
                        // pass through this code.
                        if (placesLambdaChanged || third == empty) {
                            third = new MainActivityExternalSyntheticLambda1(placesLambda, (byte) 20);
                            composer.updateRememberedValue(third);
                        }
                        Function1 thirdCallback = (Function1) third;
                        boolean fragmentChanged1 = composer.changedInstance(fragment);
                        Object close = composer.rememberedValue();
                        if (fragmentChanged1 || close == empty) {
                            // The close callback is the kind 1 lambda that pops the back stack,
                            // and it is kept until the fragment instance changes.
                            close = new PlusStatusFragmentExternalSyntheticLambda0(fragment, (byte) 1);
                            composer.updateRememberedValue(close);
                        }
                        Function0 closeCallback = (Function0) close;
                        // Read after the state is collected, so a new flow value recomposes this
                        // group and passes the new flag down.
                        boolean showUpgradePaywall = (Boolean) showPaywallState.getValue();
                        boolean fragmentChanged2 = composer.changedInstance(fragment);
                        Object openPaywall = composer.rememberedValue();
                        if (fragmentChanged2 || openPaywall == empty) {
                            // The paywall callback is the default-kind lambda that navigates to
                            // the RevenueCat paywall.
                            openPaywall = new PlusStatusFragmentExternalSyntheticLambda0(fragment, (byte) 2);
                            composer.updateRememberedValue(openPaywall);
                        }
                        Files.PlusStatusWithViewModel(viewModel, firstCallback, secondCallback, thirdCallback,
                                closeCallback, showUpgradePaywall, (Function0) openPaywall, composer, 392);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
