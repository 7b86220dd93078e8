// Stand-in for the Singular attribution SDK (not served here): the calls the app makes.
// Nothing is sent anywhere; events are dropped.
package com.singular.sdk

import com.singular.sdk.internal.SingularInstance
import org.json.JSONObject

object Singular {
    @JvmField
    var singular: SingularInstance? = null

    @JvmStatic
    fun isInitialized(): Boolean = singular?.initialized == true

    @JvmStatic
    fun event(name: String) {
    }

    @JvmStatic
    fun eventJSON(name: String, args: JSONObject) {
    }

    @JvmStatic
    fun customRevenue(name: String, currency: String, amount: Double, attributes: Map<String, Any?>) {
    }

    @JvmStatic
    fun setCustomUserId(customId: String?) {
    }

    @JvmStatic
    fun unsetCustomUserId() {
    }

    @JvmStatic
    fun stopAllTracking() {
    }
}
