/*
 * Registers network and database schedulers in the shared SchedulerSelector under two private
 * integer keys. Each scheduler wraps a thread pool from SchedulerBridge through Schedulers.from.
 * net() and db() only look those keys up, so initialize must run first. BllApplication calls it
 * from setApplicationConfiguration.
 */
package com.lab.education.bll.application.scheduler;

import com.lab.education.support.scheduler.SchedulerSelector;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class ProviderSchedulers {
    private ProviderSchedulers() {
    }

    // network
    private static final int NET = 34617;

    public static Scheduler net() {
        return SchedulerSelector.get().getScheduler(NET);
    }

    // database
    private static final int DB = 4997;

    public static Scheduler db() {
        return SchedulerSelector.get().getScheduler(DB);
    }

    public static void initialize() {
        SchedulerSelector selector = SchedulerSelector.get();
        selector.putScheduler(NET, () -> Schedulers.from(SchedulerBridge.THREAD_POOL_EXECUTOR_NETWORK));
        selector.putScheduler(DB, () -> Schedulers.from(SchedulerBridge.THREAD_POOL_EXECUTOR_DATABASE));
    }
}
