/*
 * Holds the arguments of one call to the auth-method picker content composable so the Compose
 * runtime can invoke it again as a two-argument function. The constructor captures the providers,
 * selection callback, modifier, paddings, consents type, upgrade flag and change flags. Each
 * invocation passes them unchanged, with a new composer, to
 * FeedUtilsKt.AccountAuthMethodPickerContent_xfWV6H8.
 */
package com.cyrolix.bikeapp.ui.user;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountAuthMethodPickerContentComposable implements Function2 {
    public final List $providers;
    public final int $$changed;
    public final boolean $accountUpgradeEnabled;
    public final IntroSignupConsentsType $consentsType;
    public final float $endPadding;
    public final Function1 $onProviderSelected;
    public final float $startPadding;
    public final Modifier $modifier;

    public AccountAuthMethodPickerContentComposable(final List providers, final Function1 onProviderSelected, final Modifier modifier, final float startPadding, final float endPadding, final IntroSignupConsentsType consentsType, final boolean accountUpgradeEnabled, final int changed) {
        this.$providers = providers;
        this.$onProviderSelected = onProviderSelected;
        this.$modifier = modifier;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$consentsType = consentsType;
        this.$accountUpgradeEnabled = accountUpgradeEnabled;
        this.$$changed = changed;
    }

    /**
     * Generic entry point that returns Unit; the first argument must be a GapComposer and the
     * second an Integer, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        this.invoke((GapComposer) o, ((Integer) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final GapComposer composer, int changed) {
        // The incoming flags are discarded and replaced by the stored flags with bit 0 set, passed
        // through updateChangedFlags.
        changed = Updater.updateChangedFlags(this.$$changed | 0x1);
        FeedUtilsKt.AccountAuthMethodPickerContent_xfWV6H8(this.$providers, this.$onProviderSelected, this.$modifier, this.$startPadding, this.$endPadding, this.$consentsType, this.$accountUpgradeEnabled, composer, changed);
    }
}
