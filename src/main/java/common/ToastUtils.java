/*
 * Toast helpers: one makes a toast from a string resource, and the other uses reflection to swap
 * the toast's internal handler for a wrapper.
 */
package common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastUtils {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * On API 24 and 25 a toast whose window token is gone throws BadTokenException in its handler,
     * which would crash the app: this has the toast's handler drop that exception.
     */
    public static void fixNougatToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            // The wrapper runs on the same looper and passes every message to the original
            // handler, so the toast behaves as before except that BadTokenException is dropped.
            // Call this before show, so that showing goes through the wrapper. The method checks
            // no API level itself.
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message message) {
                    try {
                        handler.dispatchMessage(message);
                    } catch (WindowManager.BadTokenException e) {
                        // The toast's window is gone: nothing to show.
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            // Another toast implementation: it stays as it is.
        }
    }

}
