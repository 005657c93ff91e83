/*
 * A mutable list of AppInfo entries for the launcher's installed apps.
 */
package com.p.launcher;

import java.util.ArrayList;

/**
 * The installed launchable apps.
 */
public class AllAppsList {

    public final ArrayList<AppInfo> data = new ArrayList<>();

}
