package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalSurfaceBackground

// Moved here from PlaceChooserChipsKt.kt (another version, out of the build) so the intro's
// location picker can use the search bar; the code is unchanged.

/**
 * This is a shared do-nothing default for string callbacks such as onQueryChange.
 */
val NO_OP: (String) -> Unit = {}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaceSearchBar(
    query: String,
    modifier: Modifier,
    hint: String? = null,
    onQueryChange: (String) -> Unit = NO_OP,
    trailingIcon: (@Composable () -> Unit)?,
    onClose: () -> Unit,
    background: Color = LocalBikeAppColors.current.surface,
) {
    // Providing the background lets descendants that read LocalSurfaceBackground pick colours that
    // suit the bar's container colour.
    CompositionLocalProvider(LocalSurfaceBackground provides background) {
        // active is always false and onSearch does nothing, so the bar never expands and its
        // content slot stays empty. It works only as a query field.
        SearchBar(
            query = query,
            onQueryChange = onQueryChange,
            onSearch = {},
            active = false,
            onActiveChange = {},
            placeholder = { Text(hint.orEmpty()) },
            leadingIcon = {
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            trailingIcon = trailingIcon,
            modifier = modifier.fillMaxWidth(),
            colors = SearchBarDefaults.colors(containerColor = background),
        ) {}
    }
}
