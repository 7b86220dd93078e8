/*
 * Builds a new ReminderRepositoryInterface$EmptyRepository on every get call, with no
 * dependencies.
 */
package com.cyrolix.bikeapp.core;

import dagger.internal.Factory;

public final class ReminderRepositoryInterface_EmptyRepository_Factory implements Factory {
    @Override
    public final Object get() {
        return new ReminderRepositoryInterface$EmptyRepository();
    }
}
