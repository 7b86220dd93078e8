/*
 * Builds one worker from the context and parameters that AppWorkerFactory passes through.
 */
package com.cyrolix.bikeapp.di.module.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {

    ListenableWorker create(Context context, WorkerParameters params);
}
