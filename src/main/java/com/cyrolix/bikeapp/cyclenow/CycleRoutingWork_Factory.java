/*
 * A shared Dagger factory whose get builds one of three objects, chosen by classId: a
 * CycleRoutingWork for 0, an AddIdTokenInterceptor for 1 and a BlockUserViewModel for any other
 * value. Each case reads both held providers once. The provider in workManagerProvider plays a
 * different role per case, so it must yield a WorkManager, a Context or a UserRepository to match
 * the id. The auth provider is always cast to AuthProvider.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.content.Context;

import androidx.work.WorkManager;

import com.cyrolix.bikeapp.network.AddIdTokenInterceptor;
import com.cyrolix.bikeapp.ui.user.BlockUserViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CycleRoutingWork_Factory implements Factory {
    public final DelegateFactory authProvider;
    // Selects which type this shared factory builds.
    public final int classId;
    public final Provider workManagerProvider;

    /**
     * The caller picks classId, and the providers must yield the types that id's case casts to, or
     * get fails with a ClassCastException.
     */
    public CycleRoutingWork_Factory(Provider provider, DelegateFactory delegateFactory, int classId) {
        this.classId = classId;
        this.workManagerProvider = provider;
        this.authProvider = delegateFactory;
    }

    @Override
    public final Object get() {
        int classId = this.classId;
        if (classId == 0) {
            Object workManager = this.workManagerProvider.get();
            Object auth = this.authProvider.get();
            return new CycleRoutingWork((WorkManager) workManager, (AuthProvider) auth);
        } else if (classId == 1) {
            Object context = this.workManagerProvider.get();
            Object auth = this.authProvider.get();
            return new AddIdTokenInterceptor((Context) context, (AuthProvider) auth);
        } else {
            Object auth = this.authProvider.get();
            Object userRepository = this.workManagerProvider.get();
            return new BlockUserViewModel((AuthProvider) auth, (UserRepository) userRepository);
        }
    }

    /**
     * Fixes classId at 2, so get always builds a BlockUserViewModel from these two providers.
     */
    public CycleRoutingWork_Factory(DelegateFactory delegateFactory, Provider provider) {
        this.classId = 2;
        this.authProvider = delegateFactory;
        this.workManagerProvider = provider;
    }
}
