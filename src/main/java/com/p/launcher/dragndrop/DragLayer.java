/*
 * A plain frame layout used as the launcher's root, so views added later draw over earlier ones.
 */
package com.p.launcher.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The launcher's root view. Open folders and the background behind them are added to it.
 */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
