/*
 * Keeps one process-wide instance that holds two maps keyed by the same int: the creator
 * registered with putScheduler and the Scheduler it produced. getScheduler builds lazily from the
 * creator and caches the result. Both methods synchronize on the instance, so registration and
 * lookup never interleave.
 */
package com.lab.education.support.scheduler;

import android.util.SparseArray;

import com.dalsaria.xfunc.func.XFunc0R;

import io.reactivex.Scheduler;

/**
 * Schedulers registered under an int key; each is created on its first use and then reused.
 */
public final class SchedulerSelector {
    private static final SchedulerSelector INSTANCE = new SchedulerSelector();

    private final SparseArray<XFunc0R<Scheduler>> creators = new SparseArray<>();
    private final SparseArray<Scheduler> schedulers = new SparseArray<>();

    private SchedulerSelector() {
    }

    public static SchedulerSelector get() {
        return INSTANCE;
    }

    public synchronized void putScheduler(int key, XFunc0R<Scheduler> creator) {
        creators.put(key, creator);
        // Clearing the cached entry makes the next getScheduler build from the new creator rather
        // than return the old scheduler.
        schedulers.remove(key);
    }

    public synchronized Scheduler getScheduler(int key) {
        Scheduler scheduler = schedulers.get(key);
        if (scheduler == null) {
            XFunc0R<Scheduler> creator = creators.get(key);
            if (creator == null) {
                return null;
            }
            scheduler = creator.call();
            schedulers.put(key, scheduler);
        }
        return scheduler;
    }
}
