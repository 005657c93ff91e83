/*
 * Reads the drawer's background style and colour from the default preferences, giving "Light" and
 * white while they are unset.
 */
package com.p.launcher.setting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.PreferenceUtils;

/**
 * The app drawer's background settings.
 */
public final class SettingData {

    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("ui_drawer_bg_color_style", "Light");
    }

    public static int getDrawerBgColor(Context context) {
        // This helper takes the default value before the key.
        return PreferenceUtils.getIntCustomDefault(context, Color.WHITE, "ui_drawer_bg_color");
    }

}
