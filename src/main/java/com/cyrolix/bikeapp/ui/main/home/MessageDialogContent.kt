package com.cyrolix.bikeapp.ui.main.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.buttonTextColorFor
import timber.log.Timber

// The message dialog's content and helpers that MessageDialogScreen calls and that are declared
// nowhere, written from those calls and the recovered content lambda (RatingComponentsLambda, 8).

/** A loaded message: shown once its image (if it has one) has loaded or failed. */
@Composable
fun MessageDialogContent(
    imageUrl: String?,
    imageState: MessageImage,
    successState: MessageViewState.Success,
    model: MessageViewModel,
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    if (imageUrl != null && imageState !is `MessageImage$ImageDrawable` && imageState !is `MessageImage$Error`) return
    val message = successState.record.message
    MessageDialog(
        title = message.title.orEmpty(),
        image = (imageState as? `MessageImage$ImageDrawable`)?.drawable,
        body = message.body.orEmpty(),
        buttonText = message.actionLabel ?: stringResource(R.string.ok),
        onClose = onClose,
        onAction = onAction,
        modifier = Modifier.padding(horizontal = 16.dp).widthIn(max = 640.dp).fillMaxWidth(),
    )
}

/** The dialog's card: close button, HTML title, image, HTML body and the action button. */
@Composable
fun MessageDialogContent(
    modifier: Modifier,
    backgroundBrush: Color,
    onClose: () -> Unit,
    title: String?,
    image: Drawable?,
    body: String?,
    buttonText: String,
    onAction: () -> Unit,
) {
    val textColor = buttonTextColorFor(backgroundBrush)
    Column(modifier.background(backgroundBrush, RoundedCornerShape(16.dp)).padding(16.dp)) {
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close), tint = textColor)
        }
        if (!title.isNullOrBlank()) Text(HtmlCompat.fromHtml(title, 0).toString(), color = textColor, fontSize = 20.sp)
        if (image != null) Image(image.toBitmap().asImageBitmap(), null, Modifier.fillMaxWidth().padding(vertical = 8.dp))
        if (!body.isNullOrBlank()) Text(HtmlCompat.fromHtml(body, 0).toString(), color = textColor)
        Button(onClick = onAction, modifier = Modifier.align(Alignment.End).padding(top = 8.dp)) { Text(buttonText) }
    }
}

/** Shown while the message (and its image) loads. */
@Composable
fun LoadingContent() {
    Box(Modifier.padding(24.dp)) { CircularProgressIndicator() }
}

/** Opens the message's link, then closes the dialog. */
fun openUri(context: Context, state: MessageViewState.OpenUri, close: () -> Unit) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, state.uri))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e)
    }
    close()
}

/** Closes the dialog, showing the closing text (e.g. poll_recorded) as a toast when there is one. */
fun closeMessage(state: MessageViewState.Close, close: () -> Unit, context: Context) {
    state.text?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    close()
}
