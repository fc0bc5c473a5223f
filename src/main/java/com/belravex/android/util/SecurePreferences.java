package com.belravex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store for the session values, kept in the app's private SharedPreferences file of the
 * given name (the same file SessionStore.clearSession edits directly, so keys are stored as given).
 * With commitSynchronously every change is written with commit() and the put and remove methods
 * return its result; otherwise with apply(), returning true.
 */
public class SecurePreferences {

    private final SharedPreferences preferences;
    private final boolean commitSynchronously;

    public SecurePreferences(Context context, String preferenceName, boolean commitSynchronously) {
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        this.commitSynchronously = commitSynchronously;
    }

    /**
     * A null value removes the key.
     */
    public boolean putString(String key, String value) {
        return save(preferences.edit().putString(key, value));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public boolean putInteger(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        return save(value == null ? editor.remove(key) : editor.putInt(key, value));
    }

    public Integer getInteger(String key, Integer defaultValue) {
        return preferences.contains(key) ? Integer.valueOf(preferences.getInt(key, 0)) : defaultValue;
    }

    /**
     * A null value removes the key.
     */
    public boolean putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        return save(value == null ? editor.remove(key) : editor.putBoolean(key, value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean remove(String key) {
        return save(preferences.edit().remove(key));
    }

    private boolean save(SharedPreferences.Editor editor) {
        if (commitSynchronously) {
            return editor.commit();
        }
        editor.apply();
        return true;
    }
}
