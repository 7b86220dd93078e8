/*
 * Keeps one set of loosely typed public fields that three separate flows reuse with different
 * meanings: a phone sign-in options builder that checks its fields and packs them into a
 * PhoneAuthOptions, a rating view that inflates a row of emoji images and keeps their scale,
 * visibility and enabled state in step with a ConversationRating, and a config initializer that
 * fills unset services with defaults. Each method casts the fields to the types its own flow
 * expects, so an instance should serve one flow only. In the rating flow,
 * addConversationRatingBlock must run first, since it stores the rating, root layout, button and
 * image list that the update methods read.
 */
package com.google.firebase.database.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference$1;
import androidx.work.impl.DefaultRunnableScheduler;

import coil.memory.MemoryCacheService;
import coil.request.ImageRequest$Builder;

import com.android.billingclient.api.zzcg;
import com.google.android.gms.common.internal.zzae;
import com.google.crypto.tink.internal.Ed25519$XYZ;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;
import com.google.firebase.auth.PhoneAuthProvider$OnVerificationStateChangedCallbacks;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzao;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.Query$1;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cyrolix.bikeapp.R;

import dev.chrisbanes.haze.HazeEffectNode$$ExternalSyntheticLambda1;
import dev.chrisbanes.haze.HazeStyleKt$$ExternalSyntheticLambda0;

import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.api.Api$2;
import io.intercom.android.sdk.blocks.lib.interfaces.ConversationRatingBlock;
import io.intercom.android.sdk.blocks.lib.models.BlockMetadata;
import io.intercom.android.sdk.blocks.lib.models.ConversationRating;
import io.intercom.android.sdk.blocks.lib.models.ConversationRatingOption;
import io.intercom.android.sdk.logger.LumberMill;
import io.intercom.android.sdk.m5.components.IntercomPrimaryButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import okio.Buffer$$ExternalSyntheticBUOutline0;
import okio._SegmentedByteString;

import org.slf4j.MDC;

public final class DatabaseConfig implements ConversationRatingBlock {
   public Object firebaseApp;
   public boolean frozen;
   public Object appCheckTokenProvider;
   public Object platform;
   public Object logger;
   public Object runLoop;
   public Object userAgent;
   public Object authTokenProvider;
   public Object eventTarget;
   public String persistenceKey;

   /**
    * The auth instance is kept in logger, which build later reads back as the FirebaseAuth.
    */
   public DatabaseConfig(FirebaseAuth firebaseAuth) {
      zzae.checkNotNull(firebaseAuth);
      this.logger = firebaseAuth;
   }

   /**
    * Reads its inputs from the shared fields: eventTarget is the timeout, authTokenProvider the
    * callbacks, persistenceKey the phone number, firebaseApp the multi-factor session, platform
    * the PhoneMultiFactorInfo, runLoop the Activity, userAgent the resend token and frozen the
    * sms-validation flag.
    */
   public PhoneAuthOptions build() {
      final FirebaseAuth currentAuth = (FirebaseAuth) this.logger;
      zzae.checkNotNull(currentAuth, "FirebaseAuth instance cannot be null");
      // A missing timeout is caught here, before the unboxing comparison below would throw on
      // null.
      zzae.checkNotNull((Long) this.eventTarget, "You must specify an auto-retrieval timeout; please call #setTimeout()");
      zzae.checkNotNull((PhoneAuthProvider$OnVerificationStateChangedCallbacks) this.authTokenProvider,
         "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
      // The executor is always taken from the auth instance and overwrites whatever
      // appCheckTokenProvider held.
      this.appCheckTokenProvider = currentAuth.zzf;
      final Long timeout = (Long) this.eventTarget;
      // The auto-retrieval timeout is given in seconds
      if (timeout >= 0L && timeout <= 120L) {
         // Three cases: with no session, a phone number is required and neither sms validation nor
         // a factor may be set; with a session whose zza is set, a phone number is required and no
         // factor; otherwise a factor is required and the phone number must be null.
         final zzao multiFactorSession = (zzao) this.firebaseApp;
         if (multiFactorSession == null) {
            zzae.checkNotEmpty(this.persistenceKey,
               "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            zzae.checkArgument("You cannot require sms validation without setting a multi-factor session.", !this.frozen);
            zzae.checkArgument("A phoneMultiFactorInfo must be set for second factor sign-in.",
               (PhoneMultiFactorInfo) this.platform == null);
         } else if (multiFactorSession.zza != null) {
            zzae.checkNotEmpty(this.persistenceKey);
            zzae.checkArgument("Invalid MultiFactorSession - use the getSession method in MultiFactorResolver to get a valid sign-in session.",
               (PhoneMultiFactorInfo) this.platform == null);
         } else {
            zzae.checkArgument("A phoneMultiFactorInfo must be set for second factor sign-in.",
               (PhoneMultiFactorInfo) this.platform != null);
            zzae.checkArgument("A phone number must not be set for MFA sign-in. A PhoneMultiFactorInfo should be set instead.",
               this.persistenceKey == null);
         }
         return new PhoneAuthOptions(
            (FirebaseAuth) this.logger,
            timeout,
            (PhoneAuthProvider$OnVerificationStateChangedCallbacks) this.authTokenProvider,
            (Executor) this.appCheckTokenProvider,
            this.persistenceKey,
            (Activity) this.runLoop,
            (PhoneAuthProvider$ForceResendingToken) this.userAgent,
            (zzao) this.firebaseApp,
            (PhoneMultiFactorInfo) this.platform,
            this.frozen
         );
      }
      // Reached for any timeout outside 0 to 120, for example 121 or -1; null is returned only if
      // this call returns.
      Buffer$$ExternalSyntheticBUOutline0.m$4("We only support 0-120 seconds for sms-auto-retrieval timeout");
      return null;
   }

   /**
    * True only for status 403 whose body parses as a JSON object with error.type equal to one of
    * the two lock values. For example, 403 with {"error":{"type":"rating_locked"}} gives true,
    * while a 404 returns false without reading the body.
    */
   public static boolean isLockedRatingFailure(final zzcg response) {
      final int statusCode = response.zzc;
      if (statusCode != 403) {
         return false;
      }
      final String body = (String) response.zzd;
      String errorType = null;
      if (body != null && body != null) {
         try {
            final JsonObject root = Injector.get().getGson().fromJson(body, JsonObject.class);
            final JsonElement error;
            if (root != null) {
               error = root.get("error");
            } else {
               error = null;
            }
            // Checking isJsonObject first means an error given as a string or array leaves
            // errorType null instead of throwing.
            if (error != null && error.isJsonObject() && error.getAsJsonObject().has("type")) {
               errorType = error.getAsJsonObject().get("type").getAsString();
            }
         } catch (final Exception e) {
            // Parse failures are logged at priority 6, the Android error level, and errorType
            // stays null, so the method returns false.
            LumberMill.MESSENGER_TWIG.prepareLog(6, e, null, new Object[0]);
         }
      }
      return "rating_window_closed".equals(errorType) || "rating_locked".equals(errorType);
   }

   /**
    * Rebuilds the block for a new rating and returns the inflated root. Because inflate is called
    * with attachToRoot false, the caller must add the returned view to parentView itself.
    */
   @Override
   public View addConversationRatingBlock(
      final ConversationRating conversationRating,
      final BlockMetadata blockMetadata,
      final ViewGroup parentView) {
      final Context context = parentView.getContext();
      // appCheckTokenProvider must already hold an ArrayList here. Clearing it keeps image
      // positions equal to option positions, which updateSelectedRating checks by comparing sizes.
      ArrayList ratingViews = (ArrayList) this.appCheckTokenProvider;
      ratingViews.clear();
      this.firebaseApp = conversationRating;
      // Resetting frozen re-enables interaction unless the rating itself is blocked; see
      // updateInteractionEnabled.
      this.frozen = false;
      final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
         .inflate(R.layout.intercom_conversation_rating_block, parentView, false);
      this.runLoop = linearLayout;
      this.userAgent = linearLayout.findViewById(R.id.intercom_rating_tell_us_more_button);
      ((IntercomPrimaryButton) this.userAgent).setText(context.getString(R.string.intercom_tell_us_more));
      // runLoop and userAgent are assigned just above because updateViewVisibility reads both and
      // does nothing while runLoop is null.
      updateViewVisibility();
      final LinearLayout ratingOptionsLayout = (LinearLayout) ((LinearLayout) this.runLoop).findViewById(
         R.id.intercom_rating_options_layout);
      final Context margin2 = ((LinearLayout) this.runLoop).getContext();
      // 14 dp becomes the top and bottom margin of each image, and 17 dp the left and right
      // margin.
      final int n = _SegmentedByteString.dpToPx(14.0f, margin2);
      final int dpToPx = _SegmentedByteString.dpToPx(17.0f, margin2);
      for (int i = 0; i < ((ConversationRating) this.firebaseApp).getOptions().size(); ++i) {
         final ConversationRatingOption conversationRatingOption = (ConversationRatingOption) ((ConversationRating) this.firebaseApp).getOptions()
            .get(i);
         final FrameLayout frameLayout = new FrameLayout(margin2);
         frameLayout.setClipChildren(false);
         frameLayout.setClipToPadding(false);
         // Width 0 with weight 1 and height -1 (match parent) splits the row evenly, so five
         // options each get a fifth.
         frameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
         final ImageView imageView = new ImageView(margin2);
         final int dimensionPixelSize = margin2.getResources()
            .getDimensionPixelSize(R.dimen.intercom_conversation_rating_size);
         final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            dimensionPixelSize,
            dimensionPixelSize,
            17);
         layoutParams.setMargins(dpToPx, n, dpToPx, n);
         imageView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
         imageView.setLongClickable(false);
         loadEmojiWithFallback(margin2, conversationRatingOption.getUnicode(), imageView);
         // Every image shares the listener stored in platform, which must be set before this call.
         imageView.setOnClickListener((Preference$1) this.platform);
         frameLayout.addView((View) imageView);
         ratingOptionsLayout.addView((View) frameLayout);
         ratingViews.add(imageView);
      }
      // Selection and enabled state are applied only after the list holds one image per option.
      updateSelectedRating();
      updateInteractionEnabled();
      return (View) this.runLoop;
   }


   /**
    * Shows one state of the block from three inputs: rated (ratingIndex not -1), remark empty, and
    * blocked. With no remark and not blocked, the prompt and options show, plus the button once
    * rated. Blocked with no remark shows the expired text and shows the options only if rated. Any
    * remark hides all of these and shows only the you-rated layout.
    */
   public void updateViewVisibility() {
      if (this.runLoop != null) {
         boolean b;
         if (((ConversationRating) this.firebaseApp).getRatingIndex() != -1) {
            b = true;
         } else {
            b = false;
         }
         final boolean empty = TextUtils.isEmpty((CharSequence)((ConversationRating) this.firebaseApp).getRemark());
         final boolean blockRating = ((ConversationRating) this.firebaseApp).isBlockRating();
         final boolean b2 = blockRating && empty;
         ((TextView) ((LinearLayout) this.runLoop).findViewById(R.id.rate_your_conversation_text_view)).setVisibility(empty && !blockRating ? View.VISIBLE : View.GONE);
         ((TextView) ((LinearLayout) this.runLoop).findViewById(R.id.intercom_rating_expired_text_view)).setVisibility(b2 ? View.VISIBLE : View.GONE);
         ((LinearLayout) ((LinearLayout) this.runLoop).findViewById(R.id.intercom_rating_options_layout)).setVisibility(empty && (!blockRating || b) ? View.VISIBLE : View.GONE);
         ((IntercomPrimaryButton) this.userAgent).setVisibility(b && empty && !blockRating ? View.VISIBLE : View.GONE);
         ((LinearLayout) ((LinearLayout) this.runLoop).findViewById(R.id.intercom_you_rated_layout)).setVisibility(empty ? View.GONE : View.VISIBLE);
         // Finds the option whose index equals the rating index; if none matches, the you-rated
         // image is left as it was.
         ConversationRatingOption conversationRatingOption = null;
         final Iterator<ConversationRatingOption> iterator = ((ConversationRating)this.firebaseApp).getOptions().iterator();
         while (iterator.hasNext()) {
            final ConversationRatingOption next = iterator.next();
            if (next.getIndex() == ((ConversationRating)this.firebaseApp).getRatingIndex().intValue()) {
               conversationRatingOption = next;
               break;
            }
         }
         if (conversationRatingOption != null) {
            final ImageView imageView = (ImageView) ((LinearLayout) this.runLoop).findViewById(R.id.intercom_you_rated_image_view);
            loadEmojiWithFallback(imageView.getContext(), conversationRatingOption.getUnicode(), imageView);
         }
      }
   }

   /**
    * Builds an image request whose data is a fixed remote prefix followed by s and ".png", targets
    * the given view, attaches an Api$2 listener built from s and the view, and passes the request
    * to MDC.loadIntercomImage.
    */
   public static void loadEmojiWithFallback(final Context context, final String s, final ImageView imageView) {
      final ImageRequest$Builder builder = new ImageRequest$Builder(context);
      builder.data = "https://js.intercomcdn.com/images/stickers/" + s + ".png";
      builder.target(imageView);
      builder.listener = new Api$2(s, imageView, (byte)17);
      MDC.loadIntercomImage(context, builder.build());
   }

   /**
    * Skips the update whenever the image count differs from the option count, such as before the
    * block is built. With rating index 2 and options indexed 0 to 4, the image for index 2 grows
    * to 1.2 with a strong overshoot, and the other four ease back to 1.0 and take the colour
    * filter.
    */
   public void updateSelectedRating() {
      if (((ConversationRating) this.firebaseApp).getOptions().size() == ((ArrayList) this.appCheckTokenProvider).size()) {
         final int ratingIndex = ((ConversationRating) this.firebaseApp).getRatingIndex();
         for (int i = 0; i < ((ConversationRating) this.firebaseApp).getOptions().size(); ++i) {
            final ConversationRatingOption conversationRatingOption = (ConversationRatingOption) ((ConversationRating) this.firebaseApp)
               .getOptions().get(i);
            final ImageView imageView = (ImageView) ((ArrayList) this.appCheckTokenProvider).get(i);
            // With no rating, every image is shown at normal size with no filter.
            if (ratingIndex == -1) {
               selectView(1.0f, imageView);
            } else if (ratingIndex == conversationRatingOption.getIndex()) {
               selectView(1.2f, imageView);
            } else {
               imageView.animate().setInterpolator(new OvershootInterpolator(0.6f)).scaleX(1.0f).scaleY(1.0f)
                  .setDuration(200L).start();
               // In this flow authTokenProvider must hold the ColorMatrixColorFilter used to mark
               // unselected options.
               imageView.setColorFilter((ColorMatrixColorFilter) authTokenProvider);
            }
         }
      }
   }

   /**
    * Scale n uses a stronger overshoot (2.0) than the deselect path (0.6), and clearing the filter
    * undoes the mark set in updateSelectedRating.
    */
   public static void selectView(final float n, final ImageView imageView) {
      imageView.animate().setInterpolator(new OvershootInterpolator(2.0f)).scaleX(n).scaleY(n)
         .setDuration(200L).start();
      imageView.clearColorFilter();
   }


   /**
    * Fills each unset service with a default, then requires both token providers. The order
    * matters: logger is set before getLogger reads it below.
    */
   public void initServices() {
      if (this.logger == null) {
         this.getPlatform();
         this.logger = new MemoryCacheService((byte)21);
      }
      // This call always runs, so platform is set before the run-loop branch casts and reads it.
      this.getPlatform();
      if (this.userAgent == null) {
         this.getPlatform();
         this.userAgent = "Firebase/5/22.0.2/" + Build.VERSION.SDK_INT + "/Android";
      }
      if (this.eventTarget == null) {
         this.getPlatform();
         this.eventTarget = new DefaultRunnableScheduler((byte)1);
      }
      if (this.runLoop == null) {
         Query$1 platform = (Query$1)this.platform;
         // getClass throws NullPointerException when platform is null, acting as a null check.
         platform.getClass();
         final Ed25519$XYZ logger = getLogger("RunLoop");
         this.runLoop = new Ed25519$XYZ(platform, logger);
      }
      if (this.persistenceKey == null) {
         // A blank key cannot get here through setSessionPersistenceKey, which rejects it; this
         // only fills an unset key.
         this.persistenceKey = "default";
      }
      zzae.checkNotNull(
         (AndroidAuthTokenProvider) this.authTokenProvider,
         "You must register an authTokenProvider before initializing Context.");
      zzae.checkNotNull(
         (AndroidAuthTokenProvider) this.appCheckTokenProvider,
         "You must register an appCheckTokenProvider before initializing Context.");
   }

   /**
    * Creates the Query$1 from firebaseApp on first use and caches it in platform. The null check
    * happens outside the lock, and the lock covers only creation.
    */
   public Query$1 getPlatform() {
      Query$1 platform = (Query$1) this.platform;
      if (platform == null) {
         synchronized (this) {
            platform = new Query$1((FirebaseApp) this.firebaseApp);
            this.platform = platform;
         }
      }
      return platform;
   }

   /**
    * Once frozen is true, any change throws, so the key must be set before the config is in use.
    */
   public synchronized void setSessionPersistenceKey(final String persistenceKey) {
      if (this.frozen) {
         throw new DatabaseException("Modifications to DatabaseConfig objects must occur before they are in use");
      }
      if (persistenceKey == null || persistenceKey.isEmpty()) {
         throw new IllegalArgumentException("Session identifier is not allowed to be empty or null!");
      }
      this.persistenceKey = persistenceKey;
   }

   /**
    * Options and button are live only while frozen is false and the rating is not blocked. Images
    * are enabled or disabled each time, while the button is skipped if the block has not been
    * built yet.
    */
   public void updateInteractionEnabled() {
      final boolean b = !this.frozen && !((ConversationRating) this.firebaseApp).isBlockRating();
      final ArrayList ratingViews = (ArrayList) this.appCheckTokenProvider;
      for (Iterator iterator = ratingViews.iterator(); iterator.hasNext(); ) {
         ((ImageView) iterator.next()).setEnabled(b);
      }
      if (this.userAgent == null) {
         return;
      }
      // The enabled case installs a handler bound to this instance, while the disabled case
      // installs one that holds no reference to it.
      if (b) {
         ((IntercomPrimaryButton) this.userAgent).setOnClick(new HazeEffectNode$$ExternalSyntheticLambda1(this, (byte) 9));
      } else {
         final IntercomPrimaryButton intercomPrimaryButton = (IntercomPrimaryButton) this.userAgent;
         intercomPrimaryButton.setOnClick(new HazeStyleKt$$ExternalSyntheticLambda0((byte) 27));
      }
   }

   /**
    * Requires logger to hold a MemoryCacheService, which initServices ensures before it calls
    * this, and tags the new logger with s.
    */
   public Ed25519$XYZ getLogger(final String s) {
      return new Ed25519$XYZ((MemoryCacheService) this.logger, s, null, (byte)11);
   }

   /**
    * Leaves every field null or false, so the rating flow needs the caller to set the image list,
    * the click listener and the colour filter first.
    */
   public DatabaseConfig() {
   }
}
