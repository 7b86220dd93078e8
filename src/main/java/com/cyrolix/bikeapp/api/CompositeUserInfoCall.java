package com.cyrolix.bikeapp.api;

import com.cyrolix.bikeapp.api.backend.user.UserInfo;

import okhttp3.Request;

import org.locationtech.jts.geomgraph.PlanarGraph;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Call whose cancel and isCanceled go to whichever request is current; clone and request throw.
 */
public final class CompositeUserInfoCall implements Call {

    public final CycleNowApi cycleNowApi;
    public Call currentCall;

    public final String email;
    public final String inviterUid;
    public final String token;

    public CompositeUserInfoCall(CycleNowApi cycleNowApi, String token, String email, String inviterUid) {
        this.cycleNowApi = cycleNowApi;
        this.token = token;
        this.email = email;
        this.inviterUid = inviterUid;
        // A placeholder keeps cancel and isCanceled usable before enqueue installs the real call.
        currentCall = new PlaceholderCall();
    }

    @Override
    public void cancel() {
        currentCall.cancel();
    }

    @Override
    public Call clone() {
        throw new UnsupportedOperationException("[CompositeUserCall:clone] has not been implemented");
    }

    @Override
    public void enqueue(Callback callback) {
        Call<UserInfo> userInfoCall = cycleNowApi.getUserInfoLegacy(token);
        // Stored before enqueuing so cancel reaches the request once it is in flight.
        currentCall = userInfoCall;
        userInfoCall.enqueue(new PlanarGraph(callback, this, userInfoCall, (byte) 4));
    }

    @Override
    public boolean isCanceled() {
        return currentCall.isCanceled();
    }

    @Override
    public Request request() {
        throw new UnsupportedOperationException("[CompositeUserCall:request] has not been implemented");
    }
}
