/*
 * Holds four untyped slots that different callers fill so that one instance can act as a
 * rollout-assignment builder, a Room delete helper, a serial task queue, a reCAPTCHA fallback
 * continuation, a split zip callback, or a set of pools and maps. Each method casts the slots to
 * the types its role needs, so the slots must be filled to match before that method runs; a
 * mismatch fails with ClassCastException. The four fields are the only state, and methods of
 * different roles read the same slots under different meanings.
 */
package androidx.constraintlayout.core;

import _COROUTINE._BOUNDARY$$ExternalSyntheticOutline0;

import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.core.util.Pools$SimplePool;
import androidx.emoji2.text.MetadataRepo;
import androidx.paging.HintHandler$State;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.StartStopTokens;

import coil.util._Calls;

import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitcompat.zzb;
import com.google.android.play.core.splitcompat.zzk;
import com.google.android.play.core.splitcompat.zzn;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport$Session$Event$RolloutAssignment$RolloutVariant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import kotlin.DeepRecursiveFunction;

import okhttp3.ConnectionPool;

public final class Cache implements zzk, com.google.android.gms.tasks.Continuation {
    public Object optimizedArrayRowPool;
    public Object arrayRowPool;
    public Object solverVariablePool;
    public Object mIndexedVariables;

    public Cache(Object optimizedArrayRowPool, Object arrayRowPool, Object solverVariablePool, Object mIndexedVariables) {
        this.optimizedArrayRowPool = optimizedArrayRowPool;
        this.arrayRowPool = arrayRowPool;
        this.solverVariablePool = solverVariablePool;
        this.mIndexedVariables = mIndexedVariables;
    }

    public Cache() {
    }

    /**
     * Gathers the name of every null slot into one space-prefixed string. For example, if the
     * first two slots are null, the string is " rolloutVariant parameterKey" and the exception
     * reads "Missing required properties: rolloutVariant parameterKey".
     */
    public final AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment build() {
        String string;
        if (this.optimizedArrayRowPool == null) {
            string = " rolloutVariant";
        } else {
            string = "";
        }
        if (this.arrayRowPool == null) {
            string = string.concat(" parameterKey");
        }
        if (this.solverVariablePool == null) {
            string = _BOUNDARY$$ExternalSyntheticOutline0.m$1(string, " parameterValue");
        }
        if (this.mIndexedVariables == null) {
            string = _BOUNDARY$$ExternalSyntheticOutline0.m$1(string, " templateVersion");
        }
        // An empty string means all four slots are set, so the casts below see non-null values of
        // the variant, key, value and Long version types.
        if (!string.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(string));
        }
        return new AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment((CrashlyticsReport$Session$Event$RolloutAssignment$RolloutVariant) this.optimizedArrayRowPool, (String) this.arrayRowPool, (String) this.solverVariablePool, (Long) this.mIndexedVariables);
    }

    /**
     * Expects slot 0 to be a RoomDatabase and slot 2 a shared statement with one parameter; a null
     * argument is bound as SQL NULL rather than as a string.
     */
    public final void delete(String str) {
        ((RoomDatabase) this.optimizedArrayRowPool).assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) this.solverVariablePool;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((RoomDatabase) this.optimizedArrayRowPool).beginTransaction();
        // Marking the transaction successful only after the update runs means an exception skips
        // that step, and the finally block still ends the transaction and returns the statement so
        // later callers can acquire it again.
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.optimizedArrayRowPool).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.optimizedArrayRowPool).internalEndTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Same pattern as delete, but uses the statement in slot 3, which takes no parameters.
     */
    public final void deleteAll() {
        ((RoomDatabase) this.optimizedArrayRowPool).assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) this.mIndexedVariables;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        ((RoomDatabase) this.optimizedArrayRowPool).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.optimizedArrayRowPool).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.optimizedArrayRowPool).internalEndTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Uses slot 0 as the executor, slot 1 as the tail of a task chain and slot 2 as the lock. The
     * callable runs after the current tail, and the tail is then replaced by a continuation on
     * this step, so the next submit waits for this one. The lock makes reading and replacing the
     * tail one atomic step across threads.
     */
    public final Task submit(Callable callable) {
        synchronized (this.solverVariablePool) {
            Task continueWith = ((Task) this.arrayRowPool).continueWith((Executor) this.optimizedArrayRowPool, new StartStopTokens(this, callable));
            Executor executor = (Executor) this.optimizedArrayRowPool;
            this.arrayRowPool = continueWith.continueWith(executor, new ConnectionPool(this, 16));
            // Returns the step that carries the callable's own result, not the new tail.
            return continueWith;
        }
    }

    /**
     * Like submit, but the callable yields a Task, and continueWithTask makes the chain wait for
     * that inner task to finish before the next step runs.
     */
    public final Task submitTask(Callable callable) {
        synchronized (this.solverVariablePool) {
            Task continueWithTask = ((Task) this.arrayRowPool).continueWithTask((Executor) this.optimizedArrayRowPool, new StartStopTokens(this, callable));
            Executor executor = (Executor) this.optimizedArrayRowPool;
            this.arrayRowPool = continueWithTask.continueWith(executor, new ConnectionPool(this, 16));
            return continueWithTask;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Task result;
        RecaptchaAction recaptchaAction = (RecaptchaAction) this.optimizedArrayRowPool;
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.arrayRowPool;
        String str = (String) this.solverVariablePool;
        com.google.android.gms.tasks.Continuation continuation = (com.google.android.gms.tasks.Continuation) this.mIndexedVariables;
        if (task.isSuccessful()) {
            result = Tasks.forResult(task.getResult());
        } else {
            Exception exception = task.getException();
            _Calls.checkNotNull(exception);
            // Only exceptions for which zzach.zzc holds take the fallback path; level 4 is
            // Log.INFO, so the notice is logged only when that level is enabled for the tag.
            if (zzach.zzc(exception)) {
                if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                    Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(recaptchaAction)));
                }
                // Creates the state object when it is absent, assigning it while holding the
                // FirebaseAuth monitor, and reads it back afterwards.
                if (firebaseAuth.zzb() == null) {
                    HintHandler$State hintHandler$State = new HintHandler$State(firebaseAuth.zza, firebaseAuth);
                    synchronized (firebaseAuth) {
                        firebaseAuth.zzl = hintHandler$State;
                    }
                }
                HintHandler$State state = firebaseAuth.zzb();
                Task fallbackTask = state.zza(str, Boolean.FALSE, recaptchaAction);
                // The fallback task's outcome runs through the stored continuation first, then
                // through the MetadataRepo step built from the same string, state, action and
                // continuation.
                result = fallbackTask.continueWithTask(continuation).continueWithTask(new MetadataRepo(str, state, recaptchaAction, continuation));
            } else {
                Log.e("RecaptchaCallWrapper", "Initial task failed for action " + recaptchaAction + "with exception - " + exception.getMessage());
                result = Tasks.forException(exception);
            }
        }
        return result;
    }

    @Override // com.google.android.play.core.splitcompat.zzk
    public final void zza(ZipFile zipFile, HashSet hashSet) throws IOException {
        // Slot 3 must hold the zzn instance and slot 0 the zzb loader; both are passed with the
        // given set to zzf.
        zzn splitCompat = (zzn) this.mIndexedVariables;
        zzb loader = (zzb) this.optimizedArrayRowPool;
        DeepRecursiveFunction deepRecursiveFunction = new DeepRecursiveFunction(this, 4);
        Pattern pattern = zzn.zza;
        splitCompat.zzf(loader, hashSet, deepRecursiveFunction);
    }

    /**
     * Modes 2 and 9 leave every slot null. Mode 4 fills maps and sparse arrays, mode 5 an empty
     * list with an empty string in slot 3, and any other value three pools of capacity 256 plus a
     * 32-entry SolverVariable array.
     */
    public Cache(int i) {
        if (i != 2) {
            if (i == 4) {
                this.optimizedArrayRowPool = new ArrayMap(0);
                this.arrayRowPool = new SparseArray();
                this.solverVariablePool = new LongSparseArray(null);
                this.mIndexedVariables = new ArrayMap(0);
                return;
            }
            if (i == 5) {
                this.optimizedArrayRowPool = null;
                this.arrayRowPool = new ArrayList();
                this.solverVariablePool = null;
                this.mIndexedVariables = "";
                return;
            }
            if (i == 9) {
                return;
            }
            this.optimizedArrayRowPool = new Pools$SimplePool(256, 1);
            this.arrayRowPool = new Pools$SimplePool(256, 1);
            this.solverVariablePool = new Pools$SimplePool(256, 1);
            this.mIndexedVariables = new SolverVariable[32];
        }
    }
}
