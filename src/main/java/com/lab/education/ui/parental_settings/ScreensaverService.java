/*
 * Runs a child-lock countdown and opens the password page in NEED_MODE when it runs out while the
 * app is in the foreground. All timing runs as messages on a ServiceHandler bound to a background
 * HandlerThread. A delayed TIME0 fires the lock, a self-repeating TIME2 ticks each second and
 * posts the remaining milliseconds on RxBus2, and the other codes record the start id, stop,
 * reload the duration, pause or resume. Local broadcasts and the app returning to the foreground
 * restart or adjust the countdown. onCreate creates the handler that every other method uses.
 */
package com.lab.education.ui.parental_settings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.xlog.XLog;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.rxevents.LockScreenCountdownEvent;
import com.lab.education.support.compat.RxCompatObserver;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.tyrant.util.ActivityUtils;
import com.zenderex.tyrant.util.AppUtils;
import com.zenderex.tyrant.util.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * <h1>锁屏Service</h1>
 *
 */

//1、获取锁屏的时间
//2、递增 获取当前锁屏时间
//3、当前已锁屏 且获取到最新时间 则 更新锁屏事件
//4、当app活动的时候 重置倒计时
public class ScreensaverService extends Service {
    /**
     * Local broadcast actions handled by controlReceiver; senders must use LocalBroadcastManager,
     * since the receiver is registered only there.
     */
    public static final String stop_screensaver = "stop_child_lock_screensaver";
    public static final String update_screensaver = "updata_child_lock__screensaver";
    public static final String pause_screensaver = "pause_screensaver";
    public static final String resume_screensaver = "resume_screensaver";
    /**
     * Message codes for ServiceHandler; handleMessage defines what each one does.
     */
    public static final int TIME0 = 0;
    public static final int TIME1 = 1;
    public static final int TIME2 = 2;
    public static final int TIME3 = 3;
    public static final int TYPE5 = 5;
    public static final int TIME6 = 6;
    public static final int TIME7 = 7;
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    /**
     * Countdown length in milliseconds from getDurationTime; a negative value makes the countdown
     * end without locking.
     */
    public long mThe_Dration_Of_The_Screensaver;
    private String mName;
    private boolean mRedelivery;
    private Disposable mIHandleDisposable;
    /**
     * Seconds ticked since the countdown last restarted. The posted remaining time is the duration
     * minus num times 1000.
     */
    private int num;


    private BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action becomes a handler message, so duration changes, pause and resume run on
            // the handler thread in order with the ticks.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (intent.getAction().equals(stop_screensaver)) {
                stopSelf();

            } else if (intent.getAction().equals(update_screensaver)) {
                mServiceHandler.sendEmptyMessage(TYPE5);

            } else if (intent.getAction().equals(pause_screensaver)) {
                mServiceHandler.sendEmptyMessage(TIME6);

            } else if (intent.getAction().equals(resume_screensaver)) {
                mServiceHandler.sendEmptyMessage(TIME7);
            }
        }
    };


    public ScreensaverService() {
        super();
        mName = "ScreensaverService_child";
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, ScreensaverService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);

        } else {
            context.startService(intent);
        }
    }

    /**
     * 获取 从本地获取锁屏时间，未设置时默认 10 分钟
     */
    private long getDurationTime() {
        // Defaults to 600000 ms, because a stored watch time of 0 means unset. A stored value of
        // 1800000 gives a 30 minute countdown.
        long result = 10 * 60 * 1000L;
        long durationTime = EduApplication.instance.getAppComponent().providerGlobalInteractor().queryWatchTime();
        if (durationTime != 0) {
            try {
                result = Long.valueOf(durationTime);
            } catch (Exception ignored) {

            }
        }
        return result;
    }

    /**
     * 重置 后台服务
     */
    private void resetThread() {
        num = 0;
        // Pending TIME0 and TIME2 are removed first. Otherwise a second TIME2 chain would
        // reschedule itself alongside the first, num would rise twice per second, and a stale
        // TIME0 could lock early.
        mServiceHandler.removeMessages(TIME0);//移除 正常锁屏事件
        mServiceHandler.removeMessages(TIME2);//移除 倒计时
        mServiceHandler.sendEmptyMessageDelayed(TIME0, mThe_Dration_Of_The_Screensaver);
        mServiceHandler.sendEmptyMessage(TIME2);//开启倒计时任务
    }

    /**
     * 恢复线程
     *
     * @param mPauseTheRemainingTime 暂停时剩余的时间
     */
    private void resumeThread(long mPauseTheRemainingTime) {
        mServiceHandler.removeMessages(TIME0);//移除任务
        mServiceHandler.removeMessages(TIME2);//移除任务 --- 倒计时
        // Same as resetThread, but the lock fires after the remaining time saved by the pause,
        // and num keeps counting from where the pause left it.
        mServiceHandler.sendEmptyMessageDelayed(TIME0, mPauseTheRemainingTime);
        mServiceHandler.sendEmptyMessage(TIME2);//开启倒计时任务
    }


    public void setIntentRedelivery(boolean enabled) {
        mRedelivery = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService on API 26+ must call startForeground soon
        // after. A channel is therefore created and a bare notification posted with id 3.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

            String id = "ScreensaverService_ID";
            String name = "示例桌面";
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            startForeground(3, new Notification.Builder(getApplicationContext(), id)
                    .build());
        }
        HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
        thread.start();

        //注册应用生命周期监听者
        AppUtils.registerAppStatusChangedListener("", new Utils.OnAppStatusChangedListener() {
            // Each time the app comes to the foreground, the countdown restarts from the full
            // duration.
            @Override
            public void onForeground() {
                //时间重置
                resetThread();
            }

            @Override
            public void onBackground() {

            }
        });

        GlobalInteractor globalInteractor = EduApplication.instance.getAppComponent().providerGlobalInteractor();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        // With the child lock off, TIME3 stops the service, and the countdown, timer and receiver
        // are never set up.
        if (!globalInteractor.queryChildLock()) { //没有开启子锁
            mServiceHandler.sendEmptyMessage(TIME3); //直接关闭服务
            return;
        }

        mThe_Dration_Of_The_Screensaver = getDurationTime();

        //重置 后台任务
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new RxCompatObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                // Kept so onDestroy can cancel the delayed restart if the service ends first.
                mIHandleDisposable = d;
            }

            @Override
            public void onNextCompat(Long aLong) {
                // Runs 100 ms after onCreate and restarts the countdown again after onStart has
                // already started it.
                resetThread();
            }
        });

        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(stop_screensaver);
        filter.addAction(update_screensaver);
        filter.addAction(pause_screensaver);
        filter.addAction(resume_screensaver);
        LocalBroadcastManager.getInstance(this).registerReceiver(controlReceiver, filter);
    }

    /**
     * 开启服务
     *
     * @param intent
     * @param startId
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // TIME1 carries the startId so the handler records it before any later stopSelf(startId).
        // Android stops the service only if that id matches the latest start.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        msg.what = TIME1;
        mServiceHandler.sendMessage(msg);

        //主动执行一下 所有服务
        num = 0;
        // Restarts the ticks and the lock timer from the full duration, removing pending ones
        // first so each start keeps a single chain.
        mServiceHandler.removeMessages(TIME0);//移除 正常锁屏事件
        mServiceHandler.removeMessages(TIME2);//移除 倒计时
        mServiceHandler.sendEmptyMessage(TIME2);//开启倒计时任务
        mServiceHandler.sendEmptyMessageDelayed(TIME0, mThe_Dration_Of_The_Screensaver);  //开启时间 计时任务
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // Returns START_NOT_STICKY unless setIntentRedelivery(true) was called.
        return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops pending messages and quits the looper so the tick chain stops, then cancels the
        // startup timer and unregisters the receiver.
        mServiceHandler.removeMessages(TIME0);
        mServiceHandler.removeMessages(TIME1);
        mServiceHandler.removeMessages(TIME2);
        mServiceHandler.removeMessages(TIME3);
        mServiceHandler.removeMessages(TYPE5);
        mServiceLooper.quit();
        if (mIHandleDisposable != null) {
            mIHandleDisposable.dispose();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(controlReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 倒计时结束时执行：应用在前台且开启了子锁时启动密码页
     *
     * @param intent The intent
     * @return true 表示可以停止服务，false 表示需要重新计时
     */
    protected boolean onHandleIntent(Intent intent) {
        // Returning true lets the handler stop the service. Returning false makes it restart the
        // full countdown, so a lock that falls due while the app is in the background waits for
        // another full period.
        if (mThe_Dration_Of_The_Screensaver < 0) {
            return true;
        }
        //判断前后台
        if (AppUtils.isAppForeground()) {
            XLog.i("demo---》", "在服务中 开始启动 屏保");
            boolean isLock = EduApplication.instance.getAppComponent().providerGlobalInteractor().queryChildLock();
            // The lock is checked again here because it may have been switched off after the
            // service started. The page opens from the top activity, so it takes the for-result
            // path with no callback.
            if (isLock) {
                PasswordActivity.startActivityByNeed(ActivityUtils.getTopActivity(), null);
            }
        } else {
            XLog.i("demo---》", "在服务中 检查 到 当前app 不是前台服务~~~ 不能开启 屏保");
            return false;
        }
        return true;
    }


    /**
     * handler 管理类
     */
    private final class ServiceHandler extends Handler {
        /**
         * Start id recorded from the latest TIME1; stays -1 until the first start arrives.
         */
        private int startId = -1;
        /**
         * Remaining milliseconds saved by TIME6 and used by TIME7.
         */
        private long mPauseTheRemainingTime;

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME0: //倒计时结束 开启屏保
                    if (onHandleIntent((Intent) msg.obj)) {
                        // stopSelf(startId) stops the service only if no newer start has come in.
                        stopSelf(startId);
                    } else {
                        resetThread();
                    }
                    break;

                case TIME1://记录开启id
                    startId = msg.arg1;
                    break;

                case TIME2: //开启倒计时
                    num += 1;
                    Log.i("ScreensaverService", "屏保倒计时" + num);
                    // Each tick schedules the next one a second later. Example: with 600000 ms and
                    // num at 30, the event carries 570000.
                    sendEmptyMessageDelayed(TIME2, 1000);
                    RxBus2.get().post(new LockScreenCountdownEvent(mThe_Dration_Of_The_Screensaver - num * 1000));
                    break;

                case TIME3:
                    stopSelf(startId);//关闭服务
                    break;

                case TYPE5:
                    //重置 锁屏事件
                    mThe_Dration_Of_The_Screensaver = getDurationTime();
                    resetThread();
                    break;

                case TIME6:
                    // 暂停
                    mThe_Dration_Of_The_Screensaver = getDurationTime();
                    // Reloads the duration, then saves what is left; at num 120 of a 600000 ms
                    // countdown that is 480000 ms. Both timers are removed, so nothing ticks until
                    // TIME7 arrives.
                    mPauseTheRemainingTime = mThe_Dration_Of_The_Screensaver - num * 1000;
                    mServiceHandler.removeMessages(TIME0);//移除任务--- 锁屏任务
                    mServiceHandler.removeMessages(TIME2);//移除任务 --- 倒计时
                    break;

                case TIME7:
                    resumeThread(mPauseTheRemainingTime);
                    break;
            }

        }
    }
}
