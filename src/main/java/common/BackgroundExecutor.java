/*
 * Hands runnables to AsyncTask's shared thread pool, where several can run at once.
 */
package common;

import android.os.AsyncTask;

/**
 * Runs work off the main thread.
 */
public final class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

}
