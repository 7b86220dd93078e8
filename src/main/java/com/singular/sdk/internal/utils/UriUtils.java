/*
 * Converts an org.json tree into plain Java collections: a JSONObject becomes a HashMap and a
 * JSONArray becomes an ArrayList. Nested objects and arrays are converted by mutual recursion, and
 * other values are stored unchanged. Any failure goes to Utils.formatException, and the collection
 * built so far is returned.
 */
package com.singular.sdk.internal.utils;

import com.google.firebase.auth.zzq;
import com.singular.sdk.internal.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class UriUtils {
    static {
        // Builds an instance once, when the class loads, and keeps no reference to it.
        new zzq("SLJsonUtils", (byte) 20);
    }

    /**
     * A null argument throws inside the try block, so the result is an empty map rather than an
     * exception.
     */
    public static HashMap toMap(JSONObject jsonobject) {
        HashMap hashmap = new HashMap();
        try {
            Iterator iterator = jsonobject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object obj = jsonobject.get(key);
                if (obj instanceof JSONArray) {
                    obj = toList((JSONArray) obj);
                } else if (obj instanceof JSONObject) {
                    obj = toMap((JSONObject) obj);
                }
                hashmap.put(key, obj);
            }
        } catch (Throwable throwable) {
            Utils.formatException(throwable);
        }
        return hashmap;
    }

    public static ArrayList toList(JSONArray jsonarray) {
        ArrayList arraylist = new ArrayList();
        int i=0;
        try {
            while (i < jsonarray.length()) {
                Object obj = jsonarray.get(i);
                if (obj instanceof JSONArray) {
                    obj = toList((JSONArray) obj);
                } else if (obj instanceof JSONObject) {
                    obj = toMap((JSONObject)obj);
                }
                // The index is advanced before the element is added. A failure while converting
                // element i therefore leaves the list holding elements 0 to i-1.
                i++;
                arraylist.add(obj);
            }
        } catch (Throwable throwable) {
            Utils.formatException(throwable);
        }
        return arraylist;
    }
}
