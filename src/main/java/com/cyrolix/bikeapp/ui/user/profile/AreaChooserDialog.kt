package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.util.content
import coil3.network.internal.requireBikeAppComponent
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.map

class AreaChooserDialog : DialogFragment() {
    lateinit var areaDao: AreaDao_Impl

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Setting the style here takes effect because onAttach runs before the dialog is created,
        // so no frame or title is drawn around the bottom sheet.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)

        // Assigned before onCreateView reads it; any earlier access to the lateinit field would
        // throw.
        areaDao = requireBikeAppComponent().areaDao()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = content {
        FlavorTheme {
            // Held with remember only, so the selection is lost if the view is recreated.
            val selectedArea = remember { mutableStateOf<Area?>(null) }

            val query = remember { mutableStateOf("") }
            // Re-queried whenever the search text changes
            val areasFlow = remember(query.value) {
                areaDao.areasFlow(query.value).map { countries -> countries.toPersistentList() }
            }

            // Shows an empty list until the first query result arrives, and collection pauses
            // while the lifecycle is below STARTED.
            val areas = areasFlow.collectAsStateWithLifecycle(
                initialValue = persistentListOf(),
            ).value
            AreaChooserBottomSheet(
                selectedArea = selectedArea.value,
                query = query.value,
                onQueryChange = remember { { query.value = it } },
                areas = areas,
                onAreaClick = remember(this@AreaChooserDialog) {
                    { item ->
                        selectedArea.value = item
                    }
                },
                onDone = remember(this@AreaChooserDialog) { ::dismiss },
            )
        }
    }
}
