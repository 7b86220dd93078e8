/*
 * Runs a get-or-create sequence for the backend user behind a single Retrofit Call: it asks for
 * the user info, and on a 404 creates the user and asks again. Each step replaces currentCall, so
 * cancel, isCanceled, isExecuted and timeout act on whichever request is in flight. It starts with
 * a PlaceholderCall so that a cancel made before enqueue is remembered. Only enqueue is supported;
 * execute, request and clone throw.
 */
package com.cyrolix.bikeapp.api;

import com.cyrolix.bikeapp.api.backend.user.UserInfo;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Unit;

public final class CompositeUserInfoCall implements Call {

    public final CycleNowApi cycleNowApi;
    public Call currentCall;

    public final String email;
    public final String inviterUid;
    /**
     * Sent as the idtoken query parameter on every request in the sequence.
     */
    public final String token;

    public CompositeUserInfoCall(CycleNowApi cycleNowApi, String token, String email, String inviterUid) {
        this.cycleNowApi = cycleNowApi;
        this.token = token;
        this.email = email;
        this.inviterUid = inviterUid;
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
        // Carries over a cancel made on the placeholder before enqueue, so the first real request
        // is cancelled too.
        if (currentCall.isCanceled()) userInfoCall.cancel();
        currentCall = userInfoCall;
        userInfoCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // Any non-404 outcome, successful or not, goes straight to the caller with this
                // composite as the call argument.
                if (response.code() != 404) {
                    callback.onResponse(CompositeUserInfoCall.this, response);
                    return;
                }
                // No backend user yet: create it, then read its info again.
                Call<Unit> createCall = cycleNowApi.createUser(email, inviterUid, token);
                // Pointing currentCall at the create request lets cancel reach it; inviterUid is
                // sent as its referral query parameter.
                currentCall = createCall;
                createCall.enqueue(new Callback<Unit>() {
                    @Override
                    public void onResponse(Call<Unit> call, Response<Unit> created) {
                        if (!created.isSuccessful()) {
                            // A failed create is reported as an error Response built from the
                            // create request's error body and raw response, so the caller sees
                            // that status instead of the original 404.
                            callback.onResponse(CompositeUserInfoCall.this, Response.error(created.errorBody(), created.raw()));
                            return;
                        }
                        Call<UserInfo> retryCall = cycleNowApi.getUserInfoLegacy(token);
                        currentCall = retryCall;
                        // The caller's callback is enqueued directly, so for the retry it receives
                        // retryCall rather than this composite as the call argument.
                        retryCall.enqueue(callback);
                    }

                    @Override
                    public void onFailure(Call<Unit> call, Throwable t) {
                        callback.onFailure(CompositeUserInfoCall.this, t);
                    }
                });
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                callback.onFailure(CompositeUserInfoCall.this, t);
            }
        });
    }

    @Override
    public boolean isCanceled() {
        return currentCall.isCanceled();
    }

    @Override
    public Request request() {
        throw new UnsupportedOperationException("[CompositeUserCall:request] has not been implemented");
    }

    @Override
    public Response execute() {
        throw new UnsupportedOperationException("[CompositeUserCall:execute] has not been implemented");
    }

    @Override
    public boolean isExecuted() {
        return currentCall.isExecuted();
    }

    @Override
    public okio.Timeout timeout() {
        return currentCall.timeout();
    }
}
