/*
 * Holds an app's label and icon, fixed at construction, for an icon view to show.
 */
package com.p.launcher;

import android.graphics.drawable.Drawable;

/**
 * Title and icon of one app.
 */
public class AppInfo {

    public final CharSequence title;
    public final Drawable icon;

    public AppInfo(CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

}
