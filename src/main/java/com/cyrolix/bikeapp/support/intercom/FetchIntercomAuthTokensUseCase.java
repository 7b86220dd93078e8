/*
 * Keeps the IntercomAuthRepositoryImpl passed to its constructor; this class defines no other
 * behavior.
 */
package com.cyrolix.bikeapp.support.intercom;

public final class FetchIntercomAuthTokensUseCase {
    public final IntercomAuthRepositoryImpl repository;

    public FetchIntercomAuthTokensUseCase(IntercomAuthRepositoryImpl repository) {
        this.repository = repository;
    }
}
