/*
 * Runs one of several background jobs chosen by classId against target: a guarded check of an SDK
 * instance, cleanup after one batched event was sent, a flush of all pending batched events, and
 * building and routing a submitted event. The flush (case 2) and the cleanup (case 1) are linked
 * through BatchManager$5$1: the flush starts one such task per event, and case 1 handles a
 * BatchManager$5$1 by removing its key from memory and storage, counting the success and releasing
 * its semaphore. The flush only finishes its wait once each started send has released a permit or
 * 60 seconds have passed. State shared with BatchManager includes the events map, the persisted
 * send id and the last flush timestamp.
 */
package com.singular.sdk.internal;

import android.content.Context;

import com.google.firebase.messaging.Store$Token;

import io.intercom.android.nexus.EventData;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiConfig$1 implements Runnable {
    // Selects the task run by run(); target is interpreted accordingly
    public final byte classId;
    /**
     * Cast per case: SingularInstance, BatchManager$5$1, BatchManager, or Store$Token in the
     * default case.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int i3 = this.classId;
        final Object target = this.target;
        switch (i3) {
            case 0:
                try {
                    // Any throwable raised while reading the instance or its config is caught and
                    // formatted, so this job never throws.
                    final SingularInstance instance = (SingularInstance) target;
                    if (instance == null) {
                        int i = ApiConfig.classInit;
                    } else if (instance.config == null) {
                        int i = ApiConfig.classInit;
                    } else {
                        int i = ApiConfig.classInit;
                    }
                } catch (Throwable th) {
                    int i4 = ApiConfig.classInit;
                    "invoking sdid accessor handlers handlers failed with error: ".concat(Utils.formatException(th));
                }
                return;
            case 1:
                try {
                    // The sent event's key is dropped from both the in-memory map and the SQLite
                    // store, with the store delete done under the persistence object's lock.
                    final BatchManager$5$1 sendTask = (BatchManager$5$1) target;
                    ((BatchManager) ((ApiConfig$1) sendTask.this$1).target).eventsDataStructure.remove(sendTask.val$key);
                    final SingularInstance$10 batchManagerPersistence = ((BatchManager) ((ApiConfig$1) sendTask.this$1).target).batchManagerPersistence;
                    final String key = sendTask.val$key;
                    synchronized (batchManagerPersistence) {
                        ((BatchManagerPersistenceSqlite$BatchManagerSQLiteHelper) batchManagerPersistence.val$countDownLatch).delete(key);
                    }
                    ((AtomicInteger) sendTask.val$successfulSends).incrementAndGet();
                } catch (Throwable th5) {
                    // Failures are swallowed, but the finally block still releases the lock, so a
                    // waiting flush is not held until its timeout.
                    Utils.formatException(th5);
                } finally {
                    ((Semaphore) ((BatchManager$5$1) target).val$lock).release();
                }
                return;
            case 2:
                // sendMutex is taken before sendIdMutex. If acquiring fails, the error is logged
                // and the flush is skipped.
                try {
                    ((BatchManager) target).sendMutex.acquire();
                } catch (Throwable th) {
                    Utils.formatException(th);
                    return;
                }
                try {
                    try {
                        ((BatchManager) target).sendIdMutex.acquire();
                    } catch (Throwable th) {
                        Utils.formatException(th);
                        return;
                    }
                    final BatchManager batchManager = (BatchManager) target;
                    final SingularInstance$10 batchManagerPersistence = batchManager.batchManagerPersistence;
                    long nextSendId;
                    try {
                        synchronized (batchManagerPersistence) {
                            final Context context = (Context) batchManagerPersistence.this$0;
                            // The persisted send id is bumped by one, e.g. a stored 4 becomes 5,
                            // or 0 becomes 1 when none is stored; the field is updated even if the
                            // write fails.
                            nextSendId = SingularDataStore.get(context, "batch_send_id").getLong("sendId", 0L) + 1L;
                            try {
                                SingularDataStore.get(context, "batch_send_id").putLong("sendId", nextSendId);
                            } catch (Throwable th) {
                                Utils.formatException(th);
                            }
                        }
                        batchManager.sendId = nextSendId;
                    } finally {
                        ((BatchManager) target).sendIdMutex.release();
                    }
                    ((BatchManager) target).eventsDataStructure.size();
                    final ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    final String[] keys = (String[]) ((AbstractMap) ((BatchManager) target).eventsDataStructure).keySet().toArray(new String[0]);
                    final LinkedList<String> pendingKeys = new LinkedList<>();
                    for (int i = 0; i < keys.length; i++) {
                        final String key = keys[i];
                        // Each map key is JSON carrying a send_id; a key that doesn't parse throws
                        // into the outer catch and skips the whole flush.
                        final long j = new JSONObject(key).getLong("send_id");
                        // Only events stamped before this flush are sent, e.g. with sendId 5 a key
                        // with send_id 4 goes and one with send_id 5 waits.
                        if (j < ((BatchManager) target).sendId) {
                            pendingKeys.add(keys[i]);
                        }
                    }
                    final String[] keysToSend = pendingKeys.toArray(new String[0]);
                    // Starts with no permits; each finished or failed send adds one, which the
                    // wait below counts.
                    final Semaphore semaphore = new Semaphore(0, true);
                    final AtomicInteger successfulSends = new AtomicInteger(0);
                    final AtomicInteger totalSends = new AtomicInteger(0);
                    final int length = keysToSend.length;
                    for (int i = 0; i < length; i++) {
                        final String key = keysToSend[i];
                        final BaseApi baseApi = (BaseApi) ((BatchManager) target).eventsDataStructure.get(key);
                        if (baseApi != null) {
                            totalSends.incrementAndGet();
                            final long lastFlushTime = SingularDataStore.get(((BatchManager) target).context, "batch_send_id").getLong("pref-admon-last-flush-timestmap", 0L);
                            final long currentTimeMillis = Utils.timeService.getCurrentTimeMillis();
                            // tsls is milliseconds since the last full flush, e.g. last 1000 and
                            // now 4000 gives "3000"; with no recorded flush it is "0".
                            baseApi.put("tsls", String.valueOf(lastFlushTime > 0L ? currentTimeMillis - lastFlushTime : 0L));
                            baseApi.toString();
                            try {
                                final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
                                sendExecutor.execute(new BatchManager$5$1(this, baseApi, key, newSingleThreadExecutor, successfulSends, semaphore));
                                sendExecutor.shutdown();
                            } catch (Throwable th2) {
                                Utils.formatException(th2);
                                // A send that could not be started still releases a permit, so the
                                // wait below does not stall on it.
                                semaphore.release();
                            }
                        }
                    }
                    try {
                        // Waits for one permit per started send but gives up after 60 seconds; the
                        // result is ignored and the code continues either way.
                        semaphore.tryAcquire(totalSends.get(), 60L, TimeUnit.SECONDS);
                        final BatchManager sendingManager = (BatchManager) target;
                        final int total = totalSends.get();
                        final int sent = successfulSends.get();
                        // Remember the flush time only when every event was sent
                        if (total != 0 && sent == total) {
                            try {
                                final long currentTimeMillis = Utils.timeService.getCurrentTimeMillis();
                                final Context context = sendingManager.context;
                                try {
                                    SingularDataStore.get(context, "batch_send_id").putLong("pref-admon-last-flush-timestmap", currentTimeMillis);
                                } catch (Throwable th3) {
                                    Utils.formatException(th3);
                                }
                            } catch (Throwable th3) {
                                "sendEvents: failed to save flush timestamp: ".concat(Utils.formatException(th3));
                            }
                        }
                    } catch (Throwable th4) {
                        Utils.formatException(th4);
                    }
                } catch (Throwable th8) {
                    Utils.formatException(th8);
                } finally {
                    ((BatchManager) target).sendMutex.release();
                }
                return;
            default:
                // Builds an event from the token: token becomes the name "n" and appVersion is
                // read as the event's attribute JSON.
                final Store$Token token = (Store$Token) target;
                final long timestamp = token.timestamp;
                final ApiSubmitEvent apiSubmitEvent = new ApiSubmitEvent(timestamp);
                final SingularInstance instance3 = SingularInstance.instance;
                int paramsInit = ApiConfig$Params.classInit;
                final long sessionId = instance3.sessionManager.sessionId;
                final ApiConfig$Params params = new ApiConfig$Params();
                params.put("n", token.token);
                String eventJson = token.appVersion;
                int submitEventInit = ApiSubmitEvent.classInit;
                try {
                    // Without attributes the event still carries is_revenue_event false.
                    if (Utils.isEmptyOrNull(eventJson)) {
                        eventJson = new JSONObject().put("is_revenue_event", false).toString();
                    } else {
                        final JSONObject object = new JSONObject(eventJson);
                        final String limitDataSharingKey = Constants.LIMIT_DATA_SHARING_ATTRIBUTE_KEY;
                        // The limit data sharing flag moves from the event into its own parameter
                        if (object.has(limitDataSharingKey)) {
                            final Object limitDataSharing = object.opt(limitDataSharingKey);
                            if (limitDataSharing instanceof Boolean) {
                                final AbstractMap dataSharingOptions = new EventData();
                                dataSharingOptions.put("limit_data_sharing", (Boolean) limitDataSharing);
                                params.put("data_sharing_options", new JSONObject(dataSharingOptions).toString());
                            } else if (limitDataSharing != null) {
                                Object nullValue = JSONObject.NULL;
                            }
                            object.remove(limitDataSharingKey);
                            eventJson = object.toString();
                        }
                        // A missing or false is_revenue_event is written as false; true is left as
                        // is.
                        if (!object.optBoolean("is_revenue_event", false)) {
                            object.put("is_revenue_event", false);
                            eventJson = object.toString();
                        }
                    }
                    params.put("e", eventJson);
                } catch (JSONException e) {
                    SingularInstance.collectError("e15");
                } catch (Throwable th) {
                    SingularInstance.collectError("e120");
                }
                // The session id is used as a start time in milliseconds, so t is seconds into the
                // session, e.g. timestamp 5000 and session 2000 give "3.0".
                final double d = timestamp - sessionId;
                final double v = 0.001;
                final double d2 = d * v;
                params.put("t", String.valueOf(d2));
                params.put("s", String.valueOf(sessionId));
                final SessionManager sessionManager = instance3.sessionManager;
                // The session's sequence counter is incremented before being sent, so each event
                // built here gets the next number.
                sessionManager.sequence++;
                params.put("seq", String.valueOf(instance3.sessionManager.sequence));
                params.put("a", (String) instance3.config.apiKey);
                params.withDeviceInfo(instance3, false);
                params.put("av", instance3.deviceInfo.appVersion);
                params.put("sdk", instance3.deviceInfo.sdkVersion);
                params.put("custom_user_id", instance3.deviceInfo.customUserId);
                apiSubmitEvent.putAll(params);
                // Events that are not admon events go straight to the API manager queue; the admon
                // handling below is skipped.
                if (!apiSubmitEvent.isAdmonEvent()) {
                    SingularInstance.instance.apiManager.enqueue(apiSubmitEvent);
                    return;
                }
                BatchManager.getInstance();
                final BatchManager instance4 = BatchManager.getInstance();
                SLRemoteConfiguration remoteConfiguration2 = (SLRemoteConfiguration) Utils$2.getInstance().val$appsetIdBlocker;
                // Both flags come from the remote configuration when one is loaded, otherwise from
                // the default configuration.
                boolean aggregateAdmonEvents = remoteConfiguration2 != null ? remoteConfiguration2.isAggregateAdmonEvents() : SLRemoteConfiguration.defaultConfig().isAggregateAdmonEvents();
                SLRemoteConfiguration remoteConfiguration3 = (SLRemoteConfiguration) Utils$2.getInstance().val$appsetIdBlocker;
                boolean admonEventsDebug = remoteConfiguration3 != null ? remoteConfiguration3.isAdmonEventsDebug() : SLRemoteConfiguration.defaultConfig().isAdmonEventsDebug();
                // In debug aggregation mode a copy also goes through the regular queue, but only
                // while a regular flow sender exists.
                if (aggregateAdmonEvents && admonEventsDebug && apiSubmitEvent.isAdmonEvent()) {
                    try {
                        final BaseApi from = BaseApi.from(apiSubmitEvent.toJsonAsString());
                        if (instance4.regularFlowSender != null) {
                            SingularInstance.instance.apiManager.enqueue(from);
                        }
                    } catch (Throwable ignored) {
                        // the debug copy is optional
                    }
                }
                try {
                    final ExecutorService batchExecutor = Executors.newSingleThreadExecutor();
                    // The event is handed to the batch manager on its own single-thread executor;
                    // shutdown lets the queued task finish and then ends the thread.
                    batchExecutor.execute(new BatchManager$4(instance4, apiSubmitEvent, aggregateAdmonEvents, admonEventsDebug));
                    batchExecutor.shutdown();
                } catch (Throwable th12) {
                    Utils.formatException(th12);
                }
                return;
        }
    }

    public ApiConfig$1(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }
}
