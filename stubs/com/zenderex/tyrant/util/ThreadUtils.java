// Stand-in for the tyrant utility library's task runner (com.zenderex.tyrant.util.ThreadUtils).
package com.zenderex.tyrant.util;

import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks one after another on a single background thread and delivers each result on the
 * main thread.
 */
public final class ThreadUtils {

    private static final String TAG = "ThreadUtils";
    private static ScheduledExecutorService sSingle;

    private ThreadUtils() {
    }

    public static <T> void executeBySingle(Task<T> task) {
        single().execute(task);
    }

    public static <T> void executeBySingleWithDelay(Task<T> task, long delay, TimeUnit unit) {
        single().schedule(task, delay, unit);
    }

    private static synchronized ScheduledExecutorService single() {
        if (sSingle == null) {
            sSingle = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "tyrant-single");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return sSingle;
    }

    public abstract static class Task<T> implements Runnable {

        @Nullable
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(@Nullable T result);

        public abstract void onFail(Throwable t);

        @Override
        public final void run() {
            try {
                final T result = doInBackground();
                HandlerUtil.main().post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                HandlerUtil.main().post(new Runnable() {
                    @Override
                    public void run() {
                        onFail(t);
                    }
                });
            }
        }
    }

    public abstract static class SimpleTask<T> extends Task<T> {

        @Override
        public void onFail(Throwable t) {
            Log.e(TAG, "task failed", t);
        }
    }
}
