/*
 * A CancellationException subtype, so coroutines treat it as cancellation rather than failure.
 */
package com.cyrolix.bikeapp.location

import java.util.concurrent.CancellationException

class TrackingDiscardException : CancellationException()
