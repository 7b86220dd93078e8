/*
 * Draws a document placeholder inside a BoxWithConstraints scope. The placeholder is a centred,
 * page-shaped box in the theme's base colour that holds a tinted document icon and, when showTitle
 * is set, the file's display name below the icon. Each pass that is not skipped looks up the name
 * again through the context's ContentResolver and sizes the box from the scope's maximum width.
 */
package io.intercom.android.sdk.m5.preview.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Horizontal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Dp;
import androidx.room.util.StringUtil;

import com.cyrolix.bikeapp.R;

import io.intercom.android.sdk.ui.theme.ThemeManager;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function3;

public final class DocumentPreviewContent implements Function3 {
    public final Context context;
    public final ContentScale contentScale;
    public final boolean showTitle;
    public final Uri uri;

    public DocumentPreviewContent(Context context, Uri uri, ContentScale contentScale, boolean z) {
        this.context = context;
        this.uri = uri;
        this.contentScale = contentScale;
        this.showTitle = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) obj;
        GapComposer gapComposer = (GapComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        boxWithConstraintsScopeImpl.getClass();
        // When the caller has not yet classified the scope, the code asks the composer whether the
        // scope changed and records 4 for changed or 2 for unchanged.
        if ((intValue & 6) == 0) {
            intValue |= gapComposer.changed(boxWithConstraintsScopeImpl) ? 4 : 2;
        }
        // The body is skipped only when the masked bits equal 18, meaning the scope is reported
        // unchanged and the force bit is clear, and the composer is also skipping; in every other
        // case the whole body runs.
        if ((intValue & 19) != 18 || !gapComposer.getSkipping()) {
            float maxWidth_D9Ej5fM = boxWithConstraintsScopeImpl.getMaxWidth_D9Ej5fM();
            // Display name of the document, left empty when it cannot be read
            String str = "";
            try {
                // Queries every column for the URI; a null cursor leaves the name empty.
                Cursor query = this.context.getContentResolver().query(this.uri, null, null, null, null);
                if (query != null) {
                    try {
                        // Reads only the first row; if there is no row or no _display_name column,
                        // the name stays empty.
                        if (query.moveToFirst() && query.getColumnIndex("_display_name") != -1) {
                            str = query.getString(query.getColumnIndexOrThrow("_display_name"));
                        }
                    } catch (Throwable th) {
                        // If reading fails, closeFinally closes the cursor with the throwable
                        // attached and the throwable is rethrown; the outer catch handles only
                        // SecurityException.
                        CloseableKt.closeFinally(query, th);
                        throw th;
                    }
                    // On the normal path the cursor is closed once the name has been read.
                    query.close();
                }
            } catch (SecurityException unused) {
            }
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            // The box is maxWidth wide and 1.414 times as tall, about the square root of two, so a
            // 200 dp width gives a 200 × 282.8 dp box. It is filled with the theme's base colour
            // on a rectangle shape and centred in the scope.
            Modifier align = boxWithConstraintsScopeImpl.align(ImageKt.background_bw27NRU(SizeKt.size_VpY3zN4(companion, maxWidth_D9Ej5fM, 1.414f * maxWidth_D9Ej5fM), ThemeManager.getColors(gapComposer).base.base, ColorKt.RectangleShape), Alignment$Companion.Center);
            BiasAlignment$Horizontal centerHorizontally = Alignment$Companion.CenterHorizontally;
            // Children are arranged with OffsetKt.Center_2 and centred horizontally.
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center_2, centerHorizontally, gapComposer, 54);
            int hashCode = Long.hashCode(gapComposer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
            Modifier materializeModifier = ZIndexModifierKt.materializeModifier(gapComposer, align);
            ComposeUiNode.Companion_2.getClass();
            // Emits the column's layout node. The composer creates a new LayoutNode while
            // inserting and reuses the existing node otherwise; the setters that follow then give
            // the node its measure policy, composition locals, key hash and modifier.
            gapComposer.startReusableNode();
            if (gapComposer.inserting) {
                gapComposer.createNode(LayoutNode.Constructor);
            } else {
                gapComposer.useNode();
            }
            Updater.set_impl(gapComposer, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(gapComposer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(gapComposer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(gapComposer);
            Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // The icon is 56 dp when the available width exceeds 48 dp and 24 dp otherwise, so a
            // 40 dp box gets a 24 dp icon and a 200 dp box gets a 56 dp icon.
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(companion, Dp.compareTo_0680j_4(maxWidth_D9Ej5fM, 48.0f) > 0 ? 56.0f : 24.0f);
            Painter painterResource = StringUtil.painterResource(R.drawable.intercom_ic_document, 0, gapComposer);
            long j = ThemeManager.getColors(gapComposer).action;
            // Tints the document icon with the theme's action colour through a blend-mode colour
            // filter.
            BlendModeColorFilter blendModeColorFilter = new BlendModeColorFilter(5, j);
            ContentScale contentScale = this.contentScale;
            ImageKt.Image(painterResource, "Doc Icon", size_3ABfNKs, null, contentScale, 0.0f, blendModeColorFilter, gapComposer, 56, 40);
            // The replace group wraps the optional title so the title can appear or disappear when
            // showTitle changes between compositions. end(false) closes this group before
            // end(true) closes the node.
            gapComposer.startReplaceGroup(1193292208);
            if (this.showTitle) {
                OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 16.0f));
                // Uses the theme's default text colour and the type04Point5 style; the text is
                // empty when the name lookup found nothing.
                TextKt.Text_Nvy7gAk(str, null, ThemeManager.getColors(gapComposer).text.default_, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeManager.getTypography(gapComposer).type04Point5, gapComposer, 0, 0, 131066);
            }
            gapComposer.end(false);
            gapComposer.end(true);
        } else {
            // Nothing relevant changed, so the composer jumps past this group and keeps the UI it
            // already has.
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
