package com.lab.education.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lab.education.R;
import com.lab.education.bll.rxevents.LockScreenCountdownEvent;
import com.lab.education.ui.parental_settings.ScreensaverService;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the child lock on from the timing lock screen with a 15-minute watch time, runs the
 * screensaver service the app starts, and records its countdown events.
 */
public abstract class ScreensaverTestSupport extends MineTestSupport {
    static final long WATCH_TIME = 15 * 60 * 1000L;

    final List<Long> countdown = Collections.synchronizedList(new ArrayList<>());
    private RxBusSubscription<LockScreenCountdownEvent> subscription;
    ActivityController<TimingLockScreenActivity> lockController;
    ServiceController<ScreensaverService> service;

    /** Returns the timing lock screen, with the lock switched on and the countdown running. */
    TimingLockScreenActivity switchLockOn() throws Exception {
        subscription = RxBus2.get().register(LockScreenCountdownEvent.class);
        subscription.getProcessor().subscribe(e -> countdown.add(e.getMillisecond()));
        global().saveWatchTime(WATCH_TIME);
        lockController = Robolectric.buildActivity(TimingLockScreenActivity.class).setup();
        TimingLockScreenActivity lock = lockController.get();
        lock.findViewById(R.id.time_lock_screen_view).performClick();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ScreensaverService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(ScreensaverService.class, started).create().startCommand(0, 1);
        // The service restarts its countdown once, 100 ms (real time) after it is created.
        Thread.sleep(300);
        return lock;
    }

    /** Lets the clock run on; the service's thread works through what fell due. */
    static void elapse(Duration duration) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        if (subscription != null) {
            RxBus2.get().unregister(LockScreenCountdownEvent.class, subscription);
        }
        if (service != null) {
            service.destroy();
        }
    }
}
