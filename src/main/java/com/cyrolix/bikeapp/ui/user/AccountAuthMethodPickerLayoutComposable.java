/*
 * Holds the arguments of one call to the auth-method picker layout composable so the Compose
 * runtime can invoke it again as a two-argument function. It stores the same inputs as the content
 * variant plus an auxiliary sign-in preference and a second flags word. Each invocation forwards
 * them with a new composer to FeedUtilsKt.AccountAuthMethodPickerLayout_oKE7A98.
 */
package com.cyrolix.bikeapp.ui.user;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.firebase.ui.auth.util.SignInPreferenceManager$SignInPreference;
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountAuthMethodPickerLayoutComposable implements Function2 {
    public final List $providers;
    public final int $$changed;
    /**
     * Only the low 16 bits of the constructor's changed1 are kept, so a value must fit in a short
     * to pass through unchanged.
     */
    public final short $$changed1;
    public final boolean $accountUpgradeEnabled;
    public final SignInPreferenceManager$SignInPreference $auxiliarySignInPreference;
    public final IntroSignupConsentsType $consentsType;
    public final float $endPadding;
    public final Function1 $onProviderSelected;
    public final float $startPadding;
    public final Modifier $modifier;

    public AccountAuthMethodPickerLayoutComposable(final List providers, final SignInPreferenceManager$SignInPreference auxiliarySignInPreference, final Function1 onProviderSelected, final Modifier modifier, final float startPadding, final float endPadding, final IntroSignupConsentsType consentsType, final boolean accountUpgradeEnabled, final int changed, final int changed1) {
        this.$providers = providers;
        this.$auxiliarySignInPreference = auxiliarySignInPreference;
        this.$onProviderSelected = onProviderSelected;
        this.$modifier = modifier;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$consentsType = consentsType;
        this.$accountUpgradeEnabled = accountUpgradeEnabled;
        this.$$changed = changed;
        this.$$changed1 = (short) changed1;
    }

    /**
     * Unboxes the Integer argument, casts the first to GapComposer and returns Unit.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        this.invoke((GapComposer) o, ((Integer) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final GapComposer composer, int changed) {
        // The caller's flags are ignored; the stored first flags word with bit 0 set goes through
        // updateChangedFlags, and the second word is forwarded as stored.
        changed = Updater.updateChangedFlags(this.$$changed | 0x1);
        FeedUtilsKt.AccountAuthMethodPickerLayout_oKE7A98(this.$providers, this.$auxiliarySignInPreference, this.$onProviderSelected, this.$modifier, this.$startPadding, this.$endPadding, this.$consentsType, this.$accountUpgradeEnabled, composer, changed, this.$$changed1);
    }
}
