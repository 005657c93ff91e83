/*
 * Reads and writes single values in the app's default SharedPreferences, each call fetching the
 * shared instance through prefs. Mind the argument order: getIntCustomDefault and putInt take the
 * value before the key, while the boolean methods take the key first.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

/**
 * The app's own preference helper: every value lives in the default SharedPreferences.
 */
public final class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Every key given here is a scale factor, so an unset key reads 1.0.
     */
    public static float getFloatCustomDefault(Context context, String key) {
        return prefs(context).getFloat(key, 1.0f);
    }

    /**
     * Returns defaultValue while the key is unset.
     */
    public static int getIntCustomDefault(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Reads a colour; an unset key gives the colour resource.
     */
    public static int getInt(Context context, int colorResId, String key) {
        // The colour resource is resolved on every call, even when the key is set, because Java
        // evaluates the default argument first.
        return prefs(context).getInt(key, ContextCompat.getColor(context, colorResId));
    }

    public static void putFloat(Context context, String key, float value) {
        // apply changes the in-memory value at once and writes it to disk later, so a read
        // straight after sees the new value.
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

}
