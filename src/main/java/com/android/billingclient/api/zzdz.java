/*
 * Packs many small, unrelated helpers into one class, and the integer $r8$classId picks which role
 * an instance plays. Every constructor fixes that id and fills the two untyped slots zza_2 and
 * zzb. Each method casts those slots to the types its own role expects, so calling a method on an
 * instance built for another role hits a failed cast or an unset slot. The roles include a
 * messenger chosen by binder descriptor, a builder for terms and privacy link text, a key=value
 * description helper and an animator builder. Others are a lazily filled transport backend
 * registry, a resource string lookup, in-app review launching and several task callbacks. Only
 * onComplete(Task) and toString switch on the id; every other method serves one role and makes no
 * check.
 */
package com.android.billingclient.api;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.Transition$3;

import coil3.util.AndroidSystemCallbacks;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog$OnCompleteListener;
import com.facebook.login.LoginClient$Request;
import com.facebook.login.WebLoginMethodHandler;
import com.facebook.login.WebViewLoginMethodHandler;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.IntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.email.WelcomeBackEmailLinkPrompt;
import com.firebase.ui.auth.ui.email.WelcomeBackPasswordPrompt;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.firebase.ui.auth.viewmodel.email.EmailProviderResponseHandler;
import com.getkeepsafe.taptargetview.FloatValueAnimatorBuilder$EndListener;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.cloudmessaging.zze;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzju;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;
import com.google.android.play.core.appupdate.internal.zzx;
import com.google.android.play.core.appupdate.zzr;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.internal.zzm;
import com.google.android.play.core.review.internal.zzt;
import com.google.android.play.core.review.zza;
import com.google.android.play.core.review.zzf;
import com.google.android.play.core.review.zzi;
import com.google.android.play.integrity.internal.ae;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ExecutionSequencer$RunningState;
import com.google.common.util.concurrent.ImmediateFuture$ImmediateCancelledFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.oned.UPCAWriter;
import com.cyrolix.bikeapp.R;

import dev.chrisbanes.insetter.SideApply;

import io.noties.markwon.core.spans.LinkSpan;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;
import timber.log.Timber$Forest;

// Holds two role-dependent values; $r8$classId selects which role an instance plays.
public class zzdz
        implements WebDialog$OnCompleteListener, OnSuccessListener, Continuation,
        zzo, zzjp, OnApplyWindowInsetsListener, OnCompleteListener,
        com.google.android.play.core.appupdate.internal.zzaf, AsyncCallable {
    /**
     * Role selector read by onComplete(Task) and toString; it is final, so an instance keeps one
     * role for its whole life.
     */
    public final int $r8$classId;
    /**
     * First payload slot. Depending on role it holds a Messenger, Context, Resources,
     * ValueAnimator, entry list, run-state reference or the object a callback acts on.
     */
    public Object zza_2;
    /**
     * Second payload slot. It holds a binder wrapper, the SpannableStringBuilder, a package name,
     * a Handler or the backend map; the map stays null until get first runs.
     */
    public Object zzb;

    /**
     * Role 9 keeps exactly one slot set: zza_2 gets a platform Messenger for the
     * android.os.IMessenger descriptor, and zzb gets a zzd wrapper for the compat descriptor.
     */
    public zzdz(IBinder iBinder) throws RemoteException {
        this.$r8$classId = 9;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // Objects.equals lets a null descriptor compare unequal here instead of throwing, so a
        // null falls through to the RemoteException below.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.zza_2 = new Messenger(iBinder);
            this.zzb = null;
            return;
        }
        if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.zzb = new zzd(iBinder);
            this.zza_2 = null;
        } else {
            Log.w(
                    "MessengerIpcClient",
                    "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            // Throwing means a caller never receives an instance with both slots null.
            throw new RemoteException();
        }
    }

    /**
     * Role 4 keeps only the Context; flowParameters and i are not stored, and setup fills zzb with
     * the text builder afterwards.
     */
    public zzdz(Context context, FlowParameters flowParameters, int i) {
        this.$r8$classId = 4;
        this.zza_2 = context;
    }

    /**
     * Both slots stay null; only the role id is set.
     */
    public zzdz(int i) {
        this.$r8$classId = i;
    }

    /**
     * Argument order is crossed: obj goes to zzb and obj2 to zza_2, the reverse of the
     * four-argument constructor below.
     */
    public zzdz(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.zza_2 = obj2;
        this.zzb = obj;
    }

    /**
     * Role 6: true builds an animator running from 1 to 0, false one running from 0 to 1; the end
     * listener in zzb starts null.
     */
    public zzdz(boolean z) {
        this.$r8$classId = 6;
        if (z) {
            this.zza_2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        } else {
            this.zza_2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        }
    }

    /**
     * obj goes to zza_2 and obj2 to zzb, z is not used, and i becomes the role id.
     */
    public zzdz(Object obj, boolean z, Object obj2, int i) {
        this.$r8$classId = i;
        this.zza_2 = obj;
        this.zzb = obj2;
    }

    /**
     * Role 11: zzb is the object whose simple class name heads toString, and zza_2 collects the
     * entries written by add.
     */
    public zzdz(Object obj) {
        this.$r8$classId = 11;
        this.zzb = obj;
        this.zza_2 = new ArrayList();
    }

    public zzdz(zzoc source) {
        this.$r8$classId = 16;
        this.zzb = source;
    }

    /**
     * The main-looper Handler is kept for launchReviewFlow, which hands it to the result receiver.
     */
    public zzdz(zzi reviewClient) {
        this.$r8$classId = 25;
        this.zzb = new Handler(Looper.getMainLooper());
        this.zza_2 = reviewClient;
    }

    /**
     * Role 12 requires a non-null Context and keeps its Resources plus a package name for
     * getString. Any other id keeps just the Context and leaves zzb null, which is the state get
     * expects before its first call.
     */
    public zzdz(Context context, int i) {
        this.$r8$classId = i;
        switch (i) {
            case 12:
                zzae.checkNotNull(context);
                Resources resources = context.getResources();
                this.zza_2 = resources;
                // Resolving the package of one of this app's own string resources gives the
                // package name that getString passes to getIdentifier.
                this.zzb = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
            default:
                this.zzb = null;
                this.zza_2 = context;
                break;
        }
    }

    /**
     * Role 13 starts with an empty SparseIntArray and rejects a null availability object before
     * storing it.
     */
    public zzdz(GoogleApiAvailability googleApiAvailability) {
        this.$r8$classId = 13;
        this.zza_2 = new SparseIntArray();
        zzae.checkNotNull(googleApiAvailability);
        this.zzb = googleApiAvailability;
    }

    /**
     * Role 18 holds two Rect objects created once with the instance.
     */
    public zzdz() {
        this.$r8$classId = 18;
        this.zza_2 = new Rect();
        this.zzb = new Rect();
    }

    /**
     * Builds the terms and privacy text only when both URLs are non-empty; otherwise zzb stays
     * null and the view's text is set from that null. The TextView always gets LinkMovementMethod
     * so the link spans added below respond to taps.
     */
    public static void setup(
            final Context context,
            final FlowParameters flowParameters,
            final int buttonStringId,
            final int tosAndPpTextId,
            TextView textView) {
        zzdz helper = new zzdz(context, flowParameters, buttonStringId);
        // A buttonStringId of -1 means there is no button label, so the format receives only the
        // two link placeholders.
        boolean isNotEmpty = buttonStringId != -1;
        String termsOfServiceUrl = flowParameters.termsOfServiceUrl;
        String privacyPolicyUrl = flowParameters.privacyPolicyUrl;
        boolean isEmpty = TextUtils.isEmpty(termsOfServiceUrl);
        boolean isEmpty2 = TextUtils.isEmpty(privacyPolicyUrl);
        // The format arguments are the placeholder strings themselves, so the result still carries
        // markers for later replacement. For example, a resource reading "Tap %1$s to accept %2$s
        // and %3$s" yields "Tap %BTN% to accept %TOS% and %PP%".
        String message = (isEmpty || isEmpty2) ?
                null
                : context.getString(
                        tosAndPpTextId,
                        isNotEmpty ? new Object[]{"%BTN%", "%TOS%", "%PP%"} : new Object[]{"%TOS%",
                                "%PP%"});
        if (message != null) {
            helper.zzb = new SpannableStringBuilder(message);
            // Only the first %BTN% is replaced, and 5 is its length; the other markers are left
            // for replaceUrlTarget.
            int indexOf = ((SpannableStringBuilder) helper.zzb).toString().indexOf("%BTN%");
            if (indexOf != -1) {
                String string = context.getString(buttonStringId);
                ((SpannableStringBuilder) helper.zzb).replace(indexOf, indexOf + 5, string);
            }
            // Terms come before privacy, and each call searches the current text afresh, so
            // offsets stay correct after earlier replacements change the length.
            helper.replaceUrlTarget(
                    R.string.fui_terms_of_service, "%TOS%", flowParameters.termsOfServiceUrl);
            helper.replaceUrlTarget(R.string.fui_privacy_policy, "%PP%", privacyPolicyUrl);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText((SpannableStringBuilder) helper.zzb);
    }

    /**
     * Appends a "str=value" entry, with String.valueOf turning a null obj into "null"; for
     * example, add(3, "count") stores "count=3". The builder is sized to exactly both parts plus
     * the equals sign.
     */
    public void add(Object obj, String str) {
        int length = str.length();
        String valueOf = String.valueOf(obj);
        int length2 = valueOf.length();
        StringBuilder sb = new StringBuilder(length2 + 1 + length);
        sb.append(str);
        sb.append("=");
        sb.append(valueOf);
        ((ArrayList) this.zza_2).add(sb.toString());
    }

    /**
     * Returns the stored animator itself, adding a listener only when an end listener has been set
     * in zzb.
     */
    public ValueAnimator build() {
        ValueAnimator valueAnimator = (ValueAnimator) this.zza_2;
        if (((FloatValueAnimatorBuilder$EndListener) this.zzb) != null) {
            valueAnimator.addListener(new Transition$3(this, 3));
        }
        return valueAnimator;
    }

    @Override
    public ListenableFuture call() throws Exception {
        if (((AtomicReference) this.zza_2).compareAndSet(
                ExecutionSequencer$RunningState.NOT_RUN,
                ExecutionSequencer$RunningState.STARTED)) {
            return ((AsyncCallable) this.zzb).call();
        }
        ListenableFuture listenableFuture = ImmediateFuture$ImmediateCancelledFuture.INSTANCE;
        // A new cancelled future is made only if the shared INSTANCE is null.
        if (listenableFuture != null) {
            return listenableFuture;
        }
        return new ImmediateFuture$ImmediateCancelledFuture();
    }

    /**
     * Maps a backend name to a factory instance. The name-to-class map is built from the
     * TransportBackendDiscovery service metadata on first use and cached in zzb. Each call creates
     * a fresh instance through the class's no-argument constructor, and every caught reflection
     * failure logs and returns null.
     */
    public CctBackendFactory get(String str) {
        if (((Map) this.zzb) == null) {
            Context context = (Context) this.zza_2;
            Bundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class),
                            128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w(
                                "BackendRegistry",
                                "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w(
                        "BackendRegistry",
                        "Could not retrieve metadata, returning empty list of transport"
                                + " backends.");
                // Caching the empty map keeps later calls from repeating the failed package
                // lookup.
                this.zzb = Collections.EMPTY_MAP;
            } else {
                HashMap hashMap = new HashMap();
                for (String str2 : bundle.keySet()) {
                    Object obj = bundle.get(str2);
                    // Only string values under keys starting with "backend:" count. Each
                    // comma-separated name maps to the key minus its eight-character prefix; for
                    // example, key "backend:com.example.Factory" with value "cct, legacy" maps
                    // both "cct" and "legacy" to "com.example.Factory".
                    if ((obj instanceof String) && str2.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, which the isEmpty check then
                        // drops. A name listed under two keys keeps whichever key the loop visits
                        // last.
                        for (String str3 : ((String) obj).split(",", -1)) {
                            String trim = str3.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, str2.substring(8));
                            }
                        }
                    }
                }
                this.zzb = hashMap;
            }
        }
        // An unknown name returns null without any reflection.
        String str4 = (String) ((Map) this.zzb).get(str);
        if (str4 == null) {
            return null;
        }
        try {
            // A class that is not a CctBackendFactory makes asSubclass throw ClassCastException,
            // which none of the catches below handles, so it reaches the caller.
            return (CctBackendFactory)
                    Class.forName(str4)
                            .asSubclass(CctBackendFactory.class)
                            .getDeclaredConstructor(null)
                            .newInstance(null);
        } catch (ClassNotFoundException e2) {
            Log.w("BackendRegistry", "Class " + str4 + " is not found.", e2);
            return null;
        } catch (IllegalAccessException e3) {
            Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e3);
            return null;
        } catch (InstantiationException e4) {
            Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e4);
            return null;
        } catch (NoSuchMethodException e5) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(str4), e5);
            return null;
        } catch (InvocationTargetException e6) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(str4), e6);
            return null;
        }
    }

    /**
     * Looks a string resource up by name in the stored package. getIdentifier returns 0 for an
     * unknown name, and that case becomes null.
     */
    public String getString(String str) {
        String str2 = (String) this.zzb;
        Resources resources = (Resources) this.zza_2;
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Forwards the event to the interceptor in zza_2. A RemoteException is logged through the
     * service's app logger when that app is set and otherwise dropped, so it never reaches the
     * caller.
     */
    public void interceptEvent(String str, String str2, Bundle bundle, long j) {
        try {
            ((com.google.android.gms.internal.measurement.zzcy) this.zza_2).zze(
                    str, str2, bundle, j);
        } catch (RemoteException e) {
            zzic app = ((AppMeasurementDynamiteService) this.zzb).zza;
            if (app != null) {
                zzgu logger = app.zzi;
                zzic.zzP(logger);
                logger.zzg.zzb(e, "Event interceptor threw exception");
            }
        }
    }

    /**
     * If the ReviewInfo's zzb flag is set, returns a task already completed with null and starts
     * no activity. Otherwise it starts the wrapper activity with the confirmation intent, the
     * caller's system UI visibility and a result receiver holding the Handler and a fresh
     * TaskCompletionSource. The returned task completes only through that receiver.
     */
    public Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (((zza) reviewInfo).zzb) {
            return Tasks.forResult(null);
        }
        Intent intent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", ((zza) reviewInfo).zza);
        intent.putExtra(
                "window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Handler handler = (Handler) this.zzb;
        intent.putExtra("result_receiver", new zzbn(handler, taskCompletionSource));
        activity.startActivity(intent);
        return taskCompletionSource.getTask();
    }

    /**
     * Hands the listener a new copy of the stored SideApply on every inset dispatch, so anything
     * the listener changes never touches the stored sides.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat windowInsetsCompat) {
        ViewUtils$OnApplyWindowInsetsListener listener =
                (ViewUtils$OnApplyWindowInsetsListener) this.zza_2;
        SideApply sideApply = (SideApply) this.zzb;
        SideApply sideApply2 = new SideApply();
        sideApply2.left = sideApply.left;
        sideApply2.top = sideApply.top;
        sideApply2.right = sideApply.right;
        sideApply2.bottom = sideApply.bottom;
        return listener.onApplyWindowInsets(
                view, windowInsetsCompat, sideApply2);
    }

    /**
     * Passes the dialog result on to the stored handler together with the stored request.
     */
    @Override // com.facebook.internal.WebDialog$OnCompleteListener
    public void onComplete(Bundle bundle, FacebookException facebookException) {
        WebLoginMethodHandler webViewLoginMethodHandler = (WebViewLoginMethodHandler) this.zza_2;
        LoginClient$Request request = (LoginClient$Request) this.zzb;
        // getClass serves only to throw NullPointerException early if the request is null.
        request.getClass();
        webViewLoginMethodHandler.onComplete(request, bundle, facebookException);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (this.$r8$classId) {
            case 22:
                zzx updateClient = (zzx) this.zza_2;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.zzb;
                synchronized (updateClient.zzg) {
                    updateClient.zzf.remove(taskCompletionSource);
                }
                return;
            case 24:
                zzt reviewService = (zzt) this.zza_2;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.zzb;
                synchronized (reviewService.zzg) {
                    reviewService.zzf.remove(taskCompletionSource2);
                }
                return;
            default:
                ae integrityClient = (ae) this.zza_2;
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) this.zzb;
                synchronized (integrityClient.g) {
                    integrityClient.f.remove(taskCompletionSource3);
                }
                return;
        }
    }

    /**
     * Handles a failed trigger registration. It clears the zzi flag and adds the zzoh item from
     * zza_2 to the collection that zzx() returns, then either schedules a retry or gives up for
     * now. zzj is the delay in seconds and doubles after each scheduled retry, and the cap is read
     * from zzfy.zzav.
     */
    public void onFailure(Throwable th) {
        zzlj triggerRegistrar = (zzlj) this.zzb;
        triggerRegistrar.zzg();
        zzic app = (zzic) triggerRegistrar.values;
        triggerRegistrar.zzi = false;
        triggerRegistrar.zzx().add((zzoh) this.zza_2);
        int intValue = ((Integer) zzfy.zzav.zzb(null)).intValue();
        // Once the delay exceeds the cap, it resets to 1 and nothing is scheduled. For example,
        // with a cap of 8 and zzj at 1, retries wait 1, 2, 4 and 8 seconds; zzj then reaches 16,
        // so the next failure resets it.
        if (triggerRegistrar.zzj > intValue) {
            triggerRegistrar.zzj = 1;
            zzgu logger = app.zzi;
            zzic.zzP(logger);
            logger.zzg.zzc(
                    "registerTriggerAsync failed. May try later. App ID, throwable",
                    zzgu.zzl(app.zzv().zzj()),
                    zzgu.zzl(th.toString()));
            return;
        }
        zzgu logger2 = app.zzi;
        zzic.zzP(logger2);
        logger2.zzg.zzd(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                zzgu.zzl(app.zzv().zzj()),
                zzgu.zzl(String.valueOf(triggerRegistrar.zzj)),
                zzgu.zzl(th.toString()));
        int i = triggerRegistrar.zzj;
        // The retry runner is created lazily once and reused for every later failure.
        if (triggerRegistrar.zzk == null) {
            triggerRegistrar.zzk = new zzju(triggerRegistrar, app, 1);
        }
        // The current delay is read before doubling, so this retry waits i seconds and the next
        // one waits twice as long.
        triggerRegistrar.zzk.zzb(i * 1000L);
        int i2 = triggerRegistrar.zzj;
        triggerRegistrar.zzj = i2 + i2;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        Intent intent;
        String str = (String) obj;
        EmailProviderResponseHandler emailProviderResponseHandler =
                (EmailProviderResponseHandler) this.zzb;
        if (str == null) {
            Timber$Forest forest = Timber.Forest;
            forest.tag("EmailProviderResponseHa");
            forest.w(
                    "No providers known for user (%s) this email address may be reserved.",
                    (String) this.zza_2);
            emailProviderResponseHandler.setResult(
                    Resource.forFailure(new FirebaseUiException(0)));
            return;
        }
        if ("password".equalsIgnoreCase(str)) {
            Application application = emailProviderResponseHandler.application;
            application.getClass();
            FlowParameters flowParameters = (FlowParameters) emailProviderResponseHandler.mArguments;
            String str2 = (String) this.zza_2;
            IdpResponse response =
                    new AndroidSystemCallbacks(new User("password", str2, null, null, null)).build_2();
            int i = WelcomeBackPasswordPrompt.$r8$clinit;
            intent =
                    HelperActivityBase.createBaseIntent(
                                    application, WelcomeBackPasswordPrompt.class, flowParameters)
                            .putExtra("extra_idp_response", response);
        } else if ("emailLink".equalsIgnoreCase(str)) {
            Application application2 = emailProviderResponseHandler.application;
            application2.getClass();
            FlowParameters flowParameters2 =
                    (FlowParameters) emailProviderResponseHandler.mArguments;
            String str3 = (String) this.zza_2;
            IdpResponse response2 =
                    new AndroidSystemCallbacks(new User("emailLink", str3, null, null, null)).build_2();
            int i2 = WelcomeBackEmailLinkPrompt.$r8$clinit;
            intent =
                    HelperActivityBase.createBaseIntent(
                                    application2, WelcomeBackEmailLinkPrompt.class, flowParameters2)
                            .putExtra("extra_idp_response", response2);
        } else {
            Application application3 = emailProviderResponseHandler.application;
            application3.getClass();
            FlowParameters flowParameters3 =
                    (FlowParameters) emailProviderResponseHandler.mArguments;
            String str4 = (String) this.zza_2;
            // For other providers a User goes under extra_user, and extra_idp_response is set to
            // null rather than to a built response.
            User user = new User(str, str4, null, null, null);
            int i3 = WelcomeBackIdpPrompt.$r8$clinit;
            intent =
                    HelperActivityBase.createBaseIntent(
                                    application3, WelcomeBackIdpPrompt.class, flowParameters3)
                            .putExtra("extra_idp_response", (Parcelable) null)
                            .putExtra("extra_user", user);
        }
        // The request code follows the same tests as the branches above: 104 for password, 112 for
        // emailLink and 103 otherwise.
        emailProviderResponseHandler.setResult(
                Resource.forFailure(
                        new IntentRequiredException(
                                ("password".equalsIgnoreCase(str) ? 104
                                        : "emailLink".equalsIgnoreCase(str) ? 112 : 103),
                                intent)));
    }

    /**
     * Replaces the first occurrence of placeholder str with string resource i and links exactly
     * the inserted text to str2. For "Accept %TOS%" with resource text "Terms", indexOf is 7, five
     * characters are replaced and the span covers 7 to 12. A missing placeholder leaves the text
     * unchanged, and zzb must already hold the builder.
     */
    public void replaceUrlTarget(int i, String str, String str2) {
        Context context = (Context) this.zza_2;
        int indexOf = ((SpannableStringBuilder) this.zzb).toString().indexOf(str);
        if (indexOf != -1) {
            String string = context.getString(i);
            ((SpannableStringBuilder) this.zzb).replace(indexOf, str.length() + indexOf, string);
            ((SpannableStringBuilder) this.zzb).setSpan(
                    new LinkSpan(context, str2), indexOf, string.length() + indexOf, 0);
        }
    }

    /**
     * Logs the request, then fails at once with a ReviewException when the client has no review
     * service. Otherwise it posts a zzm request through reviewService.zzc() and returns the task
     * of a TaskCompletionSource shared with the result listener.
     */
    public Task requestReviewFlow() {
        Object[] objArr = new Object[1];
        zzi reviewClient = (zzi) this.zza_2;
        objArr[0] = reviewClient.zzc;
        com.google.android.play.core.review.internal.zzi logger = zzi.zzb;
        logger.zzc("requestInAppReview (%s)", objArr);
        zzt reviewService = reviewClient.zza;
        if (reviewService == null) {
            Object[] noArgs = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        com.google.android.play.core.review.internal.zzi.zze(logger.zza,
                                "Play Store app is either not installed or not the official version", noArgs));
            }
            // With code -1 the name and reference suffix appear only if the error map holds -1;
            // otherwise the message is just "Review Error(-1): ".
            Integer errorCode = -1;
            HashMap errorNames = com.google.android.play.core.review.model.zza.zza;
            String message = String.format(
                    Locale.getDefault(),
                    "Review Error(%d): %s",
                    errorCode,
                    !errorNames.containsKey(errorCode) ? ""
                            : (String) errorNames.get(errorCode)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + (String) com.google.android.play.core.review.model.zza.zzb.get(errorCode)
                                    + ")");
            return Tasks.forException(
                    new ReviewException(
                            new Status(
                                    -1,
                                    message,
                                    null,
                                    null)));
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        zzf resultListener =
                new zzf(reviewClient, taskCompletionSource, taskCompletionSource);
        zzm request =
                new zzm(
                        reviewService, taskCompletionSource, taskCompletionSource, resultListener);
        reviewService.zzc().post(request);
        return taskCompletionSource.getTask();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Rpc rpc = (Rpc) this.zza_2;
        Bundle bundle = (Bundle) this.zzb;
        rpc.getClass();
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.getResult();
        return (bundle2 != null && bundle2.containsKey("google.messenger"))
                ? rpc.zze(bundle).onSuccessTask(zze.zza$1, com.google.android.gms.cloudmessaging.zzx.zza)
                : task;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.$r8$classId) {
            case 11:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.zzb.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.zza_2;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    // No separator follows the last entry, and an empty list gives "Name{}".
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            case 28:
                return ((AsyncCallable) this.zzb).toString();
            default:
                return super.toString();
        }
    }

    @Override // com.google.android.play.core.appupdate.internal.zzaf
    public Object zza() {
        return new zzr(
                ((com.google.android.play.core.appupdate.zzi) ((UPCAWriter) this.zza_2).subWriter).zza,
                (com.google.android.play.core.appupdate.zzt)
                        ((com.google.android.play.core.appupdate.internal.zzaf) this.zzb).zza());
    }

    @Override
    public String zza(String str) {
        // Reads the map that zzht's zzh holds under the id stored in zza_2. A missing id or a
        // missing key both return null.
        Map map = (Map) ((zzht) this.zzb).zzh.get((String) this.zza_2);
        if (map != null && map.containsKey(str)) {
            return (String) map.get(str);
        }
        return null;
    }
}
