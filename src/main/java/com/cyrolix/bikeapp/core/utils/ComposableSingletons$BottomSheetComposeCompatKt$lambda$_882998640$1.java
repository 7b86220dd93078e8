/*
 * A composable body, kept as one shared instance, that draws a spacer one unit high stretched
 * across the full width, or skips itself when Compose allows.
 */
package com.cyrolix.bikeapp.core.utils;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier$Companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1 implements Function2 {
    public static final ComposableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1 INSTANCE = new ComposableSingletons$BottomSheetComposeCompatKt$lambda$_882998640$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The spacer is left out only when the low two bits of changed equal 2 and the composer
        // reports it is skipping; any other flag value draws it again.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0f), 1));
        }
        return Unit.INSTANCE;
    }
}
