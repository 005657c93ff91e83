/*
 * A ConstraintLayout that resolves and stores the activity context at construction, and leaves
 * inflation and measuring to ConstraintLayout's own behavior.
 */
package com.p.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.utils.ContextUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.p.launcher.ActivityContext;
import com.p.launcher.LauncherAppState;

public class FolderExpandLayout extends ConstraintLayout {
    /**
     * Set once in the constructor by casting the context that ContextUtils resolves; the cast
     * throws ClassCastException if that context does not implement ActivityContext.
     */
    private ActivityContext launcher;
    public FolderExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (ActivityContext) ContextUtils.getActivityContext(context);
        LauncherAppState.getInstance(context);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView folderExpandRv = findViewById(R.id.folder_expand_rv);


    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
