/*
 * Runs one of three suspendable actions on a user id for RideDetailsFragment, chosen by the
 * $r8$classId given at construction. Case 0 calls the user repository's blockUser. Cases 1 and 2
 * run RideSocialViewModel$postComment$2 with selector 2 or 1 on the IO scheduler. invoke builds a
 * fresh copy through create and starts invokeSuspend with Unit. The label field records whether
 * the single suspending call was already issued, so a resumed call goes straight to handling its
 * result, which is reported through strings on the fragment binding's views.
 */
package com.cyrolix.bikeapp.ui.history.details;

import android.content.Context;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import coil3.decode.ImageSourceKt;
import com.facebook.FacebookSdk$$ExternalSyntheticLambda1;
import com.google.android.material.snackbar.Snackbar;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.repository.common.Resource$ErrorCode;
import com.cyrolix.bikeapp.core.utils.network.ApiFailure;
import com.cyrolix.bikeapp.core.utils.network.ApiResult;
import com.cyrolix.bikeapp.core.utils.network.ApiResult$Companion;
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess;
import com.cyrolix.bikeapp.databinding.ViewFeedBinding;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel;
import com.cyrolix.bikeapp.ui.history.model.RideSocialViewModel$postComment$2;
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import okio.Path$$ExternalSyntheticBUOutline0;
import org.slf4j.event.Level$EnumUnboxingLocalUtility;

/**
 * Coroutine body shared by several user actions, selected by {@code $r8$classId}:
 * 0 blocks the user, 1 reports spam, 2 deletes a comment.
 */
public final class RideDetailsFragment$blockUser$1 extends SuspendLambda implements Function2 {
  /**
   * 0 means the action has not started; 1 means the one suspending call was issued and the next
   * invokeSuspend receives its result. Any other value is an invalid resume.
   */
  public int label;
  /**
   * Selects the branch in every switch below, and create passes it on unchanged. Any value other
   * than 0 or 1 falls into the default branch.
   */
  public final int $r8$classId;
  public final RideDetailsFragment this$0;
  /**
   * Passed unchanged to blockUser or to RideSocialViewModel$postComment$2; it is not checked for
   * null or empty here.
   */
  public final String $userId;

  public RideDetailsFragment$blockUser$1(RideDetailsFragment fragment, String userId, Continuation continuation, int classId) {
    super(2, continuation);
    $r8$classId = classId;
    this$0 = fragment;
    $userId = userId;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    int classId = $r8$classId;
    String userId = $userId;
    switch (classId) {
      case 0:
        return new RideDetailsFragment$blockUser$1(this$0, userId, continuation, 0);
      case 1:
        return new RideDetailsFragment$blockUser$1(this$0, userId, continuation, 1);
      default:
        return new RideDetailsFragment$blockUser$1(this$0, userId, continuation, 2);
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
        return ((RideDetailsFragment$blockUser$1) create(scope, continuation)).invokeSuspend(unit);
      case 1:
        return ((RideDetailsFragment$blockUser$1) create(scope, continuation)).invokeSuspend(unit);
      default:
        return ((RideDetailsFragment$blockUser$1) create(scope, continuation)).invokeSuspend(unit);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    int classId = $r8$classId;
    Object unit = Unit.INSTANCE;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    RideDetailsFragment fragment = this$0;
    switch (classId) {
      case 0:
        {
          // Block the user
          int label = this.label;
          Object outcome;
          if (label != 0) {
            if (label != 1) {
              // A label other than 0 or 1 means the body was resumed without having been started;
              // the helper gets this message and the branch returns null.
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            // On resume, throwOnFailure rethrows an exception carried in result, so only a real
            // value reaches the ApiResult handling below.
            ResultKt.throwOnFailure(result);
            outcome = result;
          } else {
            ResultKt.throwOnFailure(result);
            BlockUserViewModel blockUserViewModel = (BlockUserViewModel) fragment.blockUserViewModel$delegate.getValue();
            // The label is set before the call so that, if blockUser suspends, the next
            // invokeSuspend takes the resume path instead of calling blockUser again.
            this.label = 1;
            outcome = blockUserViewModel.userRepository.blockUser($userId, this);
            // COROUTINE_SUSPENDED is passed straight up; the ApiResult arrives later through the
            // label 1 path.
            if (outcome == suspended) {
              return suspended;
            }
          }
          ApiResult apiResult = (ApiResult) outcome;
          if (apiResult instanceof ApiSuccess) {
            ViewFeedBinding binding = fragment._binding;
            View coordinator = (CoordinatorLayout) binding.coordinator;
            Context context = coordinator.getContext();
            CharSequence text = context.getResources().getText(R.string.block_user_success);
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(coordinator, text, 0).show();
            // After a successful block the track is reloaded by its trackId, so the ride's social
            // data is fetched again; with a null trackId nothing is reloaded.
            RideSocialViewModel socialViewModel = fragment.getSocialViewModel();
            String trackId = socialViewModel.trackId;
            if (trackId != null) {
              socialViewModel.loadTrack(trackId);
            }
          } else if (ImageSourceKt.isNoNetworkError(apiResult)) {
            ViewFeedBinding binding = fragment._binding;
            CoordinatorLayout coordinator = (CoordinatorLayout) binding.coordinator;
            Level$EnumUnboxingLocalUtility.m(coordinator, R.string.no_connection, coordinator, -1);
          } else if (apiResult instanceof ApiFailure) {
            ViewFeedBinding binding = fragment._binding;
            CoordinatorLayout coordinator = (CoordinatorLayout) binding.coordinator;
            Level$EnumUnboxingLocalUtility.m(coordinator, R.string.error_general, coordinator, -1);
          }
          return unit;
        }
      case 1:
        {
          // Report spam
          int label = this.label;
          if (label != 0) {
            if (label != 1) {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            ResultKt.throwOnFailure(result);
          } else {
            ResultKt.throwOnFailure(result);
            RideSocialViewModel socialViewModel = fragment.getSocialViewModel();
            this.label = 1;
            String trackId = socialViewModel.trackId;
            Object outcome;
            // Without a trackId no request is sent; an error ApiResult carrying NO_NETWORK is
            // built in place of the call's result.
            if (trackId == null) {
              outcome = ApiResult$Companion.error$default(ApiResult.Companion, null,
                  Resource$ErrorCode.NO_NETWORK, 1);
            } else {
              // The request runs on the IO scheduler combined with NonCancellable, so once started
              // it is not cancelled along with this coroutine.
              outcome = JobKt.withContext(DefaultIoScheduler.INSTANCE.plus(NonCancellable.INSTANCE),
                  new RideSocialViewModel$postComment$2(socialViewModel, trackId, $userId, null, 2),
                  this);
            }
            if (outcome == suspended) {
              return suspended;
            }
          }
          // The outcome is not inspected: report_spam_result is shown for success, failure and the
          // locally built NO_NETWORK error alike, on the binding's root view.
          ViewFeedBinding binding = fragment._binding;
          Snackbar.make((CoordinatorLayout) binding.rootView, R.string.report_spam_result, 0).show();
          return unit;
        }
      default:
        {
          // Delete a comment
          int label = this.label;
          Object outcome;
          if (label != 0) {
            if (label != 1) {
              Path$$ExternalSyntheticBUOutline0.m$2("call to 'resume' before 'invoke' with coroutine");
              return null;
            }
            ResultKt.throwOnFailure(result);
            outcome = result;
          } else {
            ResultKt.throwOnFailure(result);
            RideSocialViewModel socialViewModel = fragment.getSocialViewModel();
            this.label = 1;
            String trackId = socialViewModel.trackId;
            if (trackId == null) {
              outcome = ApiResult$Companion.error$default(ApiResult.Companion, null,
                  Resource$ErrorCode.NO_NETWORK, 1);
            } else {
              // Same dispatch as the report branch, but with selector 1; a null trackId again
              // yields a local NO_NETWORK error.
              outcome = JobKt.withContext(DefaultIoScheduler.INSTANCE.plus(NonCancellable.INSTANCE),
                  new RideSocialViewModel$postComment$2(socialViewModel, trackId, $userId, null, 1),
                  this);
            }
            if (outcome == suspended) {
              return suspended;
            }
          }
          ApiResult apiResult = (ApiResult) outcome;
          if (apiResult instanceof ApiSuccess) {
            ViewFeedBinding binding = fragment._binding;
            CoordinatorLayout coordinator = (CoordinatorLayout) binding.coordinator;
            // On success the helper gets delete_comment_success with 0, while the failure messages
            // below pass -1.
            Level$EnumUnboxingLocalUtility.m(coordinator, R.string.delete_comment_success, coordinator, 0);
            return unit;
          }
          // ApiFailure is split on its errorCode. NO_NETWORK, including the local error built when
          // trackId is null, gives no_connection; any other code gives error_general.
          if (apiResult instanceof ApiFailure) {
            Resource$ErrorCode errorCode = ((ApiFailure) apiResult).errorCode;
            Resource$ErrorCode noNetwork = Resource$ErrorCode.NO_NETWORK;
            ViewFeedBinding binding = fragment._binding;
            if (errorCode == noNetwork) {
              CoordinatorLayout coordinator = (CoordinatorLayout) binding.coordinator;
              Level$EnumUnboxingLocalUtility.m(coordinator, R.string.no_connection, coordinator, -1);
              return unit;
            }
            CoordinatorLayout coordinator = (CoordinatorLayout) binding.coordinator;
            Level$EnumUnboxingLocalUtility.m(coordinator, R.string.error_general, coordinator, -1);
            return unit;
          }
          // Reached only for a result that is neither ApiSuccess nor ApiFailure; the body then
          // returns null after this call.
          FacebookSdk$$ExternalSyntheticLambda1.m$1();
          return null;
        }
    }
  }
}
