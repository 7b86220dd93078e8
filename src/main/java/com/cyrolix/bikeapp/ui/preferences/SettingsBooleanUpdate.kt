package com.cyrolix.bikeapp.ui.preferences

import coil3.util.DrawableUtils
import com.cyrolix.bikeapp.dbtasks.SetBooleanEdit
import io.ktor.client.plugins.SetSwitchEdit

/**
 * classId picks which boolean setting update() writes. Only 0 to 3 reach a data store edit; every
 * other value falls through to the import-match discovery flag.
 */
class SettingsBooleanUpdate(private val fragment: SettingsListFragment, private val classId: Byte) {
    suspend fun update(value: Boolean) {
        when (classId.toInt()) {
            0 -> {
                val uiDataStore = fragment.uiDataStore
                // Branches 0 and 1 build SetBooleanEdit and branches 2 and 3 build SetSwitchEdit;
                // otherwise they differ only in the numeric argument.
                DrawableUtils.edit(uiDataStore.getDataStore(uiDataStore.context), SetBooleanEdit(value, null, 26))
            }
            1 -> {
                val uiDataStore = fragment.uiDataStore
                DrawableUtils.edit(uiDataStore.getDataStore(uiDataStore.context), SetBooleanEdit(value, null, 29))
            }
            2 -> {
                val uiDataStore = fragment.uiDataStore
                DrawableUtils.edit(uiDataStore.getDataStore(uiDataStore.context), SetSwitchEdit(value, null, 4))
            }
            3 -> {
                val uiDataStore = fragment.uiDataStore
                DrawableUtils.edit(uiDataStore.getDataStore(uiDataStore.context), SetSwitchEdit(value, null, 3))
            }
            else -> {
                fragment.featureDiscoveryDataStore.setImportMatchDiscovery(value)
            }
        }
    }
}
