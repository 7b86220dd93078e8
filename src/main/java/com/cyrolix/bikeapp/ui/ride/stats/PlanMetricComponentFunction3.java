/*
 * Holds two small Compose lambdas selected by $id$, both fed by one long value. With id 0 it is a
 * layout measure block that keeps the child's width and trims its height by $metricOffset
 * converted to pixels. With any other id it draws a row made of a tinted information icon, an
 * 8-unit spacer and the map-legend title, using the same long as the colour for both the icon and
 * the text.
 */
package com.cyrolix.bikeapp.ui.ride.stats;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Constraints;
import androidx.room.util.StringUtil;

import coil.compose.ContentPainterNode$$ExternalSyntheticLambda0;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.CoreThemeKt;

import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function3;
import kotlin.text.CharsKt;

import org.slf4j.helpers.Util;

public final class PlanMetricComponentFunction3 implements Function3 {
    public final byte $id$;
    public final long $metricOffset;

    public PlanMetricComponentFunction3(byte id, long metricOffset) {
        this.$id$ = id;
        this.$metricOffset = metricOffset;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (this.$id$) {
            case 0: {
                // Measures the content and reports a height shortened by the offset
                MeasureScope layout = (MeasureScope) o;
                Measurable measurable = (Measurable) o1;
                Constraints constraints = (Constraints) o2;
                // The child is measured with the incoming constraints unchanged, so only the
                // reported size is altered.
                Placeable placeable = measurable.measure_BRTryo0(constraints.value);
                int width = placeable.width;
                // For a child 100 px tall and an offset that rounds to 12 px, the layout reports
                // 88 px.
                int height = placeable.height - layout.roundToPx__R2X_6o(this.$metricOffset);
                // No alignment lines are reported, and placing the child is left to the lambda
                // built from the placeable.
                return layout.layout(width, height, EmptyMap.INSTANCE, new ContentPainterNode$$ExternalSyntheticLambda0(placeable, (byte) 27));
            }
            default: {
                GapComposer composer = (GapComposer) o1;
                int changed = (Integer) o2;
                // Bits 0 and 4 of the change mask decide skipping. A mask of 0x10 gives 16, so the
                // body may be skipped, while 0x11 gives 17 and forces it to run.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    long color = this.$metricOffset;
                    // The icon has no content description and is tinted with the colour held in
                    // $metricOffset.
                    ImageKt.Image(StringUtil.painterResource(R.drawable.information_outline_24, 0, composer), null, null, null, null, 0.0f, new BlendModeColorFilter(5, color), composer, 56, 60);
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier$Companion.$$INSTANCE, 8.0f));
                    // This group wraps the capitalisation step and is closed after it, so the slot
                    // layout stays the same whether or not the title is empty.
                    composer.startReplaceGroup(768057388);
                    String title = Util.stringResource(R.string.map_legend_title, composer);
                    // Capitalize the first character using the current locale
                    if (title.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char first = title.charAt(0);
                        String firstText;
                        // Only a lowercase first letter is titlecased, so "legend" becomes
                        // "Legend", while a title starting with a capital or a digit is copied as
                        // is. Each branch opens and ends its own group with a distinct key.
                        if (Character.isLowerCase(first)) {
                            composer.startReplaceGroup(2094664307);
                            firstText = CharsKt.titlecase(first, ((Locale) composer.consume(CompositionLocalsKt.LocalLocale)).platformLocale);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(2094666000);
                            composer.end(false);
                            firstText = String.valueOf(first);
                        }
                        title = builder.append((Object) firstText).append(title.substring(1)).toString();
                    }
                    composer.end(false);
                    // The title is drawn at 16 sp and weight 600, in the same colour as the icon,
                    // with its font read from LocalMainFontFamily.
                    TextKt.Text_Nvy7gAk(title, null, color, StringUtil.getSp(16), null, FontWeight.W600, (FontFamily) composer.consume(CoreThemeKt.LocalMainFontFamily), 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 260906);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
