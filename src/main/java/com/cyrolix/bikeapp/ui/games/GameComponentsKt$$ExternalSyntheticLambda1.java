/*
 * One Function2 class re-invokes one of four composables with the arguments it captured, and
 * $r8$classId picks which one. Each constructor sets a fixed id from 0 to 3 and stores its
 * arguments in shared fields whose names do not match every use. invoke casts those fields back to
 * the types that the id implies. It then calls the composable with the given composer and
 * recomputed changed flags.
 */
package com.cyrolix.bikeapp.ui.games;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.navigation.Navigation;

import coil.util._Collections;

import com.cyrolix.bikeapp.ui.intro.IntroFirstRideInputFlowKt;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper;
import io.intercom.android.sdk.survey.block.ImageRenderType;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameComponentsKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * 0 selects LabelChip_fWhpE4E, 1 FirstRidePlannerTextButton_fWhpE4E, 2 AvatarIcon_Rd90Nhg and
     * 3 ImageBlock_V_9fs2A.
     */
    public final byte $r8$classId;
    public final int $$changed;
    /**
     * Only the low 8 bits of the defaults mask are kept; a mask with bit 7 set reads back as a
     * negative int after sign extension in invoke.
     */
    public final byte $$default;
    /**
     * Holds the onClick Function0 for ids 0 and 1, a Color for id 2 and an ImageRenderType for id
     * 3.
     */
    public final Object $block;
    public final boolean $enabled;
    /**
     * A tint for ids 0 and 1; for ids 2 and 3 it is the long argument that those composables take.
     */
    public final long $iconTint;
    /**
     * Holds a Painter for id 0, the Integer icon for id 1, an AvatarWrapper for id 2 and a Block
     * for id 3.
     */
    public final Object $image;
    public final Modifier $modifier;
    /**
     * Holds the label String for ids 0 and 1, a Shape for id 2 and the Function1 click handler for
     * id 3.
     */
    public final Object $onItemShown;

    /**
     * Id 0: the painter goes to $image, the label to $onItemShown and onClick to $block.
     */
    public GameComponentsKt$$ExternalSyntheticLambda1(Painter painter, String label, Modifier modifier, long iconTint, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.$r8$classId = 0;
        this.$image = painter;
        this.$onItemShown = label;
        this.$modifier = modifier;
        this.$iconTint = iconTint;
        this.$enabled = enabled;
        this.$block = onClick;
        this.$$changed = changed;
        this.$$default = (byte) defaults;
    }

    public GameComponentsKt$$ExternalSyntheticLambda1(Function0 onClick, String label, Modifier modifier, long iconTint, boolean enabled, Integer icon, int changed, int defaults) {
        this.$r8$classId = 1;
        this.$block = onClick;
        this.$onItemShown = label;
        this.$modifier = modifier;
        this.$iconTint = iconTint;
        this.$enabled = enabled;
        this.$image = icon;
        this.$$changed = changed;
        this.$$default = (byte) defaults;
    }

    /**
     * Id 2: here $onItemShown holds the Shape and $block the Color, so the avatar call reads them
     * back from those fields.
     */
    public GameComponentsKt$$ExternalSyntheticLambda1(Modifier modifier, AvatarWrapper avatarWrapper, Shape shape, boolean enabled, long iconTint, Color color, int changed, int defaults) {
        this.$r8$classId = 2;
        this.$modifier = modifier;
        this.$image = avatarWrapper;
        this.$onItemShown = shape;
        this.$enabled = enabled;
        this.$iconTint = iconTint;
        this.$block = color;
        this.$$changed = changed;
        this.$$default = (byte) defaults;
    }

    public GameComponentsKt$$ExternalSyntheticLambda1(Block block, Modifier modifier, Function1 onClick, boolean enabled, ImageRenderType imageRenderType, long iconTint, int changed, int defaults) {
        this.$r8$classId = 3;
        this.$image = block;
        this.$modifier = modifier;
        this.$onItemShown = onClick;
        this.$enabled = enabled;
        this.$block = imageRenderType;
        this.$iconTint = iconTint;
        this.$$changed = changed;
        this.$$default = (byte) defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        int defaults = this.$$default;
        Object onItemShown = this.$onItemShown;
        Object block = this.$block;
        Object image = this.$image;
        switch (classId) {
            case 0: {
                Painter painter = (Painter) image;
                String label = (String) onItemShown;
                Function0 onClick = (Function0) block;
                GapComposer composer = (GapComposer) composerArg;
                ((Integer) changedArg).intValue();
                // Flags come from the captured $$changed with bit 0 set, not from changedArg, so
                // every replay of this lambda passes the same flags.
                int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
                _Collections.LabelChip_fWhpE4E(painter, label, this.$modifier, this.$iconTint, this.$enabled, onClick, composer, updateChangedFlags, defaults);
                return unit;
            }
            case 1: {
                Function0 onClick = (Function0) block;
                String label = (String) onItemShown;
                GapComposer composer = (GapComposer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
                IntroFirstRideInputFlowKt.FirstRidePlannerTextButton_fWhpE4E(onClick, label, this.$modifier, this.$iconTint, this.$enabled, (Integer) image, composer, updateChangedFlags, defaults);
                return unit;
            }
            case 2: {
                AvatarWrapper avatarWrapper = (AvatarWrapper) image;
                GapComposer composer = (GapComposer) composerArg;
                ((Integer) changedArg).intValue();
                Navigation.AvatarIcon_Rd90Nhg(this.$modifier, avatarWrapper, (Shape) onItemShown, this.$enabled, this.$iconTint, (Color) block, composer, Updater.updateChangedFlags(this.$$changed | 1), defaults);
                return unit;
            }
            // Only id 3 reaches this branch, since the four constructors set ids 0 to 3.
            default: {
                Block imageBlock = (Block) image;
                Function1 onClick = (Function1) onItemShown;
                ImageRenderType imageRenderType = (ImageRenderType) block;
                GapComposer composer = (GapComposer) composerArg;
                ((Integer) changedArg).intValue();
                SetsKt.ImageBlock_V_9fs2A(imageBlock, this.$modifier, onClick, this.$enabled, imageRenderType, this.$iconTint, composer, Updater.updateChangedFlags(this.$$changed | 1), defaults);
                return unit;
            }
        }
    }
}
