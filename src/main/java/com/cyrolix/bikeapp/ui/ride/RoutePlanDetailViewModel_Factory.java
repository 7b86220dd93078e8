/*
 * Builds one of three objects on demand, depending on which constructor created the factory: a
 * RoutePlanDetailViewModel, a RevenueCatPaywallViewModel or an AuthCompletionCoordinator. Each
 * constructor stores nine providers in the same nine fields and fixes $r8$classId to 0, 1 or 2.
 * get() switches on that id, pulls each dependency from its slot, casts it to the type the chosen
 * constructor needs and calls that constructor. The field names fit only the route-plan case. The
 * other two cases reuse the same slots for unrelated types, so which slot a constructor fills
 * decides which dependency each argument becomes.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.app.Application;
import android.content.Context;

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator;
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope;
import com.cyrolix.bikeapp.cyclenow.AfterUnifiedConfigUpdateUseCase;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork;
import com.cyrolix.bikeapp.cyclenow.CycleNowWork_Factory;
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase;
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine_Factory;
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository;
import com.cyrolix.bikeapp.cyclenow.XoiRepository_Factory;
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository;
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository;
import com.cyrolix.bikeapp.data.repository.PaywallRepository;
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository;
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager;
import com.cyrolix.bikeapp.manager.promotion.PromotionManager;
import com.cyrolix.bikeapp.manager.promotion.PromotionManagerKtKt;
import com.cyrolix.bikeapp.manager.promotion.PushTrialPreparationFailureLogger;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.revenuecat.RevenueCatService;
import com.cyrolix.bikeapp.routing.data.PlanRepository;
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader;
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallViewModel;
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator;

import dagger.internal.Provider;

import com.cyrolix.bikeapp.ui.ride.stats.GetRoutePlanGamePointsUseCase;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DurationFormatter;

public final class RoutePlanDetailViewModel_Factory implements Provider {
   // Selects which of the merged factories get() acts as.
   public final byte $r8$classId;
   /**
    * What a slot holds depends on $r8$classId. For example, planRepositoryProvider yields a
    * PlanRepository when the id is 0, a RevenueCatService when it is 1 and a Context otherwise.
    */
   public final Provider applicationProvider;
   public final Provider cycleNowWorkProvider;
   public final Provider distanceFormatterProvider;
   public final Provider durationFormatterProvider;
   public final Provider featureDiscoveryRepositoryProvider;
   public final Provider getRoutePlanGamePointsProvider;
   public final Provider plannedRideRepositoryProvider;
   public final Provider planRepositoryProvider;
   public final Provider routePlanTextDetailsLoaderProvider;

   /**
    * Sets the id to 2, so get() takes the default branch and builds an AuthCompletionCoordinator.
    * The applicationProvider and getRoutePlanGamePointsProvider parameters are typed as concrete
    * factories because get() casts those two slots back to EmptySponsors_Factory and
    * CycleNowWork_Factory. Any other Provider passed there would not compile, so those casts match
    * what was stored.
    */
   public RoutePlanDetailViewModel_Factory(Provider planRepositoryProvider, EmptySponsors_Factory applicationProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, Provider routePlanTextDetailsLoaderProvider, CycleNowWork_Factory plannedRideRepositoryProvider, Provider cycleNowWorkProvider, Provider featureDiscoveryRepositoryProvider, CycleNowWork_Factory getRoutePlanGamePointsProvider) {
      this.$r8$classId = 2;
      this.planRepositoryProvider = planRepositoryProvider;
      this.applicationProvider = applicationProvider;
      this.distanceFormatterProvider = distanceFormatterProvider;
      this.durationFormatterProvider = durationFormatterProvider;
      this.routePlanTextDetailsLoaderProvider = routePlanTextDetailsLoaderProvider;
      this.plannedRideRepositoryProvider = plannedRideRepositoryProvider;
      this.cycleNowWorkProvider = cycleNowWorkProvider;
      this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
      this.getRoutePlanGamePointsProvider = getRoutePlanGamePointsProvider;
   }

   /**
    * Sets the id to 0 for the route-plan detail view model, and each argument is stored under the
    * field of its own name. The parameter order differs from the other two constructors, so
    * callers must follow this signature rather than the field order.
    */
   public RoutePlanDetailViewModel_Factory(Provider planRepositoryProvider, Provider getRoutePlanGamePointsProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, CycleNowWork_Factory routePlanTextDetailsLoaderProvider, Provider plannedRideRepositoryProvider, CycleNowWork_Factory cycleNowWorkProvider, TrackUploadEngine_Factory featureDiscoveryRepositoryProvider, Provider applicationProvider) {
      this.$r8$classId = 0;
      this.planRepositoryProvider = planRepositoryProvider;
      this.getRoutePlanGamePointsProvider = getRoutePlanGamePointsProvider;
      this.distanceFormatterProvider = distanceFormatterProvider;
      this.durationFormatterProvider = durationFormatterProvider;
      this.routePlanTextDetailsLoaderProvider = routePlanTextDetailsLoaderProvider;
      this.plannedRideRepositoryProvider = plannedRideRepositoryProvider;
      this.cycleNowWorkProvider = cycleNowWorkProvider;
      this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
      this.applicationProvider = applicationProvider;
   }

   /**
    * Sets the id to 1 for the paywall view model. Here the slots carry paywall dependencies
    * whatever their names. As read in case 1 of get(), distanceFormatterProvider supplies the
    * BillingPromotionManager, applicationProvider the FeatureDiscoveryRepository and
    * getRoutePlanGamePointsProvider the AccountWorkScope.
    */
   public RoutePlanDetailViewModel_Factory(Provider planRepositoryProvider, Provider distanceFormatterProvider, Provider durationFormatterProvider, Provider routePlanTextDetailsLoaderProvider, Provider plannedRideRepositoryProvider, Provider cycleNowWorkProvider, XoiRepository_Factory featureDiscoveryRepositoryProvider, TrackUploadEngine_Factory applicationProvider, Provider getRoutePlanGamePointsProvider) {
      this.$r8$classId = 1;
      this.planRepositoryProvider = planRepositoryProvider;
      this.distanceFormatterProvider = distanceFormatterProvider;
      this.durationFormatterProvider = durationFormatterProvider;
      this.routePlanTextDetailsLoaderProvider = routePlanTextDetailsLoaderProvider;
      this.plannedRideRepositoryProvider = plannedRideRepositoryProvider;
      this.cycleNowWorkProvider = cycleNowWorkProvider;
      this.featureDiscoveryRepositoryProvider = featureDiscoveryRepositoryProvider;
      this.applicationProvider = applicationProvider;
      this.getRoutePlanGamePointsProvider = getRoutePlanGamePointsProvider;
   }

   @Override
   public final Object get() {
      // Each call creates a new instance, and providers are queried in the order of the
      // constructor's arguments. A provider that yields an object of the wrong type fails here
      // with ClassCastException, not when the factory is constructed.
      switch (this.$r8$classId) {
         case 0:
            PlanRepository planRepository = (PlanRepository)this.planRepositoryProvider.get();
            GetRoutePlanGamePointsUseCase routePlanGamePoints = (GetRoutePlanGamePointsUseCase)this.getRoutePlanGamePointsProvider.get();
            DistanceFormatter distanceFormatter = (DistanceFormatter)this.distanceFormatterProvider.get();
            DurationFormatter durationFormatter = (DurationFormatter)this.durationFormatterProvider.get();
            RoutePlanTextDetailsLoader textDetailsLoader = (RoutePlanTextDetailsLoader)this.routePlanTextDetailsLoaderProvider.get();
            PlannedRideRepository plannedRideRepository = (PlannedRideRepository)this.plannedRideRepositoryProvider.get();
            CycleNowWork cycleNowWork = (CycleNowWork)this.cycleNowWorkProvider.get();
            FeatureDiscoveryRepository featureDiscoveryRepository = (FeatureDiscoveryRepository)this.featureDiscoveryRepositoryProvider.get();
            Application application = (Application)this.applicationProvider.get();
            return new RoutePlanDetailViewModel(planRepository, routePlanGamePoints, distanceFormatter, durationFormatter, textDetailsLoader, plannedRideRepository, cycleNowWork, featureDiscoveryRepository, application);
         case 1:
            RevenueCatService revenueCatService = (RevenueCatService)this.planRepositoryProvider.get();
            BillingPromotionManager billingPromotionManager = (BillingPromotionManager)this.distanceFormatterProvider.get();
            PromotionManager promotionManager = (PromotionManager)this.durationFormatterProvider.get();
            UserStatusRepository userStatusRepository = (UserStatusRepository)this.routePlanTextDetailsLoaderProvider.get();
            RefreshUserStatusUseCase refreshUserStatus = (RefreshUserStatusUseCase)this.plannedRideRepositoryProvider.get();
            UcappPremiumRepository premiumRepository = (UcappPremiumRepository)this.cycleNowWorkProvider.get();
            PaywallRepository paywallRepository = (PaywallRepository)this.featureDiscoveryRepositoryProvider.get();
            FeatureDiscoveryRepository discoveryRepository = (FeatureDiscoveryRepository)this.applicationProvider.get();
            AccountWorkScope accountWorkScope = (AccountWorkScope)this.getRoutePlanGamePointsProvider.get();
            // The tenth argument comes from the shared INSTANCE's provider rather than from a
            // field.
            PushTrialPreparationFailureLogger failureLogger = PromotionManagerKtKt.getINSTANCE().get();
            return new RevenueCatPaywallViewModel(revenueCatService, billingPromotionManager, promotionManager, userStatusRepository, refreshUserStatus, premiumRepository, paywallRepository, discoveryRepository, accountWorkScope, failureLogger);
         default:
            // In this branch planRepositoryProvider supplies the Android Context handed to the
            // coordinator.
            Context context = (Context)this.planRepositoryProvider.get();
            ((EmptySponsors_Factory)this.applicationProvider).get();
            // AnswersUtils is passed as its singleton INSTANCE, not through a provider.
            AnswersUtils answersUtils = AnswersUtils.INSTANCE;
            AuthProvider authProvider = (AuthProvider)this.distanceFormatterProvider.get();
            AccountWorkCoordinator accountWorkCoordinator = (AccountWorkCoordinator)this.durationFormatterProvider.get();
            UserPreferences userPreferences = (UserPreferences)this.routePlanTextDetailsLoaderProvider.get();
            CycleNowWork authCycleNowWork = (CycleNowWork)this.plannedRideRepositoryProvider.get();
            UserInfoRepository userInfoRepository = (UserInfoRepository)this.cycleNowWorkProvider.get();
            RefreshUserStatusUseCase refreshUserStatusUseCase = (RefreshUserStatusUseCase)this.featureDiscoveryRepositoryProvider.get();
            // The id-2 constructor declared this slot as CycleNowWork_Factory, so the outer cast
            // matches what was stored. Its get() result is then cast to
            // AfterUnifiedConfigUpdateUseCase.
            AfterUnifiedConfigUpdateUseCase afterConfigUpdate = (AfterUnifiedConfigUpdateUseCase)((CycleNowWork_Factory)this.getRoutePlanGamePointsProvider).get();
            return new AuthCompletionCoordinator(context, answersUtils, authProvider, accountWorkCoordinator, userPreferences, authCycleNowWork, userInfoRepository, refreshUserStatusUseCase, afterConfigUpdate);
      }
   }
}
