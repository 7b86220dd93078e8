/*
 * Lazily builds one file-backed DataStore per delegate and returns that same store for every
 * Context it is read from. getValue uses double-checked locking on the volatile instance field, so
 * create runs only while no store exists (once, unless it throws), and later reads skip the lock.
 * create wires storage on the system file system, migrations produced from the application
 * context, and a coroutine scope on the IO scheduler.
 */
package io.intercom.android.sdk.utilities;

import android.content.Context;

import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.okio.OkioStorage;
import androidx.paging.PageFetcher$flow$1;

import coil.network.EmptyNetworkObserver;

import io.ktor.http.Url$$ExternalSyntheticLambda1;
import io.ktor.http.cio.CIOMultipartDataBase;

import java.util.List;

import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda1;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import okio.FileSystem;

import splitties.init.AppCtxKt;

public final class MultiProcessPreferenceDataStoreSingletonDelegate implements ReadOnlyProperty {
    public volatile DataStoreImpl instance;
    public final Object lock;
    public final String name;
    public final Function1 produceMigrations;

    public MultiProcessPreferenceDataStoreSingletonDelegate(String name, Function1 produceMigrations) {
        this.name = name;
        this.produceMigrations = produceMigrations;
        this.lock = new Object();
    }

    public final DataStoreImpl create(Context context) {
        OkioStorage okioStorage = new OkioStorage(FileSystem.SYSTEM, new CombinedContext$$ExternalSyntheticLambda1((byte) 8), new Url$$ExternalSyntheticLambda1(context, this, (byte) 18));
        // Migrations are built on each create call from the context passed in, which getValue
        // makes the application context.
        List list = (List) this.produceMigrations.invoke(context);
        // The SupervisorJob keeps one failed child coroutine from cancelling the whole store
        // scope.
        CIOMultipartDataBase scope = AwaitKt.CoroutineScope(DefaultIoScheduler.INSTANCE.plus(AwaitKt.SupervisorJob$default()));
        return new DataStoreImpl(okioStorage, AppCtxKt.listOf(new PageFetcher$flow$1(list, null, (byte) 2)), new EmptyNetworkObserver((byte) 5), scope);
    }

    @Override
    public final Object getValue(Object obj, KProperty kProperty) {
        DataStoreImpl dataStoreImpl;
        Context context = (Context) obj;
        // These getClass calls throw NullPointerException on a null context or property before any
        // work is done.
        context.getClass();
        kProperty.getClass();
        DataStoreImpl dataStoreImpl2 = this.instance;
        if (dataStoreImpl2 != null) {
            return dataStoreImpl2;
        }
        synchronized (this.lock) {
            dataStoreImpl = this.instance;
            if (dataStoreImpl == null) {
                // Uses the application context so the store does not keep a reference to the
                // caller's shorter-lived context.
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                dataStoreImpl = create(applicationContext);
                this.instance = dataStoreImpl;
            }
        }
        return dataStoreImpl;
    }
}
