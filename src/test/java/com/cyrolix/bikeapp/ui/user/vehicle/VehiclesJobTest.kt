package com.cyrolix.bikeapp.ui.user.vehicle

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the planner settings: the vehicle type selector sets the planner's mode of transport,
 * its edit icon opens the vehicle list, a vehicle added there is kept and sent to the backend
 * stand-in and can be picked in the selector; VehicleSyncWorker brings a vehicle the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class VehiclesJobTest {
    private val driver = StartPathDriver(null)
    private lateinit var main: MainActivity

    private inline fun <reified T : Fragment> shown(): T? =
        main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** Scrolls [recycler] to [position], lets it lay out, and taps that row (or its view [id]). */
    private fun tapRow(recycler: RecyclerView, position: Int, id: Int = View.NO_ID) {
        recycler.scrollToPosition(position)
        driver.idle()
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.find<View>(id)).performClick()
        driver.idle()
    }

    @Test
    fun vehicleTypeSelectorListAndEditorKeepTheVehiclesWithTheBackend() {
        val component = driver.app.component
        driver.signInAsReturningGuest()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        main = driver.launch().get() as MainActivity
        driver.selectTab(main, R.id.planner_nested_graph)
        driver.tap(main, main.getString(R.string.route_plan_type))
        driver.tap(main, main.getString(R.string.planner_settings))
        val store = component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore

        // The selector offers the bike and scooter types together; a road bike becomes the planner's.
        driver.tap(main, main.getString(R.string.planner_settings_vehicle))
        var selector = shown<VehicleTypeSelectorFragment>()!!
        tapRow(selector.requireView().find(R.id.recycler_vehicleTypes), 1)
        selector.requireView().find<View>(R.id.button_confirm).performClick()
        assertTrue(driver.waitUntil { runBlocking { store.loadVehicleSelection() }.modeOfTransport == ModeOfTransport.ROAD_BIKE })

        // Its edit icon opens the vehicle list; a city bike named "Commuter" is added.
        driver.tap(main, main.getString(R.string.planner_settings_vehicle))
        selector = shown<VehicleTypeSelectorFragment>()!!
        selector.requireView().find<View>(R.id.iv_vehiclesEdit).performClick()
        driver.idle()
        val list = shown<VehicleListDialogFragment>()!!
        list.requireView().find<View>(R.id.add_button).performClick()
        driver.idle()
        val editor = shown<VehicleEditFragment>()!!.requireView()
        editor.find<EditText>(R.id.nickname_input).setText("Commuter")
        // A mountain bike switched to electric is the e-bike (the e-MTB), and back to plain again.
        val types = editor.find<RecyclerView>(R.id.bike_type_recycler_view)
        val edited = shown<VehicleEditFragment>()!!.viewModel.edited
        edited.value = edited.value!!.copy(type = ModeOfTransport.MOUNTAIN_BIKE)
        driver.idle()
        editor.find<CompoundButton>(R.id.electric_switch).isChecked = true
        driver.idle()
        assertEquals(ModeOfTransport.ELECTRIC_BIKE, edited.value!!.type)
        editor.find<CompoundButton>(R.id.electric_switch).isChecked = false
        assertTrue(driver.waitUntil { types.findViewHolderForAdapterPosition(0) != null })
        tapRow(types, 0)
        editor.find<View>(R.id.save).performClick()
        val dao = (component.provideAppDatabaseProvider.get() as AppDatabase).vehicleDao()
        assertTrue(driver.waitUntil { runBlocking { dao.load() }.singleOrNull()?.remoteId != null })
        val kept = runBlocking { dao.load() }.single()
        assertEquals(ModeOfTransport.CITY_BIKE, kept.type)
        val sent = HostBikeApp.backend.vehicles.getValue(uid).getValue(kept.remoteId!!)
        assertEquals("Commuter", sent.get("name").asString)
        assertEquals("CITY_BIKE", sent.get("type").asString)
        assertTrue(driver.waitUntil { (list.requireView().find<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) == 1 })

        // Back in the selector, the user's vehicle is offered and picked.
        list.dismiss()
        driver.idle()
        val mine = selector.requireView().find<RecyclerView>(R.id.recycler_myVehicles)
        assertTrue(driver.waitUntil { (mine.adapter?.itemCount ?: 0) == 1 })
        tapRow(mine, 0)
        selector.requireView().find<View>(R.id.button_confirm).performClick()
        assertTrue(driver.waitUntil { runBlocking { store.loadVehicleSelection() }.selectedVehicleId == kept.id })

        // A vehicle the server holds (added on another device) arrives with the sync worker.
        HostBikeApp.backend.vehicles.getValue(uid)["remote-2"] = JsonObject().apply {
            addProperty("id", "remote-2"); addProperty("updatedAt", "2026-01-01T10:00:00Z")
            addProperty("type", "GRAVEL_BIKE"); addProperty("name", "Gravel")
        }
        (component.cycleNowWorkProvider.get() as CycleNowWork).vehicleSync(Duration.ZERO)
        finished(driver, "vehicle-sync-worker-tag", null)
        assertEquals(listOf("Commuter", "Gravel"), runBlocking { dao.load() }.mapNotNull { it.name }.sorted())
    }
}
