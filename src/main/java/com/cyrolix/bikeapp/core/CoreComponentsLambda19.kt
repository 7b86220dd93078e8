/*
 * Implements one two-argument function object whose behaviour is fixed by the tag each secondary
 * constructor passes to the private constructor, with the remaining arguments stored in three
 * untyped slots plus one Long. Four tags render Jetpack Compose content: they read a GapComposer
 * from the first argument, cast the slots back to their types and build layout nodes or call
 * shared composables, using the Long as a colour. The fifth tag handles two optional bitmaps for a
 * conversation push notification. That tag rewrites the matching message in
 * IntercomNotificationHandler.conversations under a lock and then re-shows the notification. Every
 * call returns Unit.
 */
package com.cyrolix.bikeapp.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.app.Person
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.IconCompat
import androidx.room.util.StringUtil
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.intro.IntroStyle
import com.cyrolix.bikeapp.ui.user.FeedUtilsKt
import io.intercom.android.sdk.IntercomFileProviderKt
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.IntercomPushBitmapUtilsKt
import io.intercom.android.sdk.m5.push.IntercomPushData
import io.intercom.android.sdk.m5.push.NotificationChannel
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import org.slf4j.helpers.Util

/** Several merged lambdas sharing one class; [classId] selects which body runs. */
class CoreComponentsLambda19 private constructor(
  private val classId: Byte,
  private val value: Long,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
) : (Any?, Any?) -> Any? {

  /**
   * Tag 4 stores data in the first slot and context in the second, the order invoke casts them
   * back in; value is the timestamp of the message to update.
   */
  constructor(
      value: Long,
      context: Context,
      data: IntercomPushData.ConversationPushData,
      channel: NotificationChannel,
  ) : this(4, value, data, context, channel)

  /**
   * Tag 1 puts content in the second slot and insets in the third, the reverse of the parameter
   * order, matching the casts in invoke.
   */
  constructor(
      value: Long,
      shape: Shape,
      insets: WindowInsets,
      content: ComposableLambdaImpl,
  ) : this(1, value, shape, content, insets)

  /**
   * Tag 0 keeps scope untyped because it is only passed back to content as its receiver.
   */
  constructor(
      value: Long,
      shape: Shape,
      content: ComposableLambdaImpl,
      scope: Any?,
  ) : this(0, value, shape, content, scope)

  /**
   * Tag 3 keeps the three callbacks in close, no, yes order; invoke casts them back in that order.
   */
  constructor(
      value: Long,
      onClose: () -> Unit,
      onNoClick: () -> Unit,
      onYesClick: () -> Unit,
  ) : this(3, value, onClose, onNoClick, onYesClick)

  /**
   * Tag 2 stores title, items and modifier in slot order.
   */
  constructor(
      title: String,
      items: ImmutableList<*>,
      modifier: Modifier,
      value: Long,
      changed: Int,
  ) : this(2, value, title, items, modifier)

  /**
   * For the Compose tags p1 must be a GapComposer and p2 an Int of changed flags; for tag 4 both
   * are nullable Bitmaps. A wrong type fails with a ClassCastException.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    when (classId.toInt()) {
      // Draws a full-width TopStart box filled with the colour in the shape, then calls content
      // inside it with the stored scope.
      0 -> {
        val color = value
        val shape = first as Shape
        val content = second as ComposableLambdaImpl
        val scope = third
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // The body runs unless the low two bits of changed equal 2 and the composer permits
        // skipping. For example changed = 3 gives 3 != 2, so it runs; changed = 2 lets the
        // composer skip to the group end.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // Background is applied before clip, and clip follows the same shape, so content drawn
          // inside is cut to the rounded outline too.
          val modifier =
              SizeKt.fillMaxWidth(
                  BlurKt.clip(ImageKt.background_bw27NRU(Modifier, color, shape), shape), 1.0f)
          val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
          // The key hash and composition locals are read before the node is started, so they
          // describe the enclosing position.
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalScope()
          val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
          val nodeFactory = LayoutNode.Constructor
          composer.startReusableNode()
          // On first composition a new LayoutNode is inserted; on recomposition the existing node
          // at this slot is reused and only its properties are updated below.
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
          Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
          // The node stays open while content runs, so anything content emits becomes a child of
          // this box; end(true) then closes it.
          content.invoke(scope, composer, 0)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
      }
      // Shows IntroStyle's split bottom sheet at full width, with the stored colour, shape, insets
      // and content.
      1 -> {
        val color = value
        val split = first as Shape
        val windowInsets = third as WindowInsets
        val content = second as ComposableLambdaImpl
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          val modifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
          // The empty semantics block is cached in the slot table on first composition, detected
          // by the Composer.Empty sentinel, so the same lambda instance is reused on every
          // recomposition.
          var semantics = composer.rememberedValue()
          if (semantics === Composer.Empty) {
            semantics = { _: SemanticsPropertyReceiver -> }
            composer.updateRememberedValue(semantics)
          }
          // clearAndSetSemantics with an empty block removes the semantics of the sheet's
          // descendants and adds none of its own.
          @Suppress("UNCHECKED_CAST")
          IntroStyle.IntroSplitBottomSheet_xbCt2zc(
              color,
              split,
              false,
              windowInsets,
              SemanticsModifierKt.clearAndSetSemantics(
                  modifier, semantics as (SemanticsPropertyReceiver) -> Unit),
              0.0f,
              content,
              composer,
              384,
              32,
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
      // Unlike the other Compose tags, this branch has no skip check and ignores p2. It always
      // calls LegendCard and passes flags from Updater.updateChangedFlags(1).
      2 -> {
        val title = first as String
        val items = second as ImmutableList<*>
        val modifier = third as Modifier
        val color = value
        val composer = p1 as GapComposer
        _Collections.LegendCard_ww6aTOc(
            title, items, modifier, color, composer, Updater.updateChangedFlags(1))
      }
      // Builds a yes/no satisfaction card as a Box holding a centred Column. The Column holds a
      // header Box with a close icon and an animation, a question text and a Row of two buttons,
      // separated by 16, 16 and 12 dp spacers.
      3 -> {
        val companion = Modifier
        val color = value
        @Suppress("UNCHECKED_CAST") val onClose = first as () -> Unit
        @Suppress("UNCHECKED_CAST") val onNoClick = second as () -> Unit
        @Suppress("UNCHECKED_CAST") val onYesClick = third as () -> Unit
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // Outer box with the themed background
          val boxModifier =
              ImageKt.background_bw27NRU(
                  companion,
                  color,
                  (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium)
          val topStart = Alignment.TopStart
          val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
          val boxKeyHash = composer.compositeKeyHashCode.hashCode()
          val boxLocals = composer.currentCompositionLocalScope()
          val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
          // One node factory serves all four nested nodes; each startReusableNode below needs a
          // matching end(true), closed innermost first.
          val nodeFactory = LayoutNode.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
          Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
          val setLocals = ComposeUiNode.SetResolvedCompositionLocals
          Updater.set_impl(composer, boxLocals, setLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          Updater.set_impl(composer, boxKeyHash, setKeyHash)
          Updater.reconcile_impl(composer)
          val setModifier = ComposeUiNode.SetModifier
          Updater.set_impl(composer, boxMaterialized, setModifier)
          // boxScope is only used for align modifiers on the header's children; align takes effect
          // because the header box is their direct parent.
          val boxScope = BoxScopeInstance

          // Column holding the content
          val columnModifier = SizeKt.fillMaxWidth(companion, 1.0f)
          val centerHorizontally = Alignment.CenterHorizontally
          val columnPolicy =
              ColumnKt.columnMeasurePolicy(OffsetKt.Top, centerHorizontally, composer, 48)
          val columnKeyHash = composer.compositeKeyHashCode.hashCode()
          val columnLocals = composer.currentCompositionLocalScope()
          val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
          Updater.set_impl(composer, columnLocals, setLocals)
          Updater.set_impl(composer, columnKeyHash, setKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, columnMaterialized, setModifier)

          // Header box with the close icon and the animation
          val headerModifier = SizeKt.fillMaxWidth(companion, 1.0f)
          val headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
          val headerKeyHash = composer.compositeKeyHashCode.hashCode()
          val headerLocals = composer.currentCompositionLocalScope()
          val headerMaterialized = ZIndexModifierKt.materializeModifier(composer, headerModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, headerPolicy, setMeasurePolicy)
          Updater.set_impl(composer, headerLocals, setLocals)
          Updater.set_impl(composer, headerKeyHash, setKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, headerMaterialized, setModifier)
          val closePainter = StringUtil.painterResource(R.drawable.close_material_24, 0, composer)
          val closeDescription = Util.stringResource(R.string.close, composer)
          // Size 48 with 8 dp padding leaves 32 dp (48 − 2 × 8) for the modifiers after the
          // padding, including the click handler that calls onClose. The zIndex of 1 draws the
          // icon above the animation, which shares the same box.
          val closeModifier =
              ImageKt.`clickable_oSLSa3U$default`(
                  OffsetKt.`offset_VpY3zN4$default`(
                      OffsetKt.padding_3ABfNKs(
                          BlurKt.clip(
                              SizeKt.size_3ABfNKs(
                                  ZIndexModifierKt.zIndex(
                                      boxScope.align(companion, Alignment.TopEnd), 1.0f),
                                  48.0f),
                              RoundedCornerShapeKt.CircleShape),
                          8.0f),
                      0.0f,
                      0.0f,
                      3),
                  false,
                  null,
                  null,
                  onClose,
                  15)
          val interactiveIconColorForSurface = CoreThemeKt.interactiveIconColorForSurface(composer)
          // The close icon is tinted through a blend-mode colour filter using
          // interactiveIconColorForSurface, so it follows the current surface rather than the
          // drawable's own colour.
          ImageKt.Image(
              closePainter,
              closeDescription,
              closeModifier,
              null,
              null,
              0.0f,
              BlendModeColorFilter(5, interactiveIconColorForSurface),
              composer,
              8,
              56)
          // This layer path goes unchanged to RatingAnimation with the question raw resource,
          // placed at TopCenter with 16 dp top padding.
          val keyPath = arrayOf("Rectangle 6 Copy", "*", "*")
          FeedUtilsKt.RatingAnimation(
              R.raw.question,
              OffsetKt.`padding_qDBjuR0$default`(
                  boxScope.align(companion, Alignment.TopCenter), 0.0f, 16.0f, 0.0f, 0.0f, 13),
              keyPath,
              composer,
              0,
              0)
          // Closes the header box before the spacer, so the spacer and the text after it become
          // children of the column rather than the header.
          composer.end(true)

          OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
          val question = Util.stringResource(R.string.smart_feedback_satisfied, composer)
          val dimensionsLocal = CoreThemeKt.LocalBikeAppDimensions
          composer.consume(dimensionsLocal)
          // The question uses the shared message text style from FeedUtilsKt with 16 dp horizontal
          // padding; the other arguments keep their defaults.
          TextKt.Text_Nvy7gAk(
              question,
              OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2),
              0L,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              FeedUtilsKt.getMessageTextStyle(composer),
              composer,
              0,
              0,
              131068)
          OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))

          // Row with the answer buttons
          val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
          // SpaceEvenly gives equal gaps before, between and after the two buttons.
          val rowPolicy =
              RowKt.rowMeasurePolicy(OffsetKt.SpaceEvenly_2, Alignment.Top, composer, 6)
          val rowKeyHash = composer.compositeKeyHashCode.hashCode()
          val rowLocals = composer.currentCompositionLocalScope()
          val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
          Updater.set_impl(composer, rowLocals, setLocals)
          Updater.set_impl(composer, rowKeyHash, setKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, rowMaterialized, setModifier)
          // "No" is emitted before "Yes", so it appears on the left in a left-to-right layout.
          // Both buttons are at least 96 dp wide and use the theme's container colour.
          val noText = Util.stringResource(R.string.no, composer)
          val noModifier = SizeKt.`widthIn_VpY3zN4$default`(companion, 96.0f, 0.0f, 2)
          val colorsLocal = CoreThemeKt.LocalBikeAppColors
          HtmlTextKt.ColorButton_16n5L5U_2(
              onNoClick,
              noText,
              noModifier,
              (composer.consume(colorsLocal) as BikeAppColors).container,
              false,
              null,
              0.0f,
              composer,
              384,
              496)
          HtmlTextKt.ColorButton_16n5L5U_2(
              onYesClick,
              Util.stringResource(R.string.yes, composer),
              SizeKt.`widthIn_VpY3zN4$default`(companion, 96.0f, 0.0f, 2),
              (composer.consume(colorsLocal) as BikeAppColors).container,
              false,
              null,
              0.0f,
              composer,
              384,
              496)
          // Closes the row; the next two end calls close the column and then the outer box, the
          // reverse of their start order.
          composer.end(true)

          composer.consume(dimensionsLocal)
          // The 12 dp spacer is the last child of the column and forms the card's bottom margin.
          OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
          composer.end(true)
          composer.end(true)
        } else {
          // When skipped, nothing here is re-emitted; the previous output stays in place.
          composer.skipToGroupEnd()
        }
      }

      else -> {
        // Tag 4 lands in this else branch. Any other unknown tag would also arrive here and fail
        // on the casts.
        val data = first as IntercomPushData.ConversationPushData
        val timestamp = value
        val context = second as Context
        val notificationDestination = third as NotificationChannel
        val imageBitmap = p1 as Bitmap?
        val avatarBitmap = p2 as Bitmap?
        var messageUri: Uri? = null
        // Without an image bitmap messageUri stays null, and the message is still rewritten below
        // with no image.
        if (imageBitmap != null) {
          try {
            val imagesFolder = File(context.cacheDir, "images")
            imagesFolder.mkdirs()
            // The random UUID name gives each call a new file in cache/images, so earlier images
            // are never overwritten; mkdirs has no effect if the folder already exists.
            val file = File(imagesFolder, UUID.randomUUID().toString() + ".png")
            // use closes the stream even when compress throws. PNG is lossless, so the quality
            // argument of 90 does not change the output.
            FileOutputStream(file).use { outputStream ->
              imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
              outputStream.flush()
            }
            // getUriForFile throws when the file is outside the provider's configured paths; the
            // catch below turns that into a null URI.
            messageUri =
                FileProvider.getUriForFile(
                    context, IntercomFileProviderKt.fileProviderAuthority(context), file)
          } catch (exception: Exception) {
            // Any failure here only logs a warning; the message update still goes ahead without an
            // image.
            IntercomPushBitmapUtilsKt.twig.w("Failed to create bitmap URI: ${exception.message}")
            messageUri = null
          }
        }
        // Replace the message with the given timestamp by one carrying the image and avatar
        val pair =
            synchronized(IntercomNotificationHandler) {
              // The lookup, copy and write-back of conversations all run while holding
              // IntercomNotificationHandler's monitor, so no other block synchronized on it can
              // interleave between the read and the write.
              val conversation =
                  IntercomNotificationHandler.conversations.find { conversation ->
                    conversation.conversationId == data.conversationId
                  } ?: return@synchronized null

              // A null result, from no matching conversation, no messages or no message with this
              // timestamp, skips the notification entirely.
              if (conversation.messages.isEmpty()) {
                return@synchronized null
              }
              val index =
                  conversation.messages.indexOfFirst { message -> message.timestamp == timestamp }
              if (index == -1) {
                return@synchronized null
              }
              val message = conversation.messages[index]
              val author = message.person
              // A message without an author keeps a null person. Otherwise the author's name and
              // key are kept, and the avatar bitmap, when present, replaces the author's icon.
              val person =
                  if (author == null) null
                  else
                      Person.Builder()
                          .setName(author.name)
                          .setIcon(
                              if (avatarBitmap != null) {
                                IconCompat.createWithBitmap(avatarBitmap)
                              } else {
                                author.icon
                              })
                          .setKey(author.key)
                          .build()
              // The list is copied and one entry replaced, so every other message keeps its
              // position. The replacement keeps the timestamp and text and adds the image URI.
              val mList = ArrayList(conversation.messages)
              mList.set(
                  index,
                  IntercomPushConversation.Message(
                      person, message.timestamp, message.message, messageUri),
              )
              val updatedConversation = conversation.copy(messages = mList)
              // The updated conversation is removed by id and appended at the end. For example,
              // updating B in [A, B, C] gives [A, C, B'].
              val updatedConversations =
                  IntercomNotificationHandler.conversations.filterNot { conversation ->
                    conversation.conversationId == data.conversationId
                  } + updatedConversation
              IntercomNotificationHandler.conversations = updatedConversations

              // Both values are returned so the notification can be shown after the lock is
              // released.
              Pair(updatedConversation, updatedConversations)
            }
        if (pair != null) {
          val updatedConversation = pair.component1()
          val updatedConversations = pair.component2()

          // The avatar bitmap is passed along as well as being set on the rebuilt person.
          IntercomNotificationHandler.showNotification(
              context,
              updatedConversation,
              updatedConversations,
              data,
              true,
              notificationDestination,
              avatarBitmap,
          )
        }
      }
    }
    // Every branch returns Unit, including the Compose branches that skipped their work.
    return Unit
  }
}
