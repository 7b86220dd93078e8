/*
 * A Timber tree that forwards log calls at priority 4 and above to Firebase Crashlytics. When no
 * tag is given, log walks the current stack past the logging classes in fqcnIgnore to name the
 * caller. Priority 4 lines become breadcrumb text in the Crashlytics log. Priorities 5 to 7 become
 * non-fatal reports carrying severity, tag and message keys. isLoggable is the gate Timber checks
 * before log runs, so lower priorities never reach Crashlytics through it.
 */
package com.cyrolix.bikeapp.ui.utils;

import android.os.Build;

import androidx.work.WorkerKt$$ExternalSyntheticLambda2;

import coil3.network.internal.UtilsKt;

import com.google.common.io.Files;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.mapbox.maps.MapboxMap$$ExternalSyntheticLambda0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import okio.Buffer$$ExternalSyntheticBUOutline0;

import timber.log.Timber;
import timber.log.Timber$Forest;
import timber.log.Timber$Tree;

public final class CrashlyticsTree extends Timber$Tree {
   public static final CrashlyticsTree$Companion Companion = new CrashlyticsTree$Companion();
   /**
    * Frames from these classes are skipped while walking the stack, so the derived tag names the
    * code that called Timber rather than Timber or this tree.
    */
   public final HashSet fqcnIgnore = SetsKt.hashSetOf(new String[]{Timber.class.getName(),
         Timber$Forest.class.getName(), Timber$Tree.class.getName(), CrashlyticsTree.class.getName()});
   /**
    * This pattern strips trailing numeric inner-class suffixes. For example, "MainActivity$1$2"
    * becomes "MainActivity", while a named inner class such as "Foo$Bar" stays unchanged.
    */
   public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

   @Override
   public final boolean isLoggable(int priority) {
      boolean var2;
      // These are Android log priorities: 4 is INFO, so VERBOSE (2) and DEBUG (3) are filtered
      // out.
      if (priority >= 4) {
         var2 = true;
      } else {
         var2 = false;
      }

      return var2;
   }

   @Override
   public final void log(int priority, String tag, String message, Throwable t) {
      // Derive the tag from the first stack frame outside the logging classes.
      if (tag == null) {
         // A fresh Throwable captures the current call stack. The first frame whose class is not
         // in fqcnIgnore is taken as the caller.
         StackTraceElement[] stackTrace = new Throwable().getStackTrace();
         StackTraceElement element = null;
         for (StackTraceElement candidate : stackTrace) {
            if (!this.fqcnIgnore.contains(candidate.getClassName())) {
               element = candidate;
               break;
            }
         }
         // If every frame belongs to an ignored class, log returns without recording anything.
         if (element == null) {
            Buffer$$ExternalSyntheticBUOutline0.m("Array contains no element matching the predicate.");
            return;
         }

         String className = element.getClassName();
         // Only the simple class name after the last '.' is kept. If there is no '.', the whole
         // name is kept.
         String name = StringsKt.substringAfterLast(className, '.', className);
         Matcher matcher = ANONYMOUS_CLASS.matcher(name);
         if (matcher.find()) {
            name = matcher.replaceAll("");
         }
         // Below API 26, Android limits tags to 23 characters. For example, a 30-character class
         // name keeps its first 23 characters there and stays whole on newer releases.
         tag = name.length() > 23 && Build.VERSION.SDK_INT < 26 ? name.substring(0, 23) : name;
      }

      // Lower priorities only go to the Crashlytics log.
      if (priority < 5) {
         String prefix;
         switch(priority) {
         case 2:
            prefix = "V";
            break;
         case 3:
            prefix = "D";
            break;
         case 4:
            prefix = "I";
            break;
         case 5:
            prefix = "W";
            break;
         case 6:
            prefix = "E";
            break;
         case 7:
            prefix = "A";
            break;
         default:
            prefix = "INVALID_LEVEL";
         }

         // The breadcrumb line reads like "I MapScreen: loaded caused by java.io.IOException:
         // timeout". The cause part is added only when a throwable was passed.
         StringBuilder builder = new StringBuilder(prefix);
         builder.append(" ");
         builder.append(tag);
         builder.append(": ");
         builder.append(message);
         if (t != null) {
            builder.append(" caused by ");
            builder.append(t.toString());
         }

         prefix = builder.toString();
         FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance()
               .get(FirebaseCrashlytics.class);
         // When the Crashlytics component is missing from the default FirebaseApp, the line is
         // handed to a helper with that message instead of being logged.
         if (crashlytics != null) {
            crashlytics.core.log(prefix);
            return;
         }
         MapboxMap$$ExternalSyntheticLambda0.m$1("FirebaseCrashlytics component is not present.");
         return;
      }

      // This exact message is dropped and never becomes a non-fatal report.
      if (message.equals("Request failed due to a permanent error: Canceled")) {
         return;
      }

      CrashlyticsSeverity severity;
      // Priorities 5, 6 and 7 map to WARNING, ERROR and ASSERT. Any other priority that reaches
      // this point, such as 8, throws IllegalStateException.
      switch(priority) {
      case 5:
         severity = CrashlyticsSeverity.WARNING;
         break;
      case 6:
         severity = CrashlyticsSeverity.ERROR;
         break;
      case 7:
         severity = CrashlyticsSeverity.ASSERT;
         break;
      default:
         StringBuilder builder = new StringBuilder();
         builder.append("Priority ");
         builder.append(priority);
         builder.append(" is not recorded as a Crashlytics non-fatal");
         throw new IllegalStateException(builder.toString().toString());
      }

      // Without a throwable from the caller, one is created from the message and severity, so
      // every non-fatal report has an exception to record.
      Throwable throwable = t == null ? Files.create(message, severity) : t;
      FirebaseCrashlytics crashlytics = UtilsKt.getCrashlytics();
      // These custom keys travel with the report, so the severity, tag and message can be seen
      // alongside the stack trace.
      HashMap map = new HashMap();
      map.put("severity", severity.name());
      map.put("tag", tag);
      map.put("message", message);
      // Queue the non-fatal report on Crashlytics' common worker.
      CrashlyticsCore core = crashlytics.core;
      core.crashlyticsWorkers.common.submit(new WorkerKt$$ExternalSyntheticLambda2(core, throwable, map, (byte) 18));
   }
}
