package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil3.util.AsyncAvatar
import coil3.util.UserLevel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.data.model.ReadableUser

@Composable
fun UserRow(
    user: ReadableUser,
    modifier: Modifier = Modifier,
    onClick: (ReadableUser) -> Unit,
) {
    val colors = LocalBikeAppColors.current
    // Background is set before clickable so the ripple draws over the surface. Padding comes after
    // clickable so the padded area is clickable too.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(colors.surface, RectangleShape)
            .clickable(role = Role.Button, onClick = { onClick(user) })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar with the level badge drawn over its bottom end corner
        Box {
            AsyncAvatar(
                user.uid,
                Modifier
                    .padding(top = 2.dp, end = 6.dp, bottom = 2.dp)
                    .size(40.dp)
                    .align(Alignment.CenterStart)
            )
            // The Box takes the avatar's size including its padding, so BottomEnd puts the badge
            // partly in the 6dp end and 2dp bottom padding.
            UserLevel(user.level, Modifier.align(Alignment.BottomEnd))
        }
        Spacer(Modifier.width(16.dp))
        Text(
            user.nickname,
            fontFamily = LocalMainFontFamily.current,
        )
        if (user.isHero) {
            Image(
                painterResource(R.drawable.bralafen_plus_badge),
                stringResource(R.string.hero),
                Modifier
                    .padding(start = 8.dp)
                    .size(24.dp),
            )
        }
    }
}

/**
 * Stateless screen. The caller owns query and state and gets every edit through onQueryChange.
 */
@Composable
fun UserSearchScreen(
    query: String,
    state: UserSearchState,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit,
    onUserClick: (ReadableUser) -> Unit,
    onInvite: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the text field and the effect below share one requester across recompositions.
    val focusRequester = remember { FocusRequester() }
    val colors = LocalBikeAppColors.current
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Keeps the search bar below the status bar.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))

        Row(
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .border(1.dp, colors.icon, LocalBikeAppShapes.current.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clickable comes before padding, so the touch target is 24dp plus 12dp on each side,
            // 48dp in all, not just the icon.
            Image(
                painter = painterResource(R.drawable.arrow_left),
                contentDescription = stringResource(R.string.back),
                Modifier
                    .clickable { onBack() }
                    .padding(12.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(colors.icon),
            )
            // Weight gives the field whatever width the back and clear icons leave.
            Box(modifier = Modifier.weight(1f)) {
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                )
                // BasicTextField has no placeholder, so the hint is drawn in the same Box and only
                // while the query is empty.
                if (query.isEmpty()) {
                    Text(
                        stringResource(R.string.nickname),
                        fontFamily = LocalMainFontFamily.current,
                    )
                }
            }
            if (query.isNotEmpty()) {
                // The clear icon only exists while there is text. Clearing goes through
                // onQueryChange, so the caller's query becomes empty and the placeholder returns.
                Image(
                    painter = painterResource(R.drawable.close_material_24),
                    contentDescription = stringResource(R.string.clear),
                    Modifier
                        .clickable { onQueryChange("") }
                        .padding(12.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(colors.icon),
                )
            }
        }

        when (state) {
            UserSearchState.Error -> {
                Text(
                    stringResource(R.string.error_general),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontFamily = LocalMainFontFamily.current,
                )
            }
            // Nothing is drawn while loading. The invite row below still shows.
            UserSearchState.Loading -> {}
            is UserSearchState.NoUserFound -> {
                // Shows the query carried by the state, the one the search ran for, not the live
                // text.
                Text(
                    stringResource(R.string.user_not_found_invite, state.query),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .heightIn(min = 60.dp),
                    fontFamily = LocalMainFontFamily.current,
                )
            }
            is UserSearchState.Result -> {
                // Every user is composed at once inside the Column.
                state.users.forEach { user ->
                    UserRow(user, onClick = onUserClick)
                }
            }
        }

        Row(
            modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .clickable { onInvite() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.email_24),
                stringResource(R.string.back),
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.icon),
            )
            Spacer(Modifier.width(16.dp))
            Text(
                stringResource(R.string.invite_friend),
                fontFamily = LocalMainFontFamily.current,
            )
        }

        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))

        // Keyed on Unit, so focus is requested once on first composition and not again when the
        // query changes. It runs after the text field has taken focusRequester into its modifier.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
