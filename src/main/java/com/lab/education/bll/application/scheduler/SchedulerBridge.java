/*
 * Two fixed-size executors are created when the class loads: four daemon threads for network work
 * and one for database work. Each has an unbounded queue, and idle threads end after 30 seconds.
 */
package com.lab.education.bll.application.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors behind ProviderSchedulers: a pool for network requests and a single thread for the
 * database, so database work runs in order.
 */
public final class SchedulerBridge {
    private SchedulerBridge() {
    }

    public static final Executor THREAD_POOL_EXECUTOR_NETWORK = newPool("net", 4);

    public static final Executor THREAD_POOL_EXECUTOR_DATABASE = newPool("db", 1);

    private static ExecutorService newPool(String name, int threads) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            // Threads are named like net-1 and db-1; as daemons they do not keep the JVM alive.
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past threads; extra tasks wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Even core threads stop after 30 idle seconds and are created again for the next task.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
