/*
 * Static pass-throughs for a job retry counter stored in a bundle, a circular hide animation, a
 * charging requirement for jobs and removing an accessibility action from a node.
 */
package app.compat;

import android.animation.Animator;
import android.app.job.JobInfo;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.accessibility.AccessibilityNodeInfo;

public final class MiscCompat {
    
    public static int getAttemptNumber(PersistableBundle bundle) {
        // getInt yields 0 when the key is absent, so a bundle without a stored count reads as
        // attempt 0.
        return bundle.getInt("attemptNumber");
    }
    
    public static Animator createReveal(float startRadius, int startX, int startY, View view) {
        // End radius 0 shrinks the circle from startRadius to nothing around (startX, startY) in
        // the view's coordinates, hiding the view as it plays.
        return ViewAnimationUtils.createCircularReveal(
                view,
                startX,
                startY,
                startRadius, 0.0f
        );
    }
    
    public static void requireCharging(JobInfo.Builder builder) {
        builder.setRequiresCharging(true);
    }
    
    public static void removeNodeAction(AccessibilityNodeInfo nodeInfo, AccessibilityNodeInfo.AccessibilityAction action) {
        nodeInfo.removeAction(action);
    }
    
}
