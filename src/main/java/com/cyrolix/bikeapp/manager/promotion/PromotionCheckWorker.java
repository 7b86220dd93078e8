/*
 * Worker that refreshes promotions through the injected PromotionManager and reports success; the
 * call runs directly in doWork without suspending.
 */
package com.cyrolix.bikeapp.manager.promotion;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker$Result;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

public final class PromotionCheckWorker extends CoroutineWorker {
    public final PromotionManager promotionManager;

    public PromotionCheckWorker(Context context, WorkerParameters workerParameters, PromotionManager promotionManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParams");
        Intrinsics.checkNotNullParameter(promotionManager, "promotionManager");
        super(context, workerParameters);
        this.promotionManager = promotionManager;
    }

    @Override // androidx.work.CoroutineWorker
    public final Object doWork(Continuation continuation) {
        this.promotionManager.refreshPromotions();
        // Success is returned whenever refreshPromotions returns normally; an exception from it
        // propagates out of doWork instead of being turned into a result here.
        return ListenableWorker$Result.success();
    }
}
