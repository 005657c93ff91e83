/*
 * Peels ContextWrapper layers off a context until it reaches one that is an ActivityContext, such
 * as the Launcher, or runs out of wrappers.
 */
package androidx.constraintlayout.motion.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.p.launcher.ActivityContext;

/**
 * The app's own context helper.
 */
public final class ContextUtils {

    /**
     * Returns the context when it is an ActivityContext, else the first one that it wraps that is.
     * When none is, it returns the innermost context.
     */
    public static Context getActivityContext(Context context) {
        // A null context fails both instanceof tests and comes back as null.
        while (!(context instanceof ActivityContext) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

}
