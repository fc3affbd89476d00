/*
 * Registers the Android main-thread scheduler in the shared SchedulerSelector under the private
 * key MAIN; main() only looks that key up, so initialize must run first.
 */
package com.lab.education.application.scheduler;

import com.lab.education.support.scheduler.SchedulerSelector;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AppSchedulers {
    private AppSchedulers() {
    }

    private static final int MAIN = 6019;

    public static Scheduler main() {
        return SchedulerSelector.get().getScheduler(MAIN);
    }

    public static void initialize() {
        SchedulerSelector selector = SchedulerSelector.get();
        selector.putScheduler(MAIN, AndroidSchedulers::mainThread);
    }
}
