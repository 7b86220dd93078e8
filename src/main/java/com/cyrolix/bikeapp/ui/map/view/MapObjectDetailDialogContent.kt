/*
 * Shows one map object from the report repository as a dialog body. The id comes from the view
 * model's objectId flow, and the repository's holder for that id is observed directly. The
 * holder's current value chooses between a spinner, the detail body and an error text.
 * MapObjectDetail lays out the object and sends every action back through the view model, except
 * reactions. Those go through react, which flags the object in the user's preferences before
 * adding the vote. The view model's message and sending flag are collected here and passed down or
 * shown under the body.
 */
package com.cyrolix.bikeapp.ui.map.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest

/**
 * The map object's detail: name, layer, author, description, its likes and dislikes (tapping one
 * reacts), its comments (each can be reported, and deleted by its author) and a field to comment; the author or an admin may
 * delete it, anyone may report it or, with [allowAddToPlanner], plan a route to it. The object is
 * the report repository's holder for its id, which the repository refetches after each change.
 */
@Composable
fun MapObjectDetailDialogContent(
    viewModel: BaseMapObjectDetailViewModel,
    allowAddToPlanner: Boolean,
    onAddToPlanner: (PlanSpecification) -> Unit,
    onUserClick: (ReadableUser) -> Unit,
    onDismiss: () -> Unit,
) {
    val objectId by viewModel.objectId.collectAsStateWithLifecycle()
    val message by viewModel.message.collectAsStateWithLifecycle()
    val sending by viewModel.sendingComment.collectAsStateWithLifecycle()
    // While no object id is set, the dialog composes nothing at all, not even the cancel button.
    val id = objectId ?: return
    // The holder is fetched once per id; a new id fetches a new holder, and the state and observer
    // below are keyed on it.
    val holder = remember(id) { viewModel.reportRepository.getMapObject(id) }
    // The state starts from the holder's current value, so a cached object shows at once instead
    // of flashing the error text.
    var resource by remember(holder) { mutableStateOf(holder.value) }
    // observeForever is used because this composable has no lifecycle owner of its own. onDispose
    // removes the observer when the dialog leaves or the holder changes, so the holder never keeps
    // updating a stale state.
    DisposableEffect(holder) {
        val observer = Observer<Any> { resource = it }
        holder.observeForever(observer)
        onDispose { holder.removeObserver(observer) }
    }
    FlavorTheme {
        Surface(Modifier.fillMaxWidth()) {
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Loading shows a spinner and Success shows the object. Any other value falls to
                // the error text, including an initial null.
                when (val current = resource) {
                    is Loading<*> -> CircularProgressIndicator()
                    is Success<*> -> MapObjectDetail(
                        current.data as PointOfInterest, viewModel, allowAddToPlanner, onAddToPlanner, onUserClick, sending,
                    )
                    // A deleted or unknown object, or no answer
                    else -> Text(stringResource(R.string.error_general))
                }
                // The view model's message appears under the body in every state, including
                // loading and error.
                message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            }
        }
    }
}

/**
 * Lays out the loaded object. Route planning builds a PlanSpecification whose only set field is a
 * point target at the object's coordinates, with every other field null, empty or false. A delete
 * button appears only where canDelete accepts the given uid; for the object itself that uid is
 * null when it has no creator.
 */
@Composable
private fun MapObjectDetail(
    poi: PointOfInterest,
    viewModel: BaseMapObjectDetailViewModel,
    allowAddToPlanner: Boolean,
    onAddToPlanner: (PlanSpecification) -> Unit,
    onUserClick: (ReadableUser) -> Unit,
    sending: Boolean,
) {
    Text(poi.name, style = MaterialTheme.typography.titleLarge)
    poi.layerName?.let { Text(it, style = MaterialTheme.typography.labelLarge) }
    poi.creator?.let { creator ->
        Text(creator.nickname, Modifier.clickable { onUserClick(creator) }, style = MaterialTheme.typography.bodySmall)
    }
    Text(poi.description)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A reaction marks the object as rated in the user's preferences.
        Button(onClick = { react(viewModel, poi.id, ReactionType.LIKE) }) { Text("\uD83D\uDC4D ${poi.upVotes.size}") }
        // Each count is the size of the object's vote list, so it changes only when the refetched
        // object arrives.
        Button(onClick = { react(viewModel, poi.id, ReactionType.DISLIKE) }) { Text("\uD83D\uDC4E ${poi.downVotes.size}") }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (allowAddToPlanner) {
            // The plan button is hidden unless the caller passes allowAddToPlanner.
            TextButton(onClick = {
                onAddToPlanner(
                    PlanSpecification(null, PointTarget(poi.lat, poi.lon), emptyList(), null, null, null, false, null, null, null, null, false, null),
                )
            }) { Text(stringResource(R.string.add_to_planner)) }
        }
        TextButton(onClick = { viewModel.reportSpam(poi.id) }) { Text(stringResource(R.string.map_object_report_spam)) }
        if (viewModel.canDelete(poi.creator?.uid)) {
            TextButton(onClick = viewModel.deleteObjectAction(poi)) { Text(stringResource(R.string.delete)) }
        }
    }
    poi.comments.forEach { comment ->
        Column(Modifier.fillMaxWidth()) {
            Text(comment.user.nickname, style = MaterialTheme.typography.labelMedium)
            Row {
                Text(comment.text, Modifier.weight(1f))
                comment.id.let { commentId ->
                    TextButton(onClick = { viewModel.reportCommentSpam(commentId) }) { Text(stringResource(R.string.map_object_report_spam)) }
                }
                // Its author (or an admin) may delete it.
                if (viewModel.canDelete(comment.user.uid)) {
                    TextButton(onClick = viewModel.deleteCommentAction(comment)) { Text(stringResource(R.string.delete)) }
                }
            }
        }
    }
    OutlinedTextField(
        value = viewModel.commentText.value,
        onValueChange = viewModel::setCommentText,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.report_comment_hint)) },
    )
    // Send is disabled while sendingComment is true, which blocks a second send of the same text.
    Button(onClick = viewModel::sendComment, enabled = !sending) { Text(stringResource(R.string.send)) }
}

/**
 * The preference key is the object's id alone, so a like and a dislike set the same flag. apply()
 * writes that flag in the background, and the vote request is made right after it without waiting.
 */
private fun react(viewModel: BaseMapObjectDetailViewModel, id: String, reaction: ReactionType) {
    viewModel.ttfPreferences.ttfPreferences.edit().putBoolean(id, true).apply()
    viewModel.reportRepository.addVote(id, reaction)
}
