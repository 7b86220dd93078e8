/*
 * Worker that forces a remote config refresh and suspends until it settles, bridging a Play
 * services Task chain to the coroutine. doWork starts a fetch, chains two steps that run only on
 * success, then attaches two listeners: a success listener that is handed this worker, and a
 * complete listener that resumes the suspended continuation. The PromotionManager passed to the
 * constructor is kept in a field.
 */
package com.cyrolix.bikeapp.manager.promotion;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.JobListenableFuture$1;
import androidx.work.WorkerParameters;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar$$ExternalSyntheticLambda1;
import com.google.firebase.concurrent.FirebaseExecutors$DirectExecutor;
import com.cyrolix.bikeapp.data.config.RemoteConfigManager;
import com.cyrolix.bikeapp.ui.user.LoginFlow$sam$com_google_android_gms_tasks_OnSuccessListener$0;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.tasks.TasksKt$awaitImpl$2$1;

import timber.log.Timber;

public final class PromotionCheckWithRemoteConfig extends CoroutineWorker {
    public static final PromotionCheckWithRemoteConfig$Companion Companion = new PromotionCheckWithRemoteConfig$Companion();
    public final PromotionManager promotionManager;

    public PromotionCheckWithRemoteConfig(Context context, WorkerParameters workerParameters, PromotionManager promotionManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParams");
        Intrinsics.checkNotNullParameter(promotionManager, "promotionManager");
        super(context, workerParameters);
        this.promotionManager = promotionManager;
    }

    @Override // androidx.work.CoroutineWorker
    public final Object doWork(Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, ResultKt.intercepted(continuation));
        // Links the continuation to the worker's job, so stopping the work cancels the wait
        // instead of leaving it pending.
        cancellableContinuationImpl.initCancellability();
        Timber.Forest.d("remote config refresh started", new Object[0]);
        // fetch(0) sets no minimum fetch interval. Each onSuccessTask step runs only if the step
        // before it succeeded, and the first step runs on the direct executor.
        Task onSuccessTask = RemoteConfigManager.getRemoteConfig$app_ucappProductionRelease().fetchHandler.fetch(0L).onSuccessTask(FirebaseExecutors$DirectExecutor.INSTANCE, new FirebaseCommonRegistrar$$ExternalSyntheticLambda1(24)).onSuccessTask(new FacebookSdk$$ExternalSyntheticLambda2(11));
        Intrinsics.checkNotNullExpressionValue(onSuccessTask, "remoteConfig.fetch(0)\n  \u2026uccessTask { activate() }");
        // The success listener fires only when every step succeeded. The complete listener fires
        // in all cases, so the continuation is resumed after a failure too.
        onSuccessTask.addOnSuccessListener(new LoginFlow$sam$com_google_android_gms_tasks_OnSuccessListener$0(1, new JobListenableFuture$1(this, 8))).addOnCompleteListener(new TasksKt$awaitImpl$2$1(cancellableContinuationImpl, 1));
        // Returns the suspend marker while the tasks are still running, which suspends doWork
        // until the complete listener resumes it.
        Object result = cancellableContinuationImpl.getResult();
        return result;
    }
}
