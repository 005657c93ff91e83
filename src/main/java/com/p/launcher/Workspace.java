/*
 * A frame layout that holds the home screen pages; getCurrentPage always answers 0, so callers
 * always see the first page.
 */
package com.p.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the home screen pages as its children. It shows its first page.
 */
public class Workspace extends FrameLayout {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return 0;
    }

}
