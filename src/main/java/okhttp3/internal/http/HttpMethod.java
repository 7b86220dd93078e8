/*
 * Groups unrelated static helpers with abstract callbacks that subclasses must supply.
 * extractWarningProperties turns a planned location's "warning" property into a display record and
 * calls makeDismountSnippet for some warning types. setInitialSurroundingText either hands the
 * text to the API 30 platform call or trims it and passes it to setSurroundingText, which writes
 * it into the EditorInfo extras bundle. parseUri flattens query parameters, recursing into nested
 * link URIs. setSavedCloudBridgeCredentials$facebook_core_release persists three values to
 * SharedPreferences. The static fields are constants created once at class load, except the
 * mutable isEnabled flag.
 */
package okhttp3.internal.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.unit.DensityImpl;
import androidx.core.view.inputmethod.EditorInfoCompat$Api30Impl;

import coil.request.OneShotDisposable;
import coil.size.ViewSizeResolver$_CC;
import coil.util._Lifecycles;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Logger;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;
import com.cyrolix.bikeapp.ui.ride.warning.WarningExtractor$WarningRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt___MapsJvmKt;

import kotlinx.coroutines.internal.Symbol;

import tech.bralafen.navigation.base.routing.PlannedLocation;
import tech.bralafen.navigation.ui.utils.WarningUtils$WarningType;

public abstract class HttpMethod {
    public static final OneShotDisposable platformDefaultKeyMapping = new OneShotDisposable();
    public static boolean isEnabled = false;
    public static final DensityImpl DefaultDensity = new DensityImpl(1.0f, 1.0f);
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final EmptySponsors_Factory INSTANCE = new EmptySponsors_Factory(1);
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");

    /**
     * The comparison is exact and case-sensitive, so only "GET" and "HEAD" return false; "get",
     * "POST" or "" all return true.
     */
    public static final boolean permitsRequestBody(String method) {
        TuplesKt.checkNotNullParameter(method, "method");
        return (TuplesKt.areEqual(method, "GET") || TuplesKt.areEqual(method, "HEAD")) ? false : true;
    }

    public HttpMethod(int unused) {
    }

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract void endConnection();

    public abstract Object getChangePayload(int oldItemPosition, int newItemPosition);

    public abstract int getNewListSize();

    public abstract int getOldListSize();

    public abstract float getValue(Object object);

    public abstract void setValue(float value, Object object);

    /**
     * Fails fast with IllegalStateException instead of returning null when the node has no owner.
     */
    public static final Owner requireOwner(LayoutNode layoutNode) {
        TuplesKt.checkNotNullParameter(layoutNode, "<this>");
        Owner owner = layoutNode.owner;
        if (owner != null) {
            return owner;
        }
        throw new IllegalStateException("LayoutNode should be attached to an owner".toString());
    }

    /**
     * The cast assumes a String value. A missing property gives null, which matches no name, so
     * the result is false. A value of "UNKNOWN" is also false because that type is filtered out
     * first.
     */
    public static boolean hasSupportedWarning(PlannedLocation plannedLocation) {
        String warning = (String) plannedLocation.properties.get("warning");
        WarningUtils$WarningType[] values = WarningUtils$WarningType.values();
        ArrayList<WarningUtils$WarningType> supportedTypes = new ArrayList<>();
        for (WarningUtils$WarningType warningType : values) {
            if (warningType != WarningUtils$WarningType.UNKNOWN) {
                supportedTypes.add(warningType);
            }
        }
        for (WarningUtils$WarningType warningType : supportedTypes) {
            if (TuplesKt.areEqual(warningType.name(), warning)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike hasSupportedWarning, this search includes UNKNOWN. It returns null only when no type
     * name equals the "warning" property.
     */
    public static WarningExtractor$WarningRecord extractWarningProperties(Context context, PlannedLocation plannedLocation, long position) {
        String title;
        String description = null;
        WarningUtils$WarningType warningType;
        Map map = plannedLocation.properties;
        WarningUtils$WarningType[] values = WarningUtils$WarningType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i < length) {
                warningType = values[i];
                if (TuplesKt.areEqual(warningType.name(), map.get("warning"))) {
                    break;
                }
                i++;
            } else {
                warningType = null;
                break;
            }
        }
        if (warningType == null) {
            return null;
        }
        TuplesKt.checkNotNullParameter(map, "<this>");
        // Working on a copy with "warning" removed leaves the caller's properties map unchanged.
        Map mutableMap = MapsKt___MapsJvmKt.toMutableMap(map);
        mutableMap.remove("warning");
        int size = mutableMap.size();
        // Size 0 gives the shared empty map and size 1 gives a singleton map; otherwise the copy
        // is used as is. Lookups below behave the same in every case.
        Map singletonMap = size != 0 ? size != 1 ? mutableMap : TuplesKt.toSingletonMap(mutableMap) : EmptyMap.INSTANCE;
        // Branches depend on the enum's declaration order, so reordering WarningUtils$WarningType
        // constants changes which branch handles each type. Case 0 and default both read free-form
        // "title" and "description" properties, and either may stay null.
        switch (warningType.ordinal()) {
            case 0:
                title = singletonMap.get("title") != null ? (String) singletonMap.get("title") : null;
                if (singletonMap.get("description") != null) {
                    description = (String) singletonMap.get("description");
                }
                break;
            case 1:
                title = context.getString(R.string.warning_stair);
                // A length of "12" becomes "12 m"; a missing length leaves the description null.
                String stairLength = (String) singletonMap.get("length");
                if (stairLength != null) {
                    description = ViewSizeResolver$_CC.m(new Object[]{stairLength}, 1, "%s m", "format(format, *args)");
                }
                break;
            case 2:
                title = context.getString(R.string.warning_high_stress);
                String stressLength = (String) singletonMap.get("length");
                if (stressLength != null) {
                    description = ViewSizeResolver$_CC.m(new Object[]{stressLength}, 1, "%s m", "format(format, *args)");
                }
                break;
            case 3:
                title = context.getString(R.string.warning_elev);
                String elevationLength = (String) singletonMap.get("length");
                String slope = (String) singletonMap.get("slope");
                // Both values are required, so length "40" and slope "6" give "40 m, 6 %", while
                // either one missing leaves the description null.
                if (elevationLength != null && slope != null) {
                    description = ViewSizeResolver$_CC.m(new Object[]{elevationLength, slope}, 2, "%s m, %s %%", "format(format, *args)");
                }
                break;
            case 4:
                title = context.getString(R.string.warning_footway);
                // The dismount text includes the length when the property is present and is
                // generic otherwise.
                description = makeDismountSnippet(context, (String) singletonMap.get("length"));
                break;
            case 5:
                title = context.getString(R.string.warning_crossing);
                description = context.getString(R.string.warning_dismount);
                break;
            case 6:
                title = context.getString(R.string.warning_no_entry);
                description = makeDismountSnippet(context, (String) singletonMap.get("length"));
                break;
            case 7:
                title = context.getString(R.string.feedback_traffic_jam);
                // These feedback cases put the raw "ttfId" property into the description, which is
                // null when it is absent.
                description = (String) singletonMap.get("ttfId");
                break;
            case 8:
                title = context.getString(R.string.feedback_bike_stand);
                description = (String) singletonMap.get("ttfId");
                break;
            case 9:
                title = context.getString(R.string.feedback_crowd);
                description = (String) singletonMap.get("ttfId");
                break;
            case 10:
                title = context.getString(R.string.feedback_pothole);
                description = (String) singletonMap.get("ttfId");
                break;
            case 11:
                title = context.getString(R.string.feedback_road_closure);
                description = (String) singletonMap.get("ttfId");
                break;
            case 12:
                title = context.getString(R.string.feedback_danger);
                description = (String) singletonMap.get("ttfId");
                break;
            case 13:
                title = context.getString(R.string.feedback_vandalism);
                description = (String) singletonMap.get("ttfId");
                break;
            default:
                title = singletonMap.get("title") != null ? (String) singletonMap.get("title") : null;
                if (singletonMap.get("description") != null) {
                    description = (String) singletonMap.get("description");
                }
                break;
        }
        // The caller's position is passed through unchanged; the icon comes from the matched
        // warning type.
        return new WarningExtractor$WarningRecord(title, position, _Lifecycles.getIcon(warningType), description);
    }

    /**
     * Passes str as the format argument of warning_dismount_length and falls back to the plain
     * warning_dismount text when str is null.
     */
    public static String makeDismountSnippet(Context context, String str) {
        String string;
        if (str != null) {
            string = context.getString(R.string.warning_dismount_length, str);
            TuplesKt.checkNotNull(string);
        } else {
            string = context.getString(R.string.warning_dismount);
            TuplesKt.checkNotNull(string);
        }
        return string;
    }

    /**
     * Values of "link" or "continueUrl" (any case) are parsed as URIs, and their parameters are
     * merged in instead of being stored themselves. Later puts overwrite earlier keys with the
     * same name. Any exception, such as from an opaque URI, returns whatever was collected before
     * it.
     */
    public static HashMap parseUri(Uri uri) {
        HashMap hashMap = new HashMap();
        try {
            for (String name : uri.getQueryParameterNames()) {
                if (name.equalsIgnoreCase("link") || name.equalsIgnoreCase("continueUrl")) {
                    hashMap.putAll(parseUri(Uri.parse(uri.getQueryParameter(name))));
                } else {
                    String queryParameter = uri.getQueryParameter(name);
                    if (queryParameter != null) {
                        hashMap.put(name, queryParameter);
                    }
                }
            }
            return hashMap;
        } catch (Exception ignored) {
            return hashMap;
        }
    }

    /**
     * On API 30 and above the platform stores the text itself; older versions keep it in extras
     * through setSurroundingText.
     */
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            EditorInfoCompat$Api30Impl.setInitialSurroundingSubText(editorInfo, charSequence);
            return;
        }
        // Makes a null charSequence fail with NullPointerException before any field is read.
        charSequence.getClass();
        if (sdkInt >= 30) {
            EditorInfoCompat$Api30Impl.setInitialSurroundingSubText(editorInfo, charSequence);
            return;
        }
        int selStart = editorInfo.initialSelStart;
        int selEnd = editorInfo.initialSelEnd;
        int start;
        int end;
        // A selection made backwards has selStart greater than selEnd, so the bounds are swapped
        // to keep start at or below end.
        if (selStart > selEnd) {
            start = selEnd + 0;
            end = selStart - 0;
        } else {
            start = selStart + 0;
            end = selEnd + 0;
        }
        int length = charSequence.length();
        // A missing selection (negative start) or one past the text's end clears any stored text
        // instead of storing wrong offsets.
        if (start < 0 || end > length) {
            setSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        int variation = editorInfo.inputType & 4095;
        // Password-like inputs never expose their surrounding text
        boolean isPassword = variation == 129 || variation == 225 || variation == 18;
        if (isPassword) {
            setSurroundingText(editorInfo, null, 0, 0);
        } else if (length <= 2048) {
            setSurroundingText(editorInfo, charSequence, start, end);
        } else {
            // Trim long text around the selection so that at most 2048 characters are kept
            int selectionLength = end - start;
            // A selection longer than 1024 characters is dropped entirely, so the whole 2048
            // budget goes to context around it.
            int keptSelection = selectionLength <= 1024 ? selectionLength : 0;
            int available = 2048 - keptSelection;
            // About 80 percent of the budget goes before the selection. With length 5000 and a
            // cursor at 3000, before is capped at 1638, after becomes min(2000, 410) = 410, and
            // before becomes min(3000, 1638) = 1638, keeping characters 1362 to 3410.
            int afterLength = Math.min(charSequence.length() - end, available - Math.min(start, (int) (available * 0.8d)));
            int beforeLength = Math.min(start, available - afterLength);
            int textStart = start - beforeLength;
            // Trimming must not split a surrogate pair, so a half pair at either edge is dropped
            // by one character.
            if (Character.isLowSurrogate(charSequence.charAt(textStart))) {
                textStart++;
                beforeLength--;
            }
            if (Character.isHighSurrogate(charSequence.charAt((end + afterLength) - 1))) {
                afterLength--;
            }
            int textLength = beforeLength + keptSelection + afterLength;
            CharSequence subSequence;
            // When the selection was dropped, the text before and after it is joined. Head and end
            // then both equal beforeLength, which leaves a cursor at the join.
            if (keptSelection != selectionLength) {
                subSequence = TextUtils.concat(charSequence.subSequence(textStart, beforeLength + textStart), charSequence.subSequence(end, afterLength + end));
            } else {
                subSequence = charSequence.subSequence(textStart, textLength + textStart);
            }
            setSurroundingText(editorInfo, subSequence, beforeLength + 0, keptSelection + beforeLength);
        }
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int selectionHead, int selectionEnd) {
        // The extras bundle is created lazily so existing extras are kept and added to.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // Copying into a SpannableStringBuilder keeps spans; a null text is stored as null so any
        // earlier surrounding text is overwritten.
        SpannableStringBuilder spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    /**
     * Writes nothing unless dataset_id, endpoint and access_key are all present. Values are stored
     * via toString(), and apply() commits them asynchronously.
     */
    public static void setSavedCloudBridgeCredentials$facebook_core_release(HashMap hashMap) {
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences == null) {
            return;
        }
        Object datasetId = hashMap.get("dataset_id");
        Object endpoint = hashMap.get("endpoint");
        Object accessKey = hashMap.get("access_key");
        if (datasetId != null && endpoint != null && accessKey != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("dataset_id", datasetId.toString());
            edit.putString("endpoint", endpoint.toString());
            edit.putString("access_key", accessKey.toString());
            edit.apply();
            Logger.Companion.getClass();
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS);
        }
    }
}
