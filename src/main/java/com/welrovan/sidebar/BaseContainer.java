/*
 * A LinearLayout set to vertical orientation when constructed, so cards built on it stack their
 * children from top to bottom.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base layout of the sidebar cards: their views stack from the top.
 */
public class BaseContainer extends LinearLayout {

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

}
