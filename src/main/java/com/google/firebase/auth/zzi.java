/*
 * A single Runnable whose behaviour is picked by the integer tag `$r8$classId` set at
 * construction, covering many unrelated small jobs: delivering callbacks, completing
 * TaskCompletionSources, handling websocket messages, draining sequential executor queues and
 * running limited-dispatcher batches. The two untyped fields zza and zzb carry that job's
 * operands, and `run` casts them to the types its tag expects, so a tag paired with the wrong
 * payload fails with ClassCastException. Tags 9 and 13 share the drain loop in `workOnQueue`, and
 * `toString` reports their current task or worker state.
 */
package com.google.firebase.auth;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.room.util.TableInfo$$ExternalSyntheticOutline0;

import coil.size.Dimension;

import com.android.billingclient.api.zzbv;
import com.facebook.ProfileCache;
import com.facebook.login.LoginLogger$$ExternalSyntheticLambda0;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zznp;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.net.CronetProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.common.base.CharMatcher$Is$$ExternalSyntheticOutline0;
import com.google.common.util.concurrent.SequentialExecutor;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.internal.zzaq;
import com.google.firebase.auth.internal.zzb;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query$1;
import com.google.firebase.database.android.AndroidAuthTokenProvider$$ExternalSyntheticLambda2;
import com.google.firebase.database.connection.PersistentConnectionImpl$$ExternalSyntheticLambda0;
import com.google.firebase.database.connection.WebsocketConnection;
import com.google.firebase.database.connection.util.RetryHelper;
import com.google.firebase.database.core.TokenProvider$TokenChangeListener;
import com.google.firebase.database.core.utilities.Utilities$1;
import com.google.firebase.database.core.view.Event;
import com.google.firebase.database.tubesock.WebSocketException;
import com.google.firebase.internal.InternalTokenResult;
import com.cyrolix.bikeapp.ui.main.MainActivity$$ExternalSyntheticLambda4;

import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.InlineList;
import kotlinx.coroutines.internal.LimitedDispatcher;

import retrofit2.KotlinExtensions$suspendAndThrow$1;

public final class zzi implements Runnable {
    /**
     * Chosen once per instance; every branch of run, toString and workOnQueue switches on it.
     */
    public final int $r8$classId;
    /**
     * First operand, typed by the tag; for tags 9 and 13 it holds the task currently running (null
     * between tasks), and for tag 21 it holds the next task to run.
     */
    public Object zza;
    /**
     * Second operand, typed by the tag; for tags 9 and 13 it is the owning SequentialExecutor
     * whose queue and state are read and written.
     */
    public Object zzb;

    public zzi() {
        this.$r8$classId = 0;
    }

    public zzi(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.zza = first;
        this.zzb = second;
    }

    /**
     * Builds the tag 18 job, which completes the callback's TaskCompletionSource from the error.
     */
    public zzi(Utilities$1 callback, DatabaseError error, DatabaseReference reference) {
        this.$r8$classId = 18;
        this.zza = callback;
        this.zzb = error;
    }

    /**
     * Casts zza and zzb to the types of the current tag and performs one job, so each constructor
     * must supply operands in the order its branch reads them.
     */
    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((PhoneAuthProvider$OnVerificationStateChangedCallbacks) this.zza)
                        .onVerificationFailed((FirebaseException) this.zzb);
                return;
            // Stores a new string into the zzp field and calls zzi$1 only when an earlier non-null
            // value is replaced by a different one; e.g. "a" then "b" triggers the call, while
            // null then "b" or "a" then "a" just stores.
            case 1: {
                zzlj owner = (zzlj) this.zza;
                zzic measurement = (zzic) owner.values;
                String newValue = (String) this.zzb;
                zzgi store = measurement.zzv();
                String oldValue = store.zzp;
                boolean changed = (oldValue == null || oldValue.equals(newValue)) ? false : true;
                store.zzp = newValue;
                if (changed) {
                    measurement.zzv().zzi$1();
                    return;
                }
                return;
            }
            // Sends the current screen through the client's zzb; a null screen is sent as 0 and
            // two nulls, and any failure is logged instead of thrown.
            case 2: {
                zznl client = (zznl) this.zzb;
                zzgb service = client.zzb;
                zzic measurement = (zzic) client.values;
                // With no service held, nothing can be sent, so the attempt is logged and dropped.
                if (service == null) {
                    zzgu logger = measurement.zzi;
                    zzic.zzP(logger);
                    logger.zzd.zza("Failed to send current screen to service");
                    return;
                }
                try {
                    zzlu screen = (zzlu) this.zza;
                    if (screen == null) {
                        service.zzl(0L, null, null, measurement.zzd.getPackageName());
                    } else {
                        service.zzl(screen.zzc, screen.zza, screen.zzb, measurement.zzd.getPackageName());
                    }
                    // Runs only after a successful send, never after a RemoteException.
                    client.zzae();
                    return;
                } catch (RemoteException e) {
                    zzgu logger = ((zzic) client.values).zzi;
                    zzic.zzP(logger);
                    logger.zzd.zzb(e, "Failed to send current screen to the service");
                    return;
                }
            }
            case 3:
                ((zznf) this.zzb).zza.zzW((ComponentName) this.zza);
                return;
            // Clears the client's zzb first, then branches on the result's code field.
            case 4: {
                zznl client = ((zznf) this.zzb).zza;
                client.zzb = null;
                // For code 7777 a zzbv wrapping this runnable is scheduled after a delay read from
                // zzfy.zzZ, on a one-thread pool that is created on first need and reused
                // afterwards.
                if (((ConnectionResult) this.zza).zzb == 7777) {
                    if (client.zze == null) {
                        client.zze = Executors.newScheduledThreadPool(1);
                    }
                    client.zze.schedule(new zzbv(this, 25), ((Long) zzfy.zzZ.zzb(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                // Any other code goes straight to zzag$2 with no delay.
                client.zzag$2();
                return;
            }
            // Appends the runnable to the owner's zzq list, creating the list on first use, then
            // calls zzM.
            case 5: {
                zzpg owner = (zzpg) this.zza;
                owner.zzaa$1();
                Runnable runnable = (Runnable) this.zzb;
                owner.zzaX().zzg();
                if (owner.zzq == null) {
                    owner.zzq = new ArrayList();
                }
                owner.zzq.add(runnable);
                owner.zzM();
                return;
            }
            // Logs, then passes the job parameters to the zzb method of the service held in
            // profileCache.sharedPreferences.
            case 6: {
                ProfileCache profileCache = (ProfileCache) this.zza;
                JobParameters params = (JobParameters) this.zzb;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((zznp) (Service) profileCache.sharedPreferences).zzb(params);
                return;
            }
            // Completes the task with a null result once the provider install returns, or with the
            // thrown exception, so callers learn the outcome through the Task rather than by a
            // throw.
            case 7: {
                Context context = (Context) this.zza;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.zzb;
                try {
                    CronetProviderInstaller.zzc(context);
                    taskCompletionSource.setResult((Void) null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            // Removal failures are logged and swallowed, so the calling thread continues.
            case 8:
                try {
                    ((SplitCompat) this.zzb).zzg((HashSet) this.zza);
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
                }
                return;
            // Drains the Guava SequentialExecutor queue.
            case 9:
                try {
                    workOnQueue();
                    return;
                } catch (Error e) {
                    // Mark the worker idle so a later submission can start a new one.
                    synchronized (((SequentialExecutor) this.zzb).queue) {
                        ((SequentialExecutor) this.zzb).workerRunningState = 1;
                    }
                    throw e;
                }
            // Looks up the app by the name stored in zza; with no current user there is nothing to
            // refresh and the job ends quietly.
            case 10: {
                FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance((String) this.zza));
                FirebaseUser currentUser = instance.zzg;
                if (currentUser != null) {
                    Task refreshTask = instance.zza(currentUser, true);
                    zzaq.zzc.v("Token refreshing started");
                    // Failures of the returned task reach a zzb listener that wraps this runnable.
                    refreshTask.addOnFailureListener(new zzb(this));
                    return;
                }
                return;
            }
            case 11:
                ((MainActivity$$ExternalSyntheticLambda4) this.zza).onAuthStateChanged((FirebaseAuth) this.zzb);
                return;
            // Hands the token result to each registered token-change listener on that listener's
            // own executor, so slow listeners never run on this thread.
            case 12: {
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.zza;
                for (AndroidAuthTokenProvider$$ExternalSyntheticLambda2 next : (CopyOnWriteArrayList<AndroidAuthTokenProvider$$ExternalSyntheticLambda2>) firebaseAuth.zzc) {
                    InternalTokenResult tokenResult = (InternalTokenResult) this.zzb;
                    Executor executor = next.f$0;
                    TokenProvider$TokenChangeListener listener = next.f$1;
                    executor.execute(new LoginLogger$$ExternalSyntheticLambda0(22, listener, tokenResult));
                }
                Iterator it = firebaseAuth.zza.iterator();
                if (!it.hasNext()) {
                    return;
                }
                throw TableInfo$$ExternalSyntheticOutline0.m(it);
            }
            // Same drain and Error recovery as tag 9, for the Firebase SequentialExecutor.
            case 13:
                try {
                    workOnQueue();
                    return;
                } catch (Error e) {
                    // Mark the worker idle so a later submission can start a new one.
                    synchronized (((com.google.firebase.concurrent.SequentialExecutor) this.zzb).queue) {
                        ((com.google.firebase.concurrent.SequentialExecutor) this.zzb).workerRunningState = 1;
                    }
                    throw e;
                }
            // Rethrows on the running thread, with zza as the message and zzb as the cause.
            case 14:
                throw new RuntimeException((String) this.zza, (Throwable) this.zzb);
            // Handles one incoming websocket text message; a closed connection ignores it, and any
            // other message first resets keep-alive.
            case 15: {
                WebsocketConnection websocketConnection = (WebsocketConnection) ((Query$1) this.zzb).this$0;
                String message = (String) this.zza;
                if (!websocketConnection.isClosed) {
                    websocketConnection.resetKeepAlive();
                    // A multi-frame message is being assembled, so this text is its next piece.
                    if (websocketConnection.frameReader != null) {
                        websocketConnection.appendFrame(message);
                        return;
                    }
                    // Only texts of at most six characters are tried as a frame count, which caps
                    // counts at 999999; "3" starts a three-frame message, "0" or "-2" is dropped.
                    if (message.length() <= 6) {
                        try {
                            int parseInt = Integer.parseInt(message);
                            if (parseInt > 0) {
                                websocketConnection.handleNewFrameCount(parseInt);
                                return;
                            }
                            return;
                        } catch (NumberFormatException e) {
                            // Not a frame count; handled below as a single frame.
                        }
                    }
                    // Longer or non-numeric text is a complete message, so it is treated as a
                    // one-frame message and appended at once.
                    websocketConnection.handleNewFrameCount(1);
                    websocketConnection.appendFrame(message);
                    return;
                }
                return;
            }
            // Logs an EOF cause separately from other socket errors; in both cases the connection
            // is then passed to _access$600.
            case 16: {
                WebsocketConnection websocketConnection = (WebsocketConnection) ((Query$1) this.zzb).this$0;
                WebSocketException webSocketException = (WebSocketException) this.zza;
                if (webSocketException.getCause() == null || !(webSocketException.getCause() instanceof EOFException)) {
                    websocketConnection.logger.debug("WebSocket error.", webSocketException);
                } else {
                    websocketConnection.logger.debug("WebSocket reached EOF.", null);
                }
                WebsocketConnection._access$600(websocketConnection);
                return;
            }
            // The helper's scheduled retry reference is cleared before the pending action runs, so
            // while it runs the helper no longer sees this retry as scheduled.
            case 17:
                ((RetryHelper) this.zzb).scheduledRetry = null;
                ((PersistentConnectionImpl$$ExternalSyntheticLambda0) this.zza).run();
                return;
            // Fails the Task with the database error turned into an exception, or succeeds it with
            // null when there is no error.
            case 18: {
                Utilities$1 callback = (Utilities$1) this.zza;
                DatabaseError databaseError = (DatabaseError) this.zzb;
                TaskCompletionSource source = callback.val$source;
                if (databaseError != null) {
                    source.setException(databaseError.toException());
                    return;
                } else {
                    source.setResult(null);
                    return;
                }
            }
            // Fires events in list order on this thread, logging each first when debug logging is
            // on.
            case 19: {
                Query$1 owner = (Query$1) this.zzb;
                for (Event event : (ArrayList<Event>) this.zza) {
                    if (((zzk) owner.this$0).logsDebug()) {
                        ((zzk) owner.this$0).debug("Raising ".concat(event.toString()), null);
                    }
                    event.fire();
                }
                return;
            }
            // Resumes the continuation with Unit on the current thread, passing the executor
            // dispatcher along to the resume call.
            case 20:
                ((CancellableContinuationImpl) this.zzb).resumeUndispatched((ExecutorCoroutineDispatcherImpl) this.zza, Unit.INSTANCE);
                return;
            // Worker loop of a LimitedDispatcher; a task's exception goes to the coroutine
            // exception handler so one failing task does not stop the worker.
            case 21: {
                LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.zzb;
                Runnable task = (Runnable) this.zza;
                int runCount = 0;
                try {
                    while (true) {
                        try {
                            task.run();
                        } catch (Throwable th) {
                            JobKt.handleCoroutineException(th, EmptyCoroutineContext.INSTANCE);
                        }
                        runCount++;
                        // Returns null once the queue is empty, at which point this worker has
                        // already been given back and the loop ends.
                        task = limitedDispatcher.obtainTaskOrDeallocateWorker();
                        if (task != null) {
                            // Kept in zza so that, if this runnable is re-dispatched, it resumes
                            // with this task.
                            this.zza = task;
                            // After a batch of tasks, hand the thread back if the dispatcher wants it.
                            if (runCount >= 16 && InlineList.safeIsDispatchNeeded(limitedDispatcher.dispatcher, limitedDispatcher)) {
                                InlineList.safeDispatch(limitedDispatcher.dispatcher, limitedDispatcher, this);
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } catch (Throwable th) {
                    synchronized (limitedDispatcher.workerAllocationLock) {
                        LimitedDispatcher.runningWorkers$volatile$FU.decrementAndGet(limitedDispatcher);
                    }
                    throw th;
                }
            }
            // Any other tag resumes the intercepted continuation in zza with a failure carrying
            // the Throwable in zzb.
            default:
                Dimension.intercepted((KotlinExtensions$suspendAndThrow$1) this.zza).resumeWith(ResultKt.createFailure((Throwable) this.zzb));
                return;
        }
    }

    /**
     * Tags 9 and 13 describe a sequential executor worker: the running task when one is held in
     * zza, otherwise the owner's state, e.g. state 1 gives "SequentialExecutorWorker{state=IDLE}";
     * other tags use the default Object text.
     */
    @Override
    public String toString() {
        String str;
        switch (this.$r8$classId) {
            case 13:
                if (this.zza != null) {
                    String valueOf = String.valueOf(this.zza);
                    // The added constant only sizes the builder for the fixed text around the
                    // task.
                    return new StringBuilder(valueOf.length() + 34).append("SequentialExecutorWorker{running=").append(valueOf).append("}").toString();
                }
                StringBuilder append = new StringBuilder("SequentialExecutorWorker{state=");
                int firebaseState = ((com.google.firebase.concurrent.SequentialExecutor) this.zzb).workerRunningState;
                switch (firebaseState) {
                    case 1:
                        str = "IDLE";
                        break;
                    case 2:
                        str = "QUEUING";
                        break;
                    case 3:
                        str = "QUEUED";
                        break;
                    case 4:
                        str = "RUNNING";
                        break;
                    default:
                        // A state outside 1 to 4 prints the text "null".
                        str = "null";
                        break;
                }
                return append.append(str).append("}").toString();
            case 9:
                if (this.zza != null) {
                    String valueOf = String.valueOf(this.zza);
                    return CharMatcher$Is$$ExternalSyntheticOutline0.m(valueOf.length() + 34, "SequentialExecutorWorker{running=", valueOf, "}");
                }
                int guavaState = ((SequentialExecutor) this.zzb).workerRunningState;
                switch (guavaState) {
                    case 1:
                        str = "IDLE";
                        break;
                    case 2:
                        str = "QUEUING";
                        break;
                    case 3:
                        str = "QUEUED";
                        break;
                    case 4:
                        str = "RUNNING";
                        break;
                    default:
                        str = "null";
                        break;
                }
                return CharMatcher$Is$$ExternalSyntheticOutline0.m(str.length() + 32, "SequentialExecutorWorker{state=", str, "}");
            default:
                return super.toString();
        }
    }

    /**
     * Builds the tag 5 job: zza is the owner whose zzq list receives the runnable in zzb.
     */
    public zzi(ProfileCache profileCache, zzpg owner, Runnable runnable) {
        this.$r8$classId = 5;
        this.zza = owner;
        this.zzb = runnable;
    }

    /**
     * Rejects a null client here so the failure points at construction rather than at a later run.
     */
    public zzi(zznl client, zzlu screen) {
        this.$r8$classId = 2;
        this.zza = screen;
        Objects.requireNonNull(client);
        this.zzb = client;
    }

    /**
     * Builds the tag 10 job; an empty app name is rejected up front because run looks the app up
     * by that name.
     */
    public zzi(zzaq refresher, String appName) {
        this.$r8$classId = 10;
        this.zzb = refresher;
        zzae.checkNotEmpty(appName);
        this.zza = appName;
    }

    /**
     * Note the crossed order: the first object goes to zzb and the second to zza.
     */
    public zzi(Object obj, boolean z, Object obj2, int i) {
        this.$r8$classId = i;
        this.zza = obj2;
        this.zzb = obj;
    }

    /**
     * Builds a drain worker (tags 9 or 13) for the executor in zzb; zza starts null, meaning no
     * task is running.
     */
    public zzi(Executor executor, int i) {
        this.$r8$classId = i;
        this.zzb = executor;
    }

    /**
     * Drains the executor's queue one task at a time until it is empty; the tag selects the Guava
     * (9) or Firebase (any other tag) SequentialExecutor, and it is reached from run for tags 9
     * and 13.
     */
    public void workOnQueue() {
        boolean started = false;
        boolean interrupted = false;
        switch (this.$r8$classId) {
            case 9:
                try {
                    while (true) {
                        ArrayDeque arrayDeque = ((SequentialExecutor) this.zzb).queue;
                        synchronized (arrayDeque) {
                            // On the first pass only, under the queue lock: a state of 4 means
                            // another worker already owns the queue, so this one exits; otherwise
                            // it claims the queue by raising the run count and setting 4.
                            if (!started) {
                                SequentialExecutor sequentialExecutor = (SequentialExecutor) this.zzb;
                                if (sequentialExecutor.workerRunningState == 4) {
                                    return;
                                }
                                sequentialExecutor.workerRunCount++;
                                sequentialExecutor.workerRunningState = 4;
                                started = true;
                            }
                            this.zza = (Runnable) ((SequentialExecutor) this.zzb).queue.poll();
                            // An empty queue sets the state back to idle (1) while the lock is
                            // still held, so a submitter that sees idle must start a new worker.
                            if (this.zza == null) {
                                ((SequentialExecutor) this.zzb).workerRunningState = 1;
                                return;
                            }
                        }
                        // Clears any interrupt before each task so one task's interrupt does not
                        // leak into the next, but remembers it for the end.
                        interrupted |= Thread.interrupted();
                        // The task runs outside the lock, so submissions are not blocked while it
                        // runs.
                        try {
                            ((Runnable) this.zza).run();
                        } catch (RuntimeException e) {
                            Logger logger = SequentialExecutor.log;
                            Level level = Level.SEVERE;
                            String valueOf = String.valueOf((Runnable) this.zza);
                            logger.log(level, new StringBuilder(valueOf.length() + 35).append("Exception while executing runnable ").append(valueOf).toString(), e);
                        } finally {
                            // Clears the current task whether it finished or threw, so toString
                            // falls back to the state text.
                            this.zza = null;
                        }
                    }
                } finally {
                    // Restore an interrupt that was cleared while running tasks.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            default:
                try {
                    while (true) {
                        ArrayDeque arrayDeque = ((com.google.firebase.concurrent.SequentialExecutor) this.zzb).queue;
                        synchronized (arrayDeque) {
                            // Same claim step as the tag 9 loop: exit if another worker holds
                            // state 4, else record the run and take ownership.
                            if (!started) {
                                com.google.firebase.concurrent.SequentialExecutor sequentialExecutor = (com.google.firebase.concurrent.SequentialExecutor) this.zzb;
                                if (sequentialExecutor.workerRunningState == 4) {
                                    return;
                                }
                                sequentialExecutor.workerRunCount++;
                                sequentialExecutor.workerRunningState = 4;
                                started = true;
                            }
                            this.zza = (Runnable) ((com.google.firebase.concurrent.SequentialExecutor) this.zzb).queue.poll();
                            // Same empty-queue exit: idle is set under the lock before returning.
                            if (this.zza == null) {
                                ((com.google.firebase.concurrent.SequentialExecutor) this.zzb).workerRunningState = 1;
                                return;
                            }
                        }
                        // Clears the interrupt before each task and remembers it, as in the tag 9
                        // loop.
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) this.zza).run();
                        } catch (RuntimeException e) {
                            com.google.firebase.concurrent.SequentialExecutor.log.log(Level.SEVERE, new StringBuilder("Exception while executing runnable ").append((Runnable) this.zza).toString(), e);
                        } finally {
                            this.zza = null;
                        }
                    }
                } finally {
                    // Restore an interrupt that was cleared while running tasks.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
        }
    }
}
