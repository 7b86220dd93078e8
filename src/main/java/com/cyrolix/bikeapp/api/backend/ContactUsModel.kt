package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.json.JsonObject

/**
 * A contact-us message as the code that enqueues ContactUsWorker encodes it. Missing from the first
 * commit and no caller names its fields, so the message passes to the backend as it was written.
 */
typealias ContactUsModel = JsonObject
