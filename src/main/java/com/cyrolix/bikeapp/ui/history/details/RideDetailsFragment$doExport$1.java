/*
 * Runs one of five suspendable actions for RideDetailsFragment, chosen by $r8$classId. Cases 0 and
 * 1 run RideDetailsDataViewModel$delete$1 with selector 2 or 1 on the IO scheduler and act only on
 * a Success resource. Case 2 collects the data view model's recordView flow, case 3 counts similar
 * rides for the fragment's headerId, and case 4 runs RideSocialViewModel$upvote$2. create copies
 * the fragment and classId into a fresh instance, and invoke starts it with Unit. In each branch,
 * label separates the first run, which issues the single suspending call, from the resume that
 * receives its result.
 */
package com.cyrolix.bikeapp.ui.history.details;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.TextView;
import androidx.paging.ChannelFlowCollector;
import com.google.android.material.button.MaterialButton;
import com.cyrolix.bikeapp.MainGraphDirections;
import com.cyrolix.bikeapp.MainGraphDirections$ActionPlannerSkipHome;
import com.cyrolix.bikeapp.MainGraphDirections$Companion;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.repository.common.Resource;
import com.cyrolix.bikeapp.core.data.repository.common.Resource$ErrorCode;
import com.cyrolix.bikeapp.core.data.repository.common.Success;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.core.utils.network.ApiResult$Companion;
import com.cyrolix.bikeapp.pojos.PlanSpecification;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel$upvote$2;
import com.cyrolix.bikeapp.ui.main.MainActivity;
import com.cyrolix.bikeapp.ui.main.MainActivity$Companion;
import com.cyrolix.bikeapp.ui.main.feed.UserFragment$$ExternalSyntheticLambda0;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import okio.Path$$ExternalSyntheticBUOutline0;
import timber.log.Timber;

/**
 * Coroutine body shared by several ride detail actions, selected by {@code $r8$classId}:
 * 0 shares the ride as GPX, 1 opens the planner for the ride, 2 collects the record view,
 * 3 shows the similar rides count, 4 upvotes the ride.
 */
public final class RideDetailsFragment$doExport$1 extends SuspendLambda implements Function2 {
  /**
   * 0 before the suspending call, 1 once it has been issued; other values mark an invalid resume.
   */
  public int label;
  public final int $r8$classId;
  public final RideDetailsFragment this$0;

  public RideDetailsFragment$doExport$1(RideDetailsFragment fragment, Continuation continuation, int classId) {
    super(2, continuation);
    $r8$classId = classId;
    this$0 = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    int classId = $r8$classId;
    switch (classId) {
      case 0:
        return new RideDetailsFragment$doExport$1(this$0, continuation, 0);
      case 1:
        return new RideDetailsFragment$doExport$1(this$0, continuation, 1);
      case 2:
        return new RideDetailsFragment$doExport$1(this$0, continuation, 2);
      case 3:
        return new RideDetailsFragment$doExport$1(this$0, continuation, 3);
      default:
        return new RideDetailsFragment$doExport$1(this$0, continuation, 4);
    }
  }

  @Override
  public final Object invoke(Object scopeArg, Object continuationArg) {
    int classId = $r8$classId;
    Unit unit = Unit.INSTANCE;
    CoroutineScope scope = (CoroutineScope) scopeArg;
    Continuation continuation = (Continuation) continuationArg;
    switch (classId) {
      case 0:
        return ((RideDetailsFragment$doExport$1) create(scope, continuation)).invokeSuspend(unit);
      case 1:
        return ((RideDetailsFragment$doExport$1) create(scope, continuation)).invokeSuspend(unit);
      // For classId 2 the body's return value is dropped, and COROUTINE_SUSPENDED is always
      // reported to the caller, whatever the body returned.
      case 2:
        {
          ((RideDetailsFragment$doExport$1) create(scope, continuation)).invokeSuspend(unit);
          return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
      case 3:
        return ((RideDetailsFragment$doExport$1) create(scope, continuation)).invokeSuspend(unit);
      default:
        return ((RideDetailsFragment$doExport$1) create(scope, continuation)).invokeSuspend(unit);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    int classId = $r8$classId;
    Object unit = Unit.INSTANCE;
    RideDetailsFragment fragment = this$0;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (classId) {
      case 0:
        {
          // Share the ride as a GPX file
          int label = this.label;
          if (label != 0) {
            if (label != 1) {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            ResultKt.throwOnFailure(result);
          } else {
            ResultKt.throwOnFailure(result);
            RideDetailsDataViewModel dataViewModel = fragment.getDataViewModel();
            this.label = 1;
            // The Resource is produced on the IO scheduler. On resume, the label 1 path keeps
            // result as it arrived, after throwOnFailure has rethrown any carried exception.
            result = JobKt.withContext(DefaultIoScheduler.INSTANCE,
                new RideDetailsDataViewModel$delete$1(dataViewModel, null, 2), this);
            if (result == suspended) {
              return suspended;
            }
          }
          Resource resource = (Resource) result;
          // Only a Success is acted on; any other Resource ends the branch without feedback.
          if (resource instanceof Success) {
            // Keep the app itself out of the share targets
            ComponentName[] excludedComponents = {new ComponentName(fragment.requireContext(), MainActivity.class)};
            String title = fragment.getString(R.string.export_gpx);
            // The Success data is taken as the Uri of the file to share, and its path is logged at
            // debug level.
            Uri data = (Uri) ((Success) resource).data;
            Timber.Forest.d("createShareGpxChooser %s", data.getPath());
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", data);
            intent.setType("application/gpx+xml");
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
            // stream Uri.
            intent.addFlags(1);
            Intent chooser = Intent.createChooser(intent, title);
            chooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) excludedComponents);
            fragment.startActivity(chooser);
          }
          return unit;
        }
      case 1:
        {
          // Open the planner with the ride's plan
          int label = this.label;
          if (label != 0) {
            if (label != 1) {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            ResultKt.throwOnFailure(result);
          } else {
            ResultKt.throwOnFailure(result);
            RideDetailsDataViewModel dataViewModel = fragment.getDataViewModel();
            this.label = 1;
            // With selector 1 the Success data is a PlanSpecification, which becomes the argument
            // of the actionPlannerSkipHome direction.
            result = JobKt.withContext(DefaultIoScheduler.INSTANCE,
                new RideDetailsDataViewModel$delete$1(dataViewModel, null, 1), this);
            if (result == suspended) {
              return suspended;
            }
          }
          Resource resource = (Resource) result;
          if (resource instanceof Success) {
            Context context = fragment.requireContext();
            MainGraphDirections$ActionPlannerSkipHome directions = MainGraphDirections$Companion.actionPlannerSkipHome$default(MainGraphDirections.Companion,
                (PlanSpecification) ((Success) resource).data);
            // buildOpenMainDirections wraps the direction into an Intent, with false as its last
            // argument, and the fragment starts it as an activity.
            fragment.startActivity(MainActivity$Companion.buildOpenMainDirections(context, directions, false));
          }
          return unit;
        }
      case 2:
        {
          // Collect the record view for the lifetime of the coroutine
          int label = this.label;
          if (label != 0) {
            if (label != 1) {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            ResultKt.throwOnFailure(result);
          } else {
            ResultKt.throwOnFailure(result);
            ReadonlySharedFlow recordView = fragment.getDataViewModel().recordView;
            // The collector is built from the fragment and the value 26, and each value emitted by
            // recordView is handed to it.
            ChannelFlowCollector collector = new ChannelFlowCollector(this$0, 26);
            this.label = 1;
            // While collect is suspended the branch returns COROUTINE_SUSPENDED, so the collection
            // lasts as long as this coroutine.
            if (recordView.$$delegate_0.collect(collector, this) == suspended) {
              return suspended;
            }
          }
          // Reached only when collect returns or a resume arrives with label 1; the branch then
          // returns null after this call.
          UserFragment$$ExternalSyntheticLambda0.m();
          return null;
        }
      case 3:
        {
          // Show the similar rides button or the "no similar rides" text
          int label = this.label;
          if (label != 0) {
            if (label != 1) {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            ResultKt.throwOnFailure(result);
          } else {
            ResultKt.throwOnFailure(result);
            RideDetailsDataViewModel dataViewModel = fragment.getDataViewModel();
            // The headerId from the fragment's navigation args selects which ride's similar rides
            // are counted.
            long headerId = fragment.getArgs().headerId;
            this.label = 1;
            result = dataViewModel.recordsStatsRepository.querySimilarRidesCount(headerId, this);
            if (result == suspended) {
              return suspended;
            }
          }
          // The result is read as a Number. For example, a count of 3 shows the button with
          // button_similar_rides formatted with 3, while 0 or a negative count takes the else
          // branch.
          int similarRidesCount = ((Number) result).intValue();
          RideDetailsAdapter rideDetailsAdapter = fragment.rideDetailsAdapter;
          if (similarRidesCount > 0) {
            // rideDetailsAdapter is read again before each use; if it is still null at any of
            // these points, an exception naming the field is thrown.
            if (rideDetailsAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rideDetailsAdapter");
              throw null;
            }
            MaterialButton buttonSimilarRides = rideDetailsAdapter.statsViewHolder.binding.buttonSimilarRides;
            buttonSimilarRides.setText(fragment.getString(R.string.button_similar_rides,
                Integer.valueOf(similarRidesCount)));
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the button and
            // the no-similar-rides text stays shown.
            buttonSimilarRides.setVisibility(0);
            // The click listener is RideDetailsFragment$$ExternalSyntheticLambda3, built with the
            // fragment and the value 2.
            buttonSimilarRides.setOnClickListener(new RideDetailsFragment$$ExternalSyntheticLambda3(this$0,
                2));
            RideDetailsAdapter currentAdapter = fragment.rideDetailsAdapter;
            if (currentAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rideDetailsAdapter");
              throw null;
            }
            currentAdapter.statsViewHolder.binding.tvNoSimilarRides.setVisibility(8);
          } else {
            if (rideDetailsAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rideDetailsAdapter");
              throw null;
            }
            rideDetailsAdapter.statsViewHolder.binding.buttonSimilarRides.setVisibility(8);
            RideDetailsAdapter currentAdapter = fragment.rideDetailsAdapter;
            if (currentAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rideDetailsAdapter");
              throw null;
            }
            currentAdapter.statsViewHolder.binding.tvNoSimilarRides.setVisibility(0);
            RideDetailsAdapter latestAdapter = fragment.rideDetailsAdapter;
            if (latestAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rideDetailsAdapter");
              throw null;
            }
            TextView tvNoSimilarRides = latestAdapter.statsViewHolder.binding.tvNoSimilarRides;
            tvNoSimilarRides.setText(R.string.no_similar_rides);
          }
          return unit;
        }
      default:
        {
          // Upvote the ride
          int label = this.label;
          if (label != 0) {
            if (label == 1) {
              ResultKt.throwOnFailure(result);
            } else {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              // An invalid resume makes this branch return null instead of Unit.
              unit = null;
            }
          } else {
            ResultKt.throwOnFailure(result);
            RideSocialViewModel socialViewModel = fragment.getSocialViewModel();
            this.label = 1;
            String trackId = socialViewModel.trackId;
            Object outcome;
            // Without a trackId no request is sent: an error ApiResult with NO_NETWORK is built
            // locally. Like the request's result, it is never inspected.
            if (trackId == null) {
              outcome = ApiResult$Companion.error$default(ApiResult.Companion, null,
                  Resource$ErrorCode.NO_NETWORK, 1);
            } else {
              // The upvote runs on IO with NonCancellable, so a started request is not cancelled
              // with this coroutine.
              outcome = JobKt.withContext(DefaultIoScheduler.INSTANCE.plus(NonCancellable.INSTANCE),
                  new RideSocialViewModel$upvote$2(socialViewModel, trackId, null, 1), this);
            }
            if (outcome == suspended) {
              // On suspension control returns to the caller; the later resume through the label 1
              // path only rethrows a failure and returns Unit.
              unit = suspended;
            }
          }
          return unit;
        }
    }
  }
}
