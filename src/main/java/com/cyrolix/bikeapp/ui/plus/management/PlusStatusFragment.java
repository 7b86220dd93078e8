/*
 * Hosts the Plus status screen as Compose content inside a fragment. The view model is created
 * lazily through ViewModelLazy with the factory that is injected in onAttach, so anything that
 * touches viewModel must run after attach. onViewCreated starts collecting Plus activation events
 * from the view model's repository. Both onViewCreated and onResume launch the same job in the
 * view lifecycle's scope. showUpgradePaywall is collected by the Compose content and passed on as
 * a flag.
 */
package com.cyrolix.bikeapp.ui.plus.management;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import coil.util._FileSystems;

import coil3.network.internal.UtilsKt;

import com.cyrolix.bikeapp.DaggerBikeAppComponent;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.revenuecat.RevenueCatService;
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentOnViewCreated8;
import com.cyrolix.bikeapp.ui.main.home.MessageDialogSpecialInlinedNavArgs1;
import com.cyrolix.bikeapp.ui.places.PlaceMapFragmentSpecialInlinedViewModelsDefault3;
import com.cyrolix.bikeapp.ui.user.ProfileFragmentSpecialInlinedNavArgs1;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlusStatusFragment extends Fragment implements AnalyticsScreen {
    /**
     * Set in onAttach and read lazily by the view model's factory producer, so it is null until
     * attach.
     */
    public ViewModelFactory factory;
    public RevenueCatService revenueCatService;
    public final String screenId;
    public final ViewModelLazy viewModel;
    /**
     * Starts as false; the Compose content collects it with the lifecycle and passes its value on.
     */
    public final MutableStateFlow showUpgradePaywall;

    public PlusStatusFragment() {
        screenId = "PlusStatus";
        // View model created with the injected factory
        PlusStatusFragmentExternalSyntheticLambda0 factoryProducer = new PlusStatusFragmentExternalSyntheticLambda0(
                this, (byte) 0);
        MessageDialogSpecialInlinedNavArgs1 ownerProducer = new MessageDialogSpecialInlinedNavArgs1(this, (byte) 29);
        ProfileFragmentSpecialInlinedNavArgs1 ownerInitializer = new ProfileFragmentSpecialInlinedNavArgs1(
                ownerProducer, (byte) 1);
        // NONE skips synchronization, which holds only while the lazy is first read on one thread;
        // both producers below share it, so the owner is resolved only once.
        Lazy owner = ResultKt.lazy(LazyThreadSafetyMode.NONE, ownerInitializer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PlusStatusViewModel.class);
        PlaceMapFragmentSpecialInlinedViewModelsDefault3 storeProducer = new PlaceMapFragmentSpecialInlinedViewModelsDefault3(
                owner, (byte) 22);
        PlaceMapFragmentSpecialInlinedViewModelsDefault3 extrasProducer = new PlaceMapFragmentSpecialInlinedViewModelsDefault3(
                owner, (byte) 23);
        // Nothing is created here; the view model is built on the first viewModel.getValue(),
        // using these store, factory and extras producers.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        showUpgradePaywall = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public final String getScreenId() {
        return screenId;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are taken from the app component by hand
        DaggerBikeAppComponent.BikeAppComponentImpl component = UtilsKt.requireBikeAppComponent(this);
        factory = component.viewModelFactory();
        revenueCatService = (RevenueCatService) component.revenueCatServiceProvider.get();
        // Adjusts the status bar for a dark background as soon as the fragment is attached.
        HtmlTextKt.enabledStatusBarAppearanceForDarkBackground(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlusStatusFragmentExternalSyntheticLambda1 content = new PlusStatusFragmentExternalSyntheticLambda1(this,
                (byte) 0);
        // The content lambda is wrapped in a composable with a fixed key, and its body is the kind
        // 0 case of the lambda class.
        return _FileSystems.content(this, new ComposableLambdaImpl(23087592, content, true));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Launched in the view lifecycle's scope, so the job ends when that lifecycle is
        // destroyed; because it runs on every resume, returning to the screen starts it again.
        AwaitKt.launch$default(ViewModelKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()), null, null,
                new UserFragmentOnViewCreated8(this, null, (byte) 19), 3);
        // Logs the view under the screen id PlusStatus that getScreenId returns.
        AnswersUtils.logScreenView(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The first access to viewModel here creates it, so factory must already have been set by
        // onAttach.
        coil3.util.UtilsKt.collectPlusActivatedEvents(this,
                ((PlusStatusViewModel) viewModel.getValue()).premiumRepository);
        AwaitKt.launch$default(ViewModelKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()), null, null,
                new UserFragmentOnViewCreated8(this, null, (byte) 19), 3);
    }
}
