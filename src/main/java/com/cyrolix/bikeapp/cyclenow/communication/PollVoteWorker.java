/*
 * Background worker for WorkManager that, as written, does no work and reports failure each time
 * it runs; the factory in this package creates it.
 */
package com.cyrolix.bikeapp.cyclenow.communication;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class PollVoteWorker extends Worker {
    public static final PollVoteWorker$Companion Companion = new PollVoteWorker$Companion();

    public PollVoteWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // Throws NullPointerException for a null argument, after the superclass constructor has
        // already received it.
        context.getClass();
        workerParameters.getClass();
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // A Failure result marks the work as permanently failed, so WorkManager does not retry it.
        return new ListenableWorker.Result.Failure();
    }
}
