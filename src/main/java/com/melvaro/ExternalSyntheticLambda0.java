/*
 * Provides many small zero-argument functions through one class, where the byte fixed at
 * construction picks what invoke returns. Depending on that byte, invoke returns a shared default,
 * a fixed constant, a new object, or a fresh Compose state holder, or it throws an
 * IllegalStateException. The new objects are a network client built on a new OkHttpClient, a
 * one-element immutable list of a Coil loader target, and a random UUID. Ids 5 and 6 both give 125
 * dp, and ids 7, 13, 14, 17 and 27 all give Unit. Any id without its own case falls to the default
 * branch.
 */
package com.melvaro;

import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.room.coroutines.FlowUtil;

import coil3.gif.internal.GifDecoderServiceLoaderTarget;
import coil3.network.okhttp.internal.CallFactoryNetworkClient;
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget;

import com.firebase.ui.auth.configuration.theme.AuthUITheme;
import com.firebase.ui.auth.mfa.MfaEnrollmentStep;
import com.firebase.ui.auth.ui.screens.phone.PhoneAuthStep;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

import okhttp3.OkHttpClient;

public final class ExternalSyntheticLambda0 implements Function0 {
    /**
     * Picks the branch in invoke; only 0 to 28 have their own cases, so any other byte, including
     * a negative one, reaches the default branch.
     */
    public final byte $id;

    /**
     * Both arguments are ignored and the id is fixed at 4, so this instance's invoke returns the
     * boxed Integer 0.
     */
    public ExternalSyntheticLambda0(AndroidWindowInsets insets, Density density) {
        this.$id = 4;
    }

    public ExternalSyntheticLambda0(byte b) {
        this.$id = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return TextStyle.Default;
            case 1:
                // A new OkHttpClient is built on every call, so two results never share one client
                // instance.
                return new CallFactoryNetworkClient(new OkHttpClient());
            case 2: {
                Iterator iterator;
                try {
                    // The list is built directly and holds exactly one target; any failure while
                    // building it is rethrown as ServiceConfigurationError, the error type
                    // java.util.ServiceLoader uses, so callers see a service-loading failure.
                    iterator = Arrays.asList(new OkHttpNetworkFetcherServiceLoaderTarget[]{new OkHttpNetworkFetcherServiceLoaderTarget()})
                            .iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The iterator becomes a sequence, is drained into a list and then wrapped as
                // immutable, so the result always has one element.
                return FlowUtil.toImmutableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 3: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new GifDecoderServiceLoaderTarget[]{new GifDecoderServiceLoaderTarget()})
                            .iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // Same steps as id 2, with the GIF decoder target as the single element.
                return FlowUtil.toImmutableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 4:
                return 0;
            case 5:
                return new Dp(125);
            case 6:
                return new Dp(125);
            case 7:
                return Unit.INSTANCE;
            case 8:
                // Each call makes a new random UUID, so repeated calls give distinct ids.
                return UUID.randomUUID();
            case 9:
                // Ids 9 and 10 never yield a value; invoking them always throws with the given
                // message.
                throw new IllegalStateException("CompositionLocal LocalModalWindow not present – did you try to access the modal window without a modal visible on the screen?");
            case 10:
                throw new IllegalStateException("No AuthUIStringProvider provided. Ensure FirebaseAuthScreen is used as the root composable.");
            case 11:
                return AuthUITheme.Default;
            case 12:
                return null;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Each call makes a new state holder; ids 15, 20, 21 and 23 to 26 all start from
                // an empty string.
                return Updater.mutableStateOf$default("");
            case 16:
                // Ids 16, 22 and 28 each make a new int state that starts at 0.
                return new ParcelableSnapshotMutableIntState(0);
            case 17:
                return Unit.INSTANCE;
            case 18:
                // MFA enrollment state starts at the factor-selection step.
                return Updater.mutableStateOf$default(MfaEnrollmentStep.SelectFactor);
            case 19:
                return Updater.mutableStateOf$default(null);
            case 20:
                return Updater.mutableStateOf$default("");
            case 21:
                return Updater.mutableStateOf$default("");
            case 22:
                return new ParcelableSnapshotMutableIntState(0);
            case 23:
                return Updater.mutableStateOf$default("");
            case 24:
                return Updater.mutableStateOf$default("");
            case 25:
                return Updater.mutableStateOf$default("");
            case 26:
                return Updater.mutableStateOf$default("");
            case 27:
                return Unit.INSTANCE;
            case 28:
                return new ParcelableSnapshotMutableIntState(0);
            default:
                // The default branch covers id 29 and every other id without a case, and starts
                // phone sign-in at the phone-number entry step.
                return Updater.mutableStateOf$default(PhoneAuthStep.EnterPhoneNumber);
        }
    }
}
