package com.cyrolix.bikeapp.di.module.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Stands in for workers that no longer exist, so that work still queued for them ends with failure.
 */
public final class AppWorkerFactory$CleanupWorker extends Worker {

    public AppWorkerFactory$CleanupWorker(
            Context context,
            WorkerParameters params
    ) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Failure rather than retry, so the stale work is not rescheduled and work chained after
        // it does not run.
        return ListenableWorker.Result.failure();
    }
}
