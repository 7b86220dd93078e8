/*
 * Holds shared Compose UI pieces: a chevron icon that points up or down with a matching
 * accessibility label, a small image badge for the Plus feature, and a "half-expanded" sheet
 * detent. Both composables work out dirty flags from the changed mask. They skip drawing when the
 * composer allows it and no argument is reported changed. They then store a restart block on the
 * scope, so Compose can run them again later with the same arguments.
 */
package com.cyrolix.bikeapp.ui.common;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxLambda0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.painter.Painter;

import coil.size.Dimension;
import coil.util._Collections;

import com.composables.core.SheetDetent;
import com.composables.core.SheetDetentLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.CoreThemeKt;

public abstract class MainComponentsKt {
    /**
     * Shared detent for bottom sheets. The height it resolves to is computed by SheetDetentLambda0
     * with selector 18.
     */
    public static final SheetDetent HalfExpanded = new SheetDetent("half-expanded", new SheetDetentLambda0(18));

    public static final void Chevron(boolean expanded, Modifier modifier, Composer composer, int changed) {
        Modifier modifier2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(690541069);
        // Bits 1-2 hold the state of expanded. When the caller has not set them, 4 means changed
        // and 2 means same.
        int dirty = (changed & 6) == 0 ? changed | (composerImpl.changed(expanded) ? 4 : 2) : changed;
        // Bits 4-5 hold the state of modifier; when the caller has not set them, they are taken
        // from composerImpl.changed(modifier), 32 meaning changed and 16 meaning same.
        int flags = (changed & 48) == 0 ? dirty | (composerImpl.changed(modifier) ? 32 : 16) : dirty;
        // flags & 19 equal to 18 means expanded is same (2), modifier is same (16) and bit 0 is
        // clear, so the body may be skipped. Any changed argument or a set bit 0 makes it run.
        if (composerImpl.shouldExecute((flags & 19) != 18, flags & 1)) {
            Painter painter = Dimension.painterResource(expanded ? R.drawable.chevron_up : R.drawable.chevron_down, composerImpl, 0);
            String contentDescription = _Collections.stringResource(composerImpl, expanded ? R.string.show_less : R.string.show_more);
            // The tint comes from the theme's LocalBikeAppColors, so the icon follows the active
            // colour scheme.
            long primary = ((BikeAppColors) composerImpl.consume(CoreThemeKt.LocalBikeAppColors)).primary;
            Modifier$Companion modifier$Companion = Modifier$Companion.$$INSTANCE;
            BlendModeColorFilter blendModeColorFilter = new BlendModeColorFilter(primary, 5);
            modifier2 = modifier;
            // (flags << 3) & 896 moves modifier's state from bits 4-6 to bits 7-9, which is the
            // slot of Image's third parameter. Default mask 56 covers parameters 3 to 5, which get
            // null, null and 0.0f here.
            ImageKt.Image(painter, contentDescription, modifier, null, null, 0.0f, blendModeColorFilter, composerImpl, 8 | ((flags << 3) & 896), 56);
        } else {
            composerImpl.skipToGroupEnd();
            modifier2 = modifier;
        }
        // A restart block is stored only when a scope is returned.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Selector 0 of MainComponentsLambda calls Chevron again with the saved expanded,
            // modifier and changed values.
            endRestartGroup.block = new MainComponentsLambda(expanded, modifier2, changed, 0);
        }
    }

    public static final void PlusFeatureBadge(Modifier modifier, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(688840961);
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // dirty & 3 equal to 2 means modifier is reported same and bit 0 is clear, so drawing may
        // be skipped.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // (dirty << 6) & 896 moves modifier's state from bits 1-3 to Image's third-parameter
            // slot. Default mask 120 covers parameters 3 to 6, so unlike Chevron the colorFilter
            // is left at its default and the badge is not tinted.
            ImageKt.Image(Dimension.painterResource(R.drawable.bralafen_plus_small, composerImpl, 0), _Collections.stringResource(composerImpl, R.string.bralafen_plus_title), modifier, null, null, 0.0f, null, composerImpl, 8 | ((dirty << 6) & 896), 120);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BoxLambda0(modifier, changed, 3);
        }
    }
}
