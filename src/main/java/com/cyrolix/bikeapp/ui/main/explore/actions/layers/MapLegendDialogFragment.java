package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.fragment.app.Fragment;

import coil.util._FileSystems;

import com.cyrolix.bikeapp.BikeApp$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ui.BralafenThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

/**
 * Full-screen legend built with Compose from the static MapLegendData sections. It reports itself
 * to analytics under the id "MapLegend".
 */
public final class MapLegendDialogFragment extends Fragment implements AnalyticsScreen {
    public final String screenId = "MapLegend";

    @Override
    public final String getScreenId() {
        return this.screenId;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs in onCreate, before any view exists, so the status bar already suits a dark
        // background when the legend first draws.
        HtmlTextKt.enabledStatusBarAppearanceForDarkBackground(this);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return _FileSystems.content(this, new ComposableLambdaImpl(-388434570, new Function2() {
            public final Object invoke(Object composerArg, Object changedArg) {
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // When shouldExecute returns false, the group is skipped and the previous output
                // is kept.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(-810250026, composer, new Function2() {
                        public final Object invoke(Object composerArg, Object changedArg) {
                            GapComposer composer = (GapComposer) composerArg;
                            int changed = (Integer) changedArg;
                            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                                AbstractPersistentList sections = MapLegendData.sections;
                                final MapLegendDialogFragment fragment = MapLegendDialogFragment.this;
                                // Keyed on the fragment instance, a new callback is built only
                                // when the fragment changes or nothing is stored yet. Otherwise
                                // the stored one is reused, so MapLegendScreen does not receive a
                                // fresh lambda on every recomposition.
                                boolean changedInstance = composer.changedInstance(fragment);
                                Object rememberedValue = composer.rememberedValue();
                                if (changedInstance || rememberedValue == Composer$Companion.Empty) {
                                    rememberedValue = new BikeApp$$ExternalSyntheticLambda0(fragment, (byte) 25);
                                    composer.updateRememberedValue(rememberedValue);
                                }
                                // The sections come from a static list, so the legend content
                                // never varies between openings.
                                MapLegendDialogFragmentKt.MapLegendScreen(sections, (Function0) rememberedValue, false, composer, 0, 4);
                            } else {
                                composer.skipToGroupEnd();
                            }
                            return Unit.INSTANCE;
                        }
                    }), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }, true));
    }

    public final void onResume() {
        // Setting mCalled satisfies Fragment's check that its onResume ran. Without it, the
        // fragment manager throws when resuming.
        this.mCalled = true;
        AnswersUtils.INSTANCE.getClass();
        // Logged on every resume, so coming back to this screen counts as another view.
        AnswersUtils.logScreenView(this);
    }
}
