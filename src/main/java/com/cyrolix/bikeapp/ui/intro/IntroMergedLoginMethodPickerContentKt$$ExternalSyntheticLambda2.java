/*
 * Captures every argument of the merged login-method picker composable so the call can be replayed
 * later with whichever composer is handed in. Its Function2 shape, taking a composer and an int
 * and returning Unit, lets it serve as a restart block. Each replay reuses the captured list,
 * callbacks, modifier, sizes, consent type, flags and carousel variant, so new inputs need a new
 * instance.
 */
package com.cyrolix.bikeapp.ui.intro;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntroMergedLoginMethodPickerContentKt$$ExternalSyntheticLambda2 implements Function2 {
    public final List f$0;
    public final Function1 f$1;
    public final Function1 f$2;
    public final Function1 f$3;
    public final Function1 f$4;
    public final Function1 f$5;
    public final Modifier f$6;
    public final float f$7;
    public final float f$8;
    public final IntroSignupConsentsType f$9;
    public final boolean f$10;
    public final boolean f$12;
    public final IntroCarouselVariant f$14;
    public final boolean f$15;
    public final int f$16;
    public final short f$17;
    public final char f$18;

    public IntroMergedLoginMethodPickerContentKt$$ExternalSyntheticLambda2(List loginMethods, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Modifier modifier, float firstDp, float secondDp, IntroSignupConsentsType signupConsentsType, boolean firstFlag, boolean secondFlag, IntroCarouselVariant carouselVariant, boolean thirdFlag, int changed, int changed1, int defaults) {
        this.f$0 = loginMethods;
        this.f$1 = firstCallback;
        this.f$2 = secondCallback;
        this.f$3 = thirdCallback;
        this.f$4 = fourthCallback;
        this.f$5 = fifthCallback;
        this.f$6 = modifier;
        this.f$7 = firstDp;
        this.f$8 = secondDp;
        this.f$9 = signupConsentsType;
        this.f$10 = firstFlag;
        this.f$12 = secondFlag;
        this.f$14 = carouselVariant;
        this.f$15 = thirdFlag;
        this.f$16 = changed;
        // Only the low 16 bits of this mask are kept. Reading the short back in invoke
        // sign-extends it to int.
        this.f$17 = (short) changed1;
        // Stored as a char, which keeps the low 16 bits unsigned. It is passed on unchanged in
        // invoke.
        this.f$18 = (char) defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed in so that the replayed call counts as forced; the result is then
        // normalised by updateChangedFlags. For example, a captured 0b0110 becomes 0b0111 before
        // normalising.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$16 | 1);
        // The second mask is normalised the same way but without the force bit.
        int updateChangedFlags2 = Updater.updateChangedFlags(this.f$17);
        // Arguments must follow the composable's parameter order exactly, with the composer and
        // masks near the end. Swapping same-typed callbacks would compile but wire the wrong
        // handlers, and the default mask is passed without rewriting.
        IntroStyle.IntroMergedLoginMethodPickerContent_wpuHpDE(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$12, this.f$14, this.f$15, composer, updateChangedFlags, updateChangedFlags2, this.f$18);
        return Unit.INSTANCE;
    }
}
