package com.cyrolix.bikeapp.di.module.router;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider$Factory;

import com.google.common.collect.RegularImmutableMap;

import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.api.MessengerApi;
import io.intercom.android.sdk.helpcenter.api.HelpCenterApi;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.data.CommonRepository;
import io.intercom.android.sdk.m5.data.IntercomDataLayer;
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel;
import io.intercom.android.sdk.m5.home.HomeViewModel;
import io.intercom.android.sdk.m5.home.data.HomeRepository;
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgs;
import io.intercom.android.sdk.m5.preview.viewmodel.PreviewViewModel;
import io.intercom.android.sdk.metrics.MetricTracker;
import io.intercom.android.sdk.survey.SurveyViewModel;
import io.intercom.android.sdk.tickets.TicketDetailViewModel;
import io.intercom.android.sdk.tickets.TicketLaunchedFrom;
import io.ktor.http.AsciiBitSet$Companion;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import okio.Buffer$$ExternalSyntheticBUOutline0;
import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Shared factory; {@code classId} selects which kind of view model is built from {@code creators}.
 */
public final class ViewModelFactory implements ViewModelProvider$Factory {
    public final byte classId;
    /**
     * The type depends on classId: a Provider map for 0, HelpCenterApi for 1, Lifecycle for 2,
     * IntercomPreviewArgs for 3, AsciiBitSet$Companion for 4, TicketLaunchedFrom for anything
     * else. A mismatch throws ClassCastException in create.
     */
    public final Object creators;

    public ViewModelFactory(Object creators, byte classId) {
        this.classId = classId;
        this.creators = creators;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        ViewModel model = null;
        Object creators = this.creators;
        // Only case 0 reads modelClass; every other case returns its fixed model type whatever
        // class was asked for.
        switch (classId) {
            case 0:
                {
                    RegularImmutableMap map = (RegularImmutableMap) creators;
                    Provider provider = (Provider) map.get(modelClass);
                    // Without an exact match, use the first provider whose class is a subtype of the requested one.
                    lookup: {
                        if (provider == null) {
                            Iterator iterator = map.entrySet().iterator();
                            Class key;
                            Provider value;
                            do {
                                if (!iterator.hasNext()) {
                                    break lookup;
                                }
                                Map.Entry entry = (Map.Entry) iterator.next();
                                key = (Class) entry.getKey();
                                value = (Provider) entry.getValue();
                            } while (!modelClass.isAssignableFrom(key));
                            provider = value;
                        }
                    }
                    if (provider != null) {
                        try {
                            // Each call gets whatever provider.get() returns. Any exception goes
                            // to Buffer$$ExternalSyntheticBUOutline0.m$1, and if that returns,
                            // null is returned.
                            model = (ViewModel) provider.get();
                        } catch (Exception e) {
                            Buffer$$ExternalSyntheticBUOutline0.m$1(e);
                        }
                    } else {
                        // With no exact or subtype match, the class goes to
                        // Path$$ExternalSyntheticBUOutline0.m$1; if that returns, the result is
                        // null.
                        Path$$ExternalSyntheticBUOutline0.m$1(modelClass, "unknown model class ");
                    }
                    return model;
                }
            case 1:
                {
                    // These dependencies come from Injector.get() on every call, not from
                    // creators, so each model gets a fresh repository.
                    IntercomDataLayer dataLayer = Injector.get().getDataLayer();
                    HelpCenterApi api = (HelpCenterApi) creators;
                    AppConfig config = (AppConfig) Injector.get().appConfigProvider.get();
                    MetricTracker metricTracker = Injector.get().getMetricTracker();
                    MessengerApi messengerApi = Injector.get().appIdentityInjector.getMessengerApi();
                    // requireNonNull makes a missing MessengerApi fail here with
                    // NullPointerException, before any repository is built.
                    CommonRepository repository = new CommonRepository(Objects.requireNonNull(messengerApi), dataLayer);
                    return new HelpCenterViewModel(api, config, metricTracker, dataLayer, repository);
                }
            case 2:
                {
                    IntercomDataLayer dataLayer = Injector.get().getDataLayer();
                    HomeRepository homeRepository = new HomeRepository(null, null, 3, null);
                    MessengerApi messengerApi = Injector.get().appIdentityInjector.getMessengerApi();
                    CommonRepository commonRepository = new CommonRepository(Objects.requireNonNull(messengerApi), dataLayer);
                    Lifecycle lifecycle = (Lifecycle) creators;
                    return new HomeViewModel(lifecycle, homeRepository, commonRepository, dataLayer);
                }
            case 3:
                {
                    IntercomPreviewArgs args = (IntercomPreviewArgs) creators;
                    return new PreviewViewModel(args);
                }
            case 4:
                {
                    AsciiBitSet$Companion companion = (AsciiBitSet$Companion) creators;
                    return new SurveyViewModel(companion);
                }
            // Any classId outside 0 to 4 lands here, including negative byte values.
            default:
                {
                    TicketLaunchedFrom launchedFrom = (TicketLaunchedFrom) creators;
                    return new TicketDetailViewModel(launchedFrom);
                }
        }
    }
}
