/*
 * LiveData bound to one SharedPreferences string key that holds the name of an enum constant.
 * Reads turn the stored name back into a constant of defaultValue's enum type and use the default
 * when that fails. setValue both publishes the value and persists its name. While the LiveData is
 * active, a listener on the same key republishes the stored value.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

public final class SharedPreferenceLiveData$EnumPreferenceLiveData extends MutableLiveData {
    public final Object defaultValue;
    /**
     * True while the held value must be reloaded from storage before it is used.
     */
    public boolean empty;
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    public final SharedPreferences sharedPreferences;
    public final String key;

    public SharedPreferenceLiveData$EnumPreferenceLiveData(SharedPreferences sharedPreferences, String key, Object defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.empty = true;
        // The listener calls super.setValue, not this.setValue, so a value that came from storage
        // is not written back to it again.
        this.preferenceChangeListener = (changedPreferences, changedKey) -> {
            if (this.key.equals(changedKey)) {
                super.setValue(getValueFromPreferences());
            }
        };
        // defaultValue must be an enum constant, because getValueFromPreferences casts it and
        // parses names with its declaring class.
        this.defaultValue = defaultValue;
    }

    /**
     * Reads preferences on first getValue and on each activation, so the constructor touches no
     * storage.
     */
    public final void fillEmpty() {
        if (this.empty) {
            super.setValue(getValueFromPreferences());
            this.empty = false;
        }
    }

    @Override // androidx.lifecycle.LiveData
    public final Object getValue() {
        fillEmpty();
        Object value = super.getValue();
        // Throws NullPointerException if the held value is null.
        value.getClass();
        return value;
    }

    public final Enum getValueFromPreferences() {
        Enum defaultValue = (Enum) this.defaultValue;
        try {
            String string = this.sharedPreferences.getString(this.key, null);
            if (string != null) {
                // getDeclaringClass, unlike getClass, gives the enum type even for a constant that
                // has its own class body.
                Class declaringClass = defaultValue.getDeclaringClass();
                declaringClass.getClass();
                Object value = Enum.valueOf(declaringClass, string);
                value.getClass();
                return (Enum) value;
            }
        } catch (IllegalArgumentException | NullPointerException ignored) {
        }
        return defaultValue;
    }

    @Override
    // androidx.lifecycle.LiveData
    public final void onActive() {
        // Forcing empty makes each activation reload from storage, because the listener was
        // unregistered while inactive and may have missed changes.
        this.empty = true;
        fillEmpty();
        this.sharedPreferences.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    // androidx.lifecycle.LiveData
    public final void onInactive() {
        this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    // androidx.lifecycle.LiveData
    public final void setValue(Object obj) {
        super.setValue(obj);
        Enum enumValue = (Enum) obj;
        enumValue.getClass();
        // Only name() is stored, so renaming an enum constant makes older stored values read back
        // as the default.
        this.sharedPreferences.edit().putString(this.key, enumValue.name()).apply();
    }
}
