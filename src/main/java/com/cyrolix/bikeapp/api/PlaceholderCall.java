/*
 * Stands in as a Call before any real request exists: it only records cancel in a flag and reports
 * it through isCanceled. It never counts as executed, sets no timeout, and throws on enqueue,
 * execute, request and clone.
 */
package com.cyrolix.bikeapp.api;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;

public final class PlaceholderCall implements Call {

    /**
     * Set by cancel and never cleared.
     */
    public boolean cancelled;

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Call clone() {
        throw new UnsupportedOperationException("[PlaceholderCall:clone] has not been implemented");
    }

    @Override
    public void enqueue(Callback callback) {
        throw new UnsupportedOperationException("[PlaceholderCall:enqueue] has not been implemented");
    }

    @Override
    public boolean isCanceled() {
        return cancelled;
    }

    @Override
    public Request request() {
        throw new UnsupportedOperationException("[PlaceholderCall:request] has not been implemented");
    }

    @Override
    public retrofit2.Response execute() {
        throw new UnsupportedOperationException("[PlaceholderCall:execute] has not been implemented");
    }

    @Override
    public boolean isExecuted() {
        return false;
    }

    @Override
    public okio.Timeout timeout() {
        // Timeout.NONE imposes no deadline.
        return okio.Timeout.NONE;
    }
}
