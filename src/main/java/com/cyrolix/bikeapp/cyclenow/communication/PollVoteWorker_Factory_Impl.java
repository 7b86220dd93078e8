/*
 * Creates the poll vote worker through the ChildWorkerFactory interface, passing the context and
 * parameters through unchanged.
 */
package com.cyrolix.bikeapp.cyclenow.communication;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.cyrolix.bikeapp.di.module.workers.ChildWorkerFactory;

public final class PollVoteWorker_Factory_Impl implements ChildWorkerFactory {
    @Override // com.cyrolix.bikeapp.di.module.workers.ChildWorkerFactory
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // A new worker is built on every call, since WorkManager needs a fresh instance for each
        // run.
        return new PollVoteWorker(context, workerParameters);
    }
}
