/*
 * Passes the given version to SupportSQLiteOpenHelper.Callback and gives onCreate and onUpgrade
 * empty bodies, so this callback runs no schema statements itself.
 */
package com.amplitude.core.utilities.http;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class TimeoutResponse extends SupportSQLiteOpenHelper.Callback {
    public TimeoutResponse(int i) {
        super(i);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
