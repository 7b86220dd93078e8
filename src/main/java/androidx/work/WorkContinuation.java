/*
 * Groups several unrelated static helpers with an abstract hook. The helpers cover four areas:
 * index checks that throw with the offending numbers, disposal of Compose compositions across a
 * view tree through listener holders kept in view tags, a hash of the signing certificates, and
 * saving app-event batches to disk behind a crash shield. A further helper renders a badge layout
 * to a PNG and hands it to the share sheet. The pooling helpers share state only through the tag
 * slot that getPoolingContainerListenerHolder fills. Both persistEvents overloads hold the class
 * lock while they read and clear the stored events, merge in new ones and save the result.
 */
package androidx.work;

import _COROUTINE._BOUNDARY$$ExternalSyntheticOutline0;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.Modifier$_CC;
import androidx.compose.ui.platform.ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0;
import androidx.core.view.ViewKt$allViews$1;
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder;
import androidx.paging.Pager;

import coil.Coil;
import coil.ImageLoaders;
import coil.RealImageLoader;
import coil.request.ImageRequest$Builder;
import coil.size._Sizes;
import coil.util._Calls;
import coil.util._Logs;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.Badge;
import com.cyrolix.bikeapp.databinding.AppbarBinding;
import com.cyrolix.bikeapp.dbtasks.PngExporter;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.sequences.SequenceBuilderIterator;

import timber.log.Timber;

public abstract class WorkContinuation {
    /**
     * Base URL strings, each ending in a slash, assigned once in the static block below.
     */
    public static final String AVATARS_BASE_URL;
    public static final String CYCLE_NOW_BASE_URL;
    public static final String ROUTING_BASE_URL;
    public static final String UMO_GEOCODER;

    static {
        AVATARS_BASE_URL = "https://api.example/avatars/";
        CYCLE_NOW_BASE_URL = "https://api.example/cycle-now/";
        ROUTING_BASE_URL = "https://api.example/routing-api/";
        UMO_GEOCODER = "https://api.example/geocoding/";
    }

    /**
     * Disposes every composition registered on the given view and on each of its descendants,
     * using the listener holders kept in their tags.
     */
    public static final void callPoolingContainerOnRelease(View view) {
        _Logs.checkNotNullParameter(view, "<this>");
        ViewKt$allViews$1 block = new ViewKt$allViews$1(view, null);
        SequenceBuilderIterator iterator = new SequenceBuilderIterator();
        // Drives the allViews block as a lazy sequence, so the loop visits the given view first
        // and then its descendants one at a time.
        iterator.nextStep = ImageLoaders.createCoroutineUnintercepted(iterator, iterator, block);
        while (iterator.hasNext()) {
            // Fetching the holder creates and tags an empty one on any view that had none, so
            // every visited view ends up tagged.
            ArrayList listeners = getPoolingContainerListenerHolder((View) iterator.next()).listeners;
            // Walks the listeners from the last index down to 0, so the most recently added one is
            // disposed first; an empty list gives lastIndex -1 and the body never runs.
            for (int lastIndex = _Logs.getLastIndex(listeners); -1 < lastIndex; lastIndex--) {
                ((ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0) listeners.get(lastIndex)).f$0.disposeComposition();
            }
        }
    }

    /**
     * Accepts only the index of an existing element, 0 to size-1: with size 3, index 2 passes and
     * index 3 throws IndexOutOfBoundsException with both numbers in the message.
     */
    public static final void checkElementIndex$runtime_release(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(_BOUNDARY$$ExternalSyntheticOutline0.m("index: ", index, ", size: ", size));
        }
    }

    /**
     * Accepts an insertion position, so size itself is allowed: with size 3, index 3 passes and
     * index 4 throws.
     */
    public static final void checkPositionIndex$runtime_release(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(_BOUNDARY$$ExternalSyntheticOutline0.m("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order, so fromIndex -1 with toIndex -2 reports IndexOutOfBounds,
     * not the ordering error; an empty range such as 2..2 passes.
     */
    public static final void checkRangeIndexes$runtime_release(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(Modifier$_CC.m("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString());
        }
        // With both ends in bounds, a reversed range such as fromIndex 4, toIndex 1, size 5 fails
        // with IllegalArgumentException instead.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(_BOUNDARY$$ExternalSyntheticOutline0.m("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Returns the Base64 SHA-1 of each signing certificate, joined with colons. Returns an empty
     * string if the package lookup or the algorithm fails.
     */
    public static final String getCertificateHash(Context context) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which is what fills the signatures array
            // read here.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            StringBuilder builder = new StringBuilder();
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            _Logs.checkNotNullExpressionValue(signatures, "signatures");
            int length = signatures.length;
            int i = 0;
            while (i < length) {
                Signature signature = signatures[i];
                i++;
                // digest() resets the MessageDigest, so each signature is hashed on its own even
                // though one instance is reused; two signatures give hashA:hashB.
                instance.update(signature.toByteArray());
                builder.append(Base64.encodeToString(instance.digest(), 0));
                builder.append(":");
            }
            // Drops the trailing colon; with no signatures the builder stays empty and the result
            // is an empty string.
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
            String s = builder.toString();
            _Logs.checkNotNullExpressionValue(s, "sb.toString()");
            return s;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Lazily attaches one holder per view in a tag slot, so repeated calls on the same view return
     * the same instance and listener list.
     */
    public static final PoolingContainerListenerHolder getPoolingContainerListenerHolder(View view) {
        PoolingContainerListenerHolder tag = (PoolingContainerListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (tag == null) {
            tag = new PoolingContainerListenerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, tag);
        }
        return tag;
    }

    /**
     * Merges every pair in the given map into the persisted store and writes it back. It is
     * synchronized on the class, so it cannot interleave with the single-pair overload that runs
     * the same read-clear-save sequence.
     */
    public static final synchronized void persistEvents(Pager pager) {
        // Once the crash shield has flagged this class, every call returns at once without
        // touching the store.
        if (CrashShieldHandler.isObjectCrashing(WorkContinuation.class)) {
            return;
        }
        try {
            _Logs.checkNotNullParameter(pager, "eventsToPersist");
            // The store is cleared on read, so the merged set saved below replaces it as a whole.
            PersistedEvents events = Operation$State.readAndClearStore();
            for (AccessTokenAppIdPair pair : (Set<AccessTokenAppIdPair>) pager.keySet()) {
                SessionEventsState state = pager.get(pair);
                // A key mapped to null throws here; this exception, like any other in the try
                // block, goes to CrashShieldHandler rather than to the caller.
                if (state == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                events.addEvents(pair, state.getEventsToPersist());
            }
            Operation$State.saveEventsToDisk$facebook_core_release(events);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(WorkContinuation.class, th);
        }
    }

    /**
     * Inflates the sharable badge view without a parent and fills in the name, logo, gear image
     * and avatar. It then exports the root to a PNG and starts a share chooser. Throws
     * NullPointerException naming the first required child id that is not found.
     */
    public static void shareBadge(Context context, Badge badge) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_badge_sharable, null, false);
        // Binds the sharable badge layout by hand; missingId tracks the first required child not found.
        int missingId = R.id.avatar;
        ImageView avatar = (ImageView) _Sizes.findChildViewById(view, R.id.avatar);
        if (avatar != null) {
            // Each successful lookup moves missingId on to the next required id, so a failure at
            // any depth falls through to the throw at the end with the right name; badge_frame is
            // only checked, never used.
            missingId = R.id.badge_frame;
            if ((RelativeLayout) _Sizes.findChildViewById(view, R.id.badge_frame) != null) {
                missingId = R.id.badge_layout;
                View badgeLayout = _Sizes.findChildViewById(view, R.id.badge_layout);
                if (badgeLayout != null) {
                    AppbarBinding binding = AppbarBinding.bind$2(badgeLayout);
                    TextView badgeName = (TextView) _Sizes.findChildViewById(view, R.id.badge_name);
                    if (badgeName != null) {
                        if ((ImageView) _Sizes.findChildViewById(view, R.id.uc_logo) != null) {
                            LinearLayout root = (LinearLayout) view;
                            badgeName.setText(badge.name);
                            AppCompatImageView icon = (AppCompatImageView) binding.appbar;
                            _Logs.checkNotNullExpressionValue(icon, "icon");
                            // Each Coil request loads a URL into the view it targets: the icon
                            // gets logoURL and the level view gets gearURL.
                            RealImageLoader iconLoader = Coil.imageLoader(icon.getContext());
                            ImageRequest$Builder iconRequest = new ImageRequest$Builder(icon.getContext());
                            iconRequest.data = badge.logoURL;
                            iconRequest.target(icon);
                            iconLoader.enqueue(iconRequest.build());
                            AppCompatImageView level = (AppCompatImageView) binding.fragmentToolbar;
                            _Logs.checkNotNullExpressionValue(level, "level");
                            RealImageLoader levelLoader = Coil.imageLoader(level.getContext());
                            ImageRequest$Builder levelRequest = new ImageRequest$Builder(level.getContext());
                            levelRequest.data = badge.gearURL;
                            levelRequest.target(level);
                            levelLoader.enqueue(levelRequest.build());
                            _Calls.loadAvatar(avatar, badge.userId);
                            _Logs.checkNotNullExpressionValue(root, "getRoot(...)");
                            // Render the badge to a PNG and offer it through the system share sheet.
                            PngExporter exporter = new PngExporter(context);
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // An IOException from the export is logged and swallowed, so the
                                // method returns normally without opening the chooser.
                                Uri uri = exporter.exportView(root, "ucb");
                                String title = context.getString(R.string.button_text_share);
                                _Logs.checkNotNullExpressionValue(title, "getString(...)");
                                Timber.Forest.d("createSharePngChooser %s", uri.getPath());
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                intent.putExtra("android.intent.extra.STREAM", uri);
                                intent.setType("image/png");
                                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                                // receiving app read the exported image URI.
                                intent.addFlags(1);
                                Intent chooser = Intent.createChooser(intent, title);
                                _Logs.checkNotNullExpressionValue(chooser, "createChooser(...)");
                                context.startActivity(chooser);
                            } catch (IOException e) {
                                Timber.Forest.e(e);
                            }
                            return;
                        }
                        missingId = R.id.uc_logo;
                    } else {
                        missingId = R.id.badge_name;
                    }
                }
            }
        }
        // Reached only when a required child is absent; getResourceName turns missingId into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The only abstract member, so every concrete subclass must implement it.
     */
    public abstract List clean(String str, List list);

    /**
     * Both show and hide hooks do nothing unless a subclass overrides them.
     */
    public void onHidden(FloatingActionButton floatingActionButton) {
    }

    public void onShown() {
    }

    /**
     * Single-pair form of the merge above: it reads and clears the store, adds this pair's events
     * and saves, under the same class lock and crash shield.
     */
    public static final synchronized void persistEvents(AccessTokenAppIdPair accessTokenAppIdPair, SessionEventsState sessionEventsState) {
        if (CrashShieldHandler.isObjectCrashing(WorkContinuation.class)) {
            return;
        }
        try {
            PersistedEvents events = Operation$State.readAndClearStore();
            events.addEvents(accessTokenAppIdPair, sessionEventsState.getEventsToPersist());
            Operation$State.saveEventsToDisk$facebook_core_release(events);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(WorkContinuation.class, th);
        }
    }
}
