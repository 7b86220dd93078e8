/*
 * Builds the app's settings screen from an XML resource and adds entries made in code. The
 * fragment pulls its dependencies from the BikeApp component in onCreatePreferences before
 * anything reads them. It then adds a ride-recovery entry and a fun-fact checkbox to the history
 * category. A debug category is filled with test actions only when a boolean stored in
 * userPreferences is true, and is removed otherwise. onViewCreated runs after onCreatePreferences
 * and relies on the same stored flag, so the "welcome_done" checkbox it looks up always exists
 * when it is used.
 */
package com.cyrolix.bikeapp.ui.preferences

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.MapLayerDao_Impl
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.api.PremiumApi
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.cyclenow.RefreshUserStatusUseCase
import com.cyrolix.bikeapp.data.repository.UxRepository
import com.cyrolix.bikeapp.dbtasks.RecordSaver
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import dagger.Lazy
import dagger.internal.DoubleCheck
import dev.chrisbanes.insetter.applyInsetter
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.ui.plus.redeem.CodeResult
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeUseCase
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Reads and writes data stores, repositories and DAOs directly from click listeners, mostly in
 * lifecycleScope, so work started there stops when the fragment's lifecycle ends.
 */
class SettingsListFragment : PreferenceFragmentCompat() {

    /**
     * Every lateinit field below is assigned at the start of onCreatePreferences; touching one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var configManager: UnifiedConfigManager
    /**
     * Held as a Lazy so the RecordSaver is only built on the first get(), which comes from an
     * import or a recovery click.
     */
    lateinit var recordSaver: Lazy<RecordSaver>
    lateinit var messageRepository: Lazy<MessageRepository>
    lateinit var userStatsDataStore: UserStatsDataStore
    lateinit var uiDataStore: UiDataStore
    lateinit var userPreferences: UserPreferences
    lateinit var feedbackDataStore: FeedbackDataStore
    lateinit var uxRepository: UxRepository
    lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository
    lateinit var featureDiscoveryDataStore: FeatureDiscoveryDataStore
    lateinit var paywallDataStore: PaywallDataStore
    lateinit var hintPreferences: HintPreferences
    lateinit var applicationScope: CoroutineScope
    lateinit var redeemCodeUseCase: RedeemCodeUseCase
    lateinit var mapLayerDao: MapLayerDao_Impl
    lateinit var trackDao: TrackDao
    lateinit var authProvider: AuthProvider

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. A null Uri, such as when the picker is closed without a
     * choice, is ignored.
     */
    val selectContentResult =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                importLocations(uri)
            }
        }

    private fun importLocations(uri: Uri) {
        // NonCancellable keeps the import going even if the lifecycle scope is cancelled while the
        // file is read, and Dispatchers.Default keeps file reading off the main thread.
        lifecycle.coroutineScope.launch(NonCancellable + Dispatchers.Default) {
            // If the content resolver returns no stream, the coroutine ends without importing
            // anything; use() closes the reader after readText.
            val json = requireContext().contentResolver.openInputStream(uri)
                ?.bufferedReader()
                ?.use { it.readText() }
                ?: return@launch
            // The whole file is passed to RecordSaver as a single string, so memory use grows with
            // file size.
            recordSaver.get().importLocations(json)
        }
    }

    /**
     * Removing any preference with the same key first keeps the category from holding two entries
     * under one key.
     */
    fun replacePreference(category: PreferenceCategory, preference: Preference) {
        category.findPreference<Preference>(preference.key)?.let { existing ->
            category.removePreference(existing)
        }

        category.addPreference(preference)
    }

    /**
     * Returns a checkbox whose key defaults to the title when no key is given, so two checkboxes
     * with the same title and no key would share a key.
     */
    fun createBooleanPreference(
        title: String,
        value: Boolean,
        key: String? = null,
        summary: String? = null,
        order: Int? = null,
        onChange: suspend (value: Boolean) -> Unit,
    ): CheckBoxPreference {
        return CheckBoxPreference(requireContext()).apply {
            order?.let { this.order = order }
            this.key = key ?: title
            this.title = title
            isIconSpaceReserved = false
            summary?.let { this.summary = it }
            this.isChecked = value
            // The click listener runs after the checkbox has already toggled itself, so isChecked
            // is the new state that is passed to onChange.
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val checked = (preference as CheckBoxPreference).isChecked
                // onChange is a suspend function, so it runs in lifecycleScope. Returning true
                // marks the click as handled.
                lifecycleScope.launch { onChange(checked) }
                true
            }
        }
    }

    fun createDebugPreference(title: String, action: () -> Unit): Preference {
        return Preference(requireContext()).apply {
            this.title = title
            isIconSpaceReserved = false
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                action()
                true
            }
        }
    }

    /**
     * Each entry pair holds (value, label). Values are stored as strings, and labels must be
     * CharSequence or the cast throws ClassCastException.
     */
    fun createListPreference(
        title: String,
        entries: List<Pair<Any, Any>>,
        currentEntry: Any?,
        key: String,
        summary: String? = null,
        order: Int,
        onChange: (key: String, value: Any) -> Unit,
    ): ListPreference {
        return ListPreference(requireContext()).apply {
            this.order = order
            this.key = key
            this.title = title
            this.dialogTitle = title
            summary?.let { this.summary = summary }
            isIconSpaceReserved = false
            // Kept as a local array so the change listener can map the string the ListPreference
            // reports back to an index.
            val entryValues = entries.map { it.first.toString() }.toTypedArray()
            this.entries = entries.map { it.second as CharSequence }.toTypedArray()
            this.entryValues = entries.map { it.first.toString() }.toTypedArray()
            // A null currentEntry leaves the value unset, so no entry starts out selected.
            currentEntry?.let { this.value = currentEntry.toString() }
            // Turns the selected string back into the original typed value. For entries
            // [(1,"One"),(2,"Two")], choosing "2" gives index 1, and onChange receives the Int 2.
            // A value that is not in the list gives -1 and is skipped. Returning true still lets
            // the preference store the new value.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                val index = entryValues.indexOf(newValue)
                if (index >= 0) {
                    onChange(preference.key, entries[index].first)
                }
                true
            }
        }
    }

    /**
     * Dependencies are fetched before the XML is inflated and before any listener or onViewCreated
     * can read them.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val application = requireActivity().application
        val comp = (application as BikeApp).component
        uiDataStore = comp.uiDataStoreProvider.get() as UiDataStore
        userPreferences = comp.provideUserPreferencesProvider.get() as UserPreferences
        feedbackDataStore = comp.feedbackDataStoreProvider.get() as FeedbackDataStore
        uxRepository = comp.uxRepository()
        featureDiscoveryRepository = comp.featureDiscoveryRepository()
        featureDiscoveryDataStore = comp.featureDiscoveryDataStoreProvider.get() as FeatureDiscoveryDataStore
        val plusRepository = comp.plusRepositoryProvider.get() as PlusRepository
        mapLayerDao = (comp.provideAppDatabaseProvider.get() as AppDatabase).mapLayerDao()
        trackDao = comp.trackDao()
        recordSaver = DoubleCheck.lazy(comp.recordSaverProvider) as Lazy<RecordSaver>
        messageRepository = DoubleCheck.lazy(comp.messageRepositoryProvider) as Lazy<MessageRepository>
        userStatsDataStore = comp.userStatsDataStoreProvider.get() as UserStatsDataStore
        authProvider = comp.provideAuthProvider.get() as AuthProvider
        configManager = comp.unifiedConfigManager()
        paywallDataStore = comp.paywallDataStoreProvider.get() as PaywallDataStore
        hintPreferences = comp.provideHintPreferencesProvider.get() as HintPreferences
        // Built from the premium API and the shared coroutine scope. invoke answers a CodeResult,
        // which the redeem action below folds as a Result.
        redeemCodeUseCase = RedeemCodeUseCase(comp.providePremiumApiProvider.get() as PremiumApi, comp.provideCoroutineScopeProvider.get() as CoroutineScope)
        applicationScope = comp.provideCoroutineScopeProvider.get() as CoroutineScope

        // Inflating the XML first means the categories looked up below, such as history and
        // "debug_category", exist.
        addPreferencesFromResource(R.xml.pref_general)

        // Preferences from XML and their direct children in categories get no icon space
        val screen = preferenceScreen
        // Only two levels are walked: top-level preferences and the direct children of top-level
        // categories. Deeper nesting keeps its icon space.
        for (i in 0 until screen.preferenceCount) {
            val preference = screen.getPreference(i)
            preference.isIconSpaceReserved = false
            if (preference is PreferenceCategory) {
                for (j in 0 until preference.preferenceCount) {
                    preference.getPreference(j).isIconSpaceReserved = false
                }
            }
        }

        // The lookup may return null, and then the recovery and fun-fact entries are not added.
        val category = preferenceScreen.findPreference<PreferenceCategory>(getString(R.string.pref_category_history_key))

        val recoverPreference = Preference(requireContext()).apply {
            title = getString(R.string.recover_incomplete_rides)
            isIconSpaceReserved = false
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Uses NonCancellable on Dispatchers.Default, like importLocations, so recovery
                // finishes even if the fragment goes away during the click.
                lifecycle.coroutineScope.launch(NonCancellable + Dispatchers.Default) {
                    recordSaver.get().recoverIncompleteRides()
                }
                true
            }
        }
        category?.addPreference(recoverPreference)

        category?.let {
            CheckBoxPreference(requireContext()).apply {
                title = getString(R.string.fun_fact_title)
                summary = getString(R.string.fun_fact_setting_description)
                isIconSpaceReserved = false
                // runBlocking waits for the first stored UI preferences value, so the checkbox
                // shows the saved state before it is added. It blocks the calling thread until
                // that read completes.
                val showFunFacts = runBlocking {
                    uiDataStore.getUiPreferencesFlow().first().showFunFacts
                }
                this.isChecked = showFunFacts
                // The checkbox has already toggled itself when this runs: isChecked is the new state.
                setOnPreferenceClickListener {
                    if (isChecked) {
                        lifecycleScope.launch {
                            uiDataStore.updateUiPreferencesFlow { uiPreferences ->
                                uiPreferences.copy(
                                    showFunFacts = true
                                )
                            }
                        }
                    } else {
                        lifecycleScope.launch {
                            uiDataStore.updateUiPreferencesFlow { uiPreferences ->
                                uiPreferences.copy(
                                    showFunFacts = false
                                )
                            }
                        }
                    }
                    true
                }
                // Added from inside apply, after the checkbox has been fully configured.
                category.addPreference(this)
            }
        }

        // The debug entries are built only when the boolean stored under this key is true.
        // onViewCreated repeats the same check before it looks up "welcome_done".
        if (userPreferences.preferences.getBoolean("com.cyrolix.bikeapp.CIUXOQCX", false)) {
            // Throws if the XML has no "debug_category", because requirePreference asserts the
            // result is not null.
            val debugMenu = requirePreference("debug_category") as PreferenceCategory
            val value =
                hintPreferences.preferences.getBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", false)
            // The key "welcome_done" is fixed so onViewCreated can find this checkbox and keep it
            // in sync with the hint preferences flow.
            val welcomeFlagPreference = createBooleanPreference(
                title = "Welcome done",
                value = value,
                key = "welcome_done",
                onChange = { checked ->
                    hintPreferences.preferences.edit()
                        .putBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", checked)
                        .apply()
                }
            )
            debugMenu.addPreference(welcomeFlagPreference)

            debugMenu.addPreference(
                createDebugPreference("Reset and open new intro") {
                    // Clears the stored welcome flag, then recreates the activity so the screens
                    // are rebuilt with the flag cleared.
                    hintPreferences.preferences.edit()
                        .putBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", false)
                        .apply()
                    requireActivity().recreate()
                }
            )

            debugMenu.addPreference(
                createDebugPreference("Redeem test env plus code") {
                    lifecycle.coroutineScope.launch {
                        // On success, the user status (with Plus) is fetched again before the
                        // toast is shown. On failure, a generic error toast is shown and the
                        // message and cause are logged.
                        redeemCodeUseCase.invoke("TEST_PLUS_CODE").let {
                            if (it == CodeResult.SUCCESS) Result.success(it) else Result.failure(Exception(it.name))
                        }.fold(
                            onSuccess = {
                                (comp.refreshUserStatusUseCaseProvider.get() as RefreshUserStatusUseCase).invoke()
                                Toast.makeText(requireContext(), getString(R.string.plus_plus_activated_successfully), Toast.LENGTH_SHORT)
                                    .show()
                                Log.d("Plus+", "Code redeemed successfully. Info $it")
                            },
                            onFailure = {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.generic_error),
                                    Toast.LENGTH_SHORT,
                                ).show()
                                Log.e("Plus+", "Couldn't redeem the code ${it.message} ${it.cause}")
                            },
                        )
                    }
                }
            )
            debugMenu.addPreference(
                createDebugPreference("Reset map click discovery settings") {
                    lifecycleScope.launch {
                        featureDiscoveryRepository.preferences.preferences.edit {
                            // The click count, the tap-target schedule and the shown-discoveries count start over.
                            putInt("MAP_CLICK_COUNT", 0).putLong("MAP_CLICK_TAP_TARGET_SCHEDULE_MS", 0L).putInt("DISCOVERY_SET_COUNT", 0)
                        }
                    }
                },
            )
            debugMenu.addPreference(
                createDebugPreference("Reset tracking discovery settings") {
                    lifecycleScope.launch {
                        featureDiscoveryRepository.preferences.preferences.edit {
                            // The tracking count, the badge schedule and the shown-discoveries count start over.
                            putInt("TRACKING_COUNT", 0).putLong("TRACKING_BADGE_SCHEDULE_MS", 0L).putInt("DISCOVERY_SET_COUNT", 0)
                        }
                    }
                },
            )
            debugMenu.addPreference(
                createDebugPreference("Reset routing discovery settings") {
                    lifecycleScope.launch {
                        featureDiscoveryRepository.preferences.preferences.edit {
                            // The routing count starts over, scheduled from now.
                            putInt("ROUTING_COUNT", 0)
                                .putLong("ROUTING_BADGE_SCHEDULE_MS", System.currentTimeMillis())
                                .putInt("DISCOVERY_SET_COUNT", 0)
                        }
                    }
                },
            )
            debugMenu.addPreference(
                createDebugPreference("Reset decent map discovery count") {
                    lifecycleScope.launch {
                        featureDiscoveryRepository.preferences.preferences.edit { putInt("DECENT_MAP_DISCOVERY_COUNT", 0).putLong("DECENT_MAP_DISCOVERY_TIMESTAMP", 0L) }
                    }
                },
            )
            debugMenu.addPreference(
                createDebugPreference("Reset icon tracking discovery") {
                    lifecycleScope.launch {
                        featureDiscoveryRepository.preferences.preferences.edit {
                            putInt("NON_ICON_TRACKING_COUNT", 1).putBoolean("ICON_TRACKING_DISMISSED", false)
                        }
                    }
                })
            debugMenu.addPreference(
                createDebugPreference("Clear map layer data") {
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so leaving the screen during the call cancels
                        // the delete.
                        mapLayerDao.deleteAll()
                    }
                },
            )
            debugMenu.addPreference(
                createDebugPreference("Import track locations json file") {
                    // Opens the launcher with a JSON MIME type, and the chosen Uri comes back
                    // through the selectContentResult callback into importLocations.
                    selectContentResult.launch("application/json")
                },
            )
            debugMenu.addPreference(createDebugPreference("Reset AppLink Verification request state") {
                lifecycleScope.launch { uxRepository.preferences.setAppLinksAssociationCountdown(1L) }
            },
            )
            debugMenu.addPreference(createDebugPreference("Add not seen test message") {
                lifecycleScope.launch { messageRepository.get().addTestMessage() }
            },
            )
            debugMenu.addPreference(createDebugPreference("FeatureDiscoveryDataStore") {
                lifecycleScope.launch {
                    // firstOrNull gives null if the flow ends without emitting, so the dialog then
                    // shows the text "null".
                    AlertDialog.Builder(requireContext()).setMessage(with(featureDiscoveryDataStore) { requireContext().applicationContext.dataStore.data.firstOrNull() }.toString())
                        .show()
                }
            })
            debugMenu.addPreference(createDebugPreference("FeedbackDataStore") {
                lifecycleScope.launch {
                    AlertDialog.Builder(requireContext()).setMessage(feedbackDataStore.status.firstOrNull().toString())
                        .show()
                }
            })
            debugMenu.addPreference(createDebugPreference("UserStatsDataStore") {
                lifecycleScope.launch {
                    AlertDialog.Builder(requireContext()).setMessage(with(userStatsDataStore) { requireContext().applicationContext.dataStore.data.firstOrNull() }.toString())
                        .show()
                }
            })
            debugMenu.addPreference(createDebugPreference("PaywallDataStore") {
                lifecycleScope.launch {
                    AlertDialog.Builder(requireContext()).setMessage(paywallDataStore.repeatedPaywallData.firstOrNull().toString())
                        .show()
                }
            })
            debugMenu.addPreference(createDebugPreference("Force remote config fetch") {
                lifecycleScope.launch {
                    RemoteConfigManager.getRemoteConfig().fetch(0L)
                }
            })
            debugMenu.addPreference(
                createDebugPreference("UID: ${authProvider.uid}") {
                    lifecycleScope.launch {
                        Log.i("prefs", "uid: ${authProvider.uid}")
                    }
                })
        } else {
            preferenceScreen.removePreference(requirePreference("debug_category"))
        }
    }

    /**
     * The !! throws NullPointerException if the preference manager, the screen or the key is
     * missing. Callers use it only for keys they expect to exist.
     */
    fun requirePreference(key: String): Preference {
        return preferenceManager?.preferenceScreen?.findPreference<Preference>(key)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the list by the navigation bar insets so the last entries are not drawn under the
        // bar.
        listView.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        repeatOnViewStarted {
            SettingsUnitsLauncher(this@SettingsListFragment, 0).launchObservers(this)
        }
        // The same flag as in onCreatePreferences is checked, which guarantees that the
        // "welcome_done" checkbox that requirePreference looks up was added.
        if (userPreferences.preferences.getBoolean("com.cyrolix.bikeapp.CIUXOQCX", false)) {
            repeatOnViewStarted {
                SettingsUnitsLauncher(this@SettingsListFragment, 1).launchObservers(this)
                // Each start copies the stored welcome flag onto the checkbox, so a change made by
                // the reset-intro action or elsewhere shows on returning to the screen. The as?
                // cast leaves it untouched if the preference is not a checkbox.
                (requirePreference("welcome_done") as? CheckBoxPreference)?.isChecked =
                    hintPreferences.preferences.getBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", false)
            }
        }
    }
}
