/*
 * A Kotlin four-argument function whose meaning depends on classId. With id 1 it builds a
 * PlatformSelectionBehaviorsImpl from a CoroutineContext, a Context, a SelectedTextType and a
 * LocaleList. With any other id it is a composable body: it takes a Boolean, a Composer and an int
 * of changed flags, then draws a chevron or a switch. The skip logic follows Compose's
 * changed-flag bits.
 */
package com.cyrolix.bikeapp.ui.user.profile;

import android.content.Context;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.intl.LocaleList;

import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.ui.common.MainComponentsKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class ComposableSingletonsAreaChooserDialogKtLambda1 implements Function4 {
    public final int classId;

    public ComposableSingletonsAreaChooserDialogKtLambda1(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 1:
                // The casts throw ClassCastException if the arguments are not in this exact order
                // of types.
                CoroutineContext context = (CoroutineContext) obj;
                Context applicationContext = (Context) obj2;
                SelectedTextType getDefaultLongClickBehavior = (SelectedTextType) obj3;
                LocaleList platformImeOptions = (LocaleList) obj4;
                return new PlatformSelectionBehaviorsImpl(context, applicationContext, getDefaultLongClickBehavior, platformImeOptions);
            default:
                // The first argument is not read on this path, and the Boolean is unboxed without
                // a null check.
                Boolean enabled = (Boolean) obj2;
                Composer composer = (Composer) obj3;
                // Bits 16 and 32 hold the state of the enabled argument, so the mask 48 tests
                // whether either is set.
                int intValue = ((Number) obj4).intValue();
                // Mark the "enabled" argument as changed when the caller left its flag open
                if ((intValue & 48) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(enabled.booleanValue()) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The value 145 keeps bits 1, 16 and 128. Skipping is allowed only when the masked
                // value is exactly 144. For intValue 144 the body is skipped. For 16 or 32 it
                // executes.
                if (composerImpl.shouldExecute((intValue & 145) != 144, intValue & 1)) {
                    // Ids 0 and 3 render a chevron, the others a switch
                    switch (i) {
                        case 0:
                        case 3:
                            // Shifting by 3 and masking with 14 moves enabled's bits into the
                            // callee's first slot. For example, 32 >> 3 = 4, and 4 & 14 = 4.
                            MainComponentsKt.Chevron(enabled.booleanValue(), null, composerImpl, (intValue >> 3) & 14);
                            break;
                        default:
                            // The value 48 is ORed into the shifted flags, and 92 is passed as the
                            // final int argument. The colors come from HtmlTextKt.switchColors.
                            SwitchKt.Switch(enabled.booleanValue(), null, null, false, HtmlTextKt.switchColors(composerImpl), composerImpl, ((intValue >> 3) & 14) | 48, 92);
                            break;
                    }
                } else {
                    // Nothing is drawn here, so the composer keeps the previously emitted group.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
        }
    }
}
