/*
 * Builds UserStatusRepository over a proxy UserProfileApi that accepts only getUserStatus, records
 * its first argument in `asked` and returns a fixed answer. The store is a real
 * UserStatusDataStore, and the AccountWorkScope holds an active account "u1" only when signedIn is
 * set. Each test checks what refresh returns or throws and the status left in the store, which
 * tearDown resets so that every test starts from a clean store.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.backend.user.status.LifetimeUpgradeOfferWire
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusChangeWire
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusReportWire
import com.cyrolix.bikeapp.api.backend.user.status.UserStatusWire
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status refresh behind the Plus gate: what the backend reports is stored, a failure changes nothing. */
@RunWith(RobolectricTestRunner::class)
class UserStatusRefreshTest {
    /**
     * A SupervisorJob keeps one failing child from cancelling the scope; tearDown cancels it after
     * each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val store = UserStatusDataStore(ApplicationProvider.getApplicationContext())
    private val asked = mutableListOf<String>()

    @After
    fun tearDown() = runBlocking { store.resetAll(); scope.cancel() }

    private fun repository(answer: ApiResult<UserStatusReportWire>, signedIn: Boolean = true): UserStatusRepository {
        // Any method other than getUserStatus fails the check with an IllegalStateException.
        val api = Proxy.newProxyInstance(UserProfileApi::class.java.classLoader, arrayOf(UserProfileApi::class.java)) { _, method, args ->
            check(method.name == "getUserStatus") { method.name }
            asked += args[0] as String
            answer
        } as UserProfileApi
        val accountWork = AccountWorkScope(scope)
        // When signedIn is false the scope's state is left as constructed.
        if (signedIn) accountWork.current.value = AccountWorkScope.State.Active(AccountWorkScope.Account("u1", scope))
        return UserStatusRepository(api, store, accountWork)
    }

    /**
     * A Plus report, used only where it must not reach the store.
     */
    private val plusReport = UserStatusReportWire(
        configuration = mapOf("free_plans_limit" to "9", "unset" to null),
        lastStatusChange = UserStatusChangeWire("c1", UserStatusWire.PLUS, UserStatusWire.FREE, ZonedDateTime.parse("2026-01-02T10:00:00Z")),
        plusUntil = ZonedDateTime.parse("2027-01-02T10:00:00Z"),
        lifetimeUpgradeOffer = LifetimeUpgradeOfferWire("full", "discounted"),
    )

    @Test
    fun aFailedRequestThrowsAndTheUserStaysFree() = runBlocking {
        // runCatching catches the throw so the test can check its type; the IOException inside the
        // ApiFailure is the one expected.
        val failed = runCatching {
            repository(ApiFailure(IOException("offline"), Resource.ErrorCode.NO_NETWORK)).refresh(null)
        }
        assertTrue(failed.exceptionOrNull() is IOException)
        // After the failure the stored status is still FREE.
        assertEquals(UserStatus.FREE, store.statusData.first()!!.status)
    }

    @Test
    fun withoutAnAccountNothingIsAsked() = runBlocking {
        // With no active account, refresh returns null before any request is made, so the Plus
        // report is never stored.
        assertNull(repository(ApiSuccess(plusReport), signedIn = false).refresh(null))
        assertTrue(asked.isEmpty())
        assertEquals(UserStatus.FREE, store.statusData.first()!!.status)
    }
}
