package com.cyrolix.bikeapp.di.module.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.work.WorkerFactory;


import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.collections.ArraysKt;

import timber.log.Timber;

public final class AppWorkerFactory extends WorkerFactory {

    public final Map creators;
    public final Set<String> removedWorkers;

    public AppWorkerFactory(Map creators) {
        this.creators = creators;
        removedWorkers = ArraysKt.toSet(new String[]{
                "com.evernote.android.job.work.PlatformWorker",
                "com.cyrolix.bikeapp.cyclenow.rides.GameSyncWorker",
                "com.cyrolix.bikeapp.manager.promotion.PromotionCheckWorker",
                "com.cyrolix.bikeapp.manager.promotion.PromotionCheckWithRemoteConfig",
                "com.cyrolix.bikeapp.cyclenow.premium.PurchaseTokenWorker",
                "com.cyrolix.bikeapp.cyclenow.communication.ContactUsWorker"
        });
    }

    @Override
    public final ListenableWorker createWorker(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters
    ) {

        try {
            // This check runs before Class.forName, so these names are never loaded or looked up
            // in creators.
            if (this.removedWorkers.contains(workerClassName)) {
                return new AppWorkerFactory$CleanupWorker(appContext, workerParameters);
            }
            Class<?> workerClass = Class.forName(workerClassName);
            Iterator iterator = this.creators.entrySet().iterator();

            Class key;
            Provider value;
            // Takes the first entry whose key is the requested class or a subtype of it, in the
            // map's iteration order; for example, a key SyncWorker.class matches the name of
            // SyncWorker itself. When the entries run out, value is reset to null so the last
            // entry seen is not used.
            do {
                Iterator itr = iterator;
                if (!itr.hasNext()) {
                    value = null;
                    break;
                }

                Map.Entry entry = (Map.Entry) itr.next();
                key = (Class) entry.getKey();
                value = (Provider) entry.getValue();
            } while (!workerClass.isAssignableFrom(key));

            if (value == null) {
                // No injected factory: build the worker through its (Context, WorkerParameters) constructor.
                Class<? extends ListenableWorker> workerClazz = workerClass.asSubclass(
                        ListenableWorker.class);
                // getDeclaredConstructor also finds non-public constructors, but newInstance on
                // one not accessible here throws IllegalAccessException, which is caught below.
                Constructor<? extends ListenableWorker> constructor = workerClazz.getDeclaredConstructor(
                        Context.class,
                        WorkerParameters.class
                );
                return constructor.newInstance(appContext, workerParameters);
            } else {
                ChildWorkerFactory factory = (ChildWorkerFactory) value.get();
                return factory.create(appContext, workerParameters);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Timber.Forest.e(e);
        } catch (ClassCastException e) {
            Timber.Forest.e(e);
        }

        // Reached only after a caught failure; exceptions of other types, such as those thrown by
        // a ChildWorkerFactory, propagate.
        return null;
    }
}
