/*
 * Route interceptor that reports a completed task before the growth-value prompt route opens; that
 * route is the only path it acts on. It reads TASK_TYPE from the extras and sends the matching
 * task request through the HttpInteractor prepared in init(). It then refreshes the user's info,
 * posts a GrowthValueChangeEvent, and shows the prompt with the returned experience and tip. On
 * the handled route every outcome ends in onInterrupt with a TaskResult of success or failure, so
 * that route never continues and the result travels as the interrupt's exception.
 */
package com.lab.education.intercepts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.application.EduApplication;
import com.lab.education.application.configuration.task.TaskResult;
import com.lab.education.bll.interactor.contract.HttpInteractor;
import com.lab.education.bll.rxevents.GrowthValueChangeEvent;
import com.lab.education.dal.http.pojo.TaskSubmissionInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.util.MainLooper;
import com.zenderex.tyrant.util.ActivityUtils;
import com.zenderex.tyrant.util.NetworkUtils;
import com.zenderex.tyrant.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 任务提交
 */
@Interceptor(name = "任务提交", priority = 9)
public class TaskSubmissionIntercept implements IInterceptor {

    /**
     * Set in init() from the user component. process() relies on it for every task type that sends
     * a request.
     */
    private HttpInteractor httpInteractor;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (!intercept(postcard)) {
            callback.onContinue(postcard);
            return;
        }
        Bundle bundle = postcard.getExtras();
        // A missing or empty type fails at once, before the network check and without any request.
        String type = bundle.getString("TASK_TYPE");
        if (TextUtils.isEmpty(type)) {
            callback.onInterrupt(new TaskResult("提交任务失败"));
            return;
        }

        if (!NetworkUtils.isConnected()) {
            callback.onInterrupt(new TaskResult("提交任务失败"));
            return;
        }

        Observable<TaskSubmissionInfo> observable = null;

        // Six task types send a request, and daily_course is the only one that passes an id, the
        // video resource id from the extras. The VIP types, no_need_to_report and any unknown
        // value leave observable null.
        switch (type) {
            case "sign":    // 签到
                observable = httpInteractor.requestTaskTypeData(type, null);
                break;
            case "daily_course":    // 每日一课
                String videoId = bundle.getString("TASK_VIDEO_RESOURCEID");
                observable = httpInteractor.requestTaskTypeData(type, videoId);
                break;
            case "time_per_viewer":    // 观看时长
                observable = httpInteractor.requestTaskTypeData(type, null);
                break;
            case "baby_info":    // 宝宝信息
                observable = httpInteractor.requestTaskTypeData(type, null);
                break;
            case "add_tel":       // 手机号
                observable = httpInteractor.requestTaskTypeData(type, null);
                break;
            case "wechat_login":    // 微信登录
                observable = httpInteractor.requestTaskTypeData(type, null);
                break;
            case "VIP30":    // VIP30
                break;
            case "VIP90":    // VIP90
                break;
            case "VIP360":    // VIP360
                break;
            case "no_need_to_report":    // 无需上报
                break;
        }

        if (observable == null) {
            // no_need_to_report skips the server and shows the prompt with growthvalue and tip
            // taken straight from the extras. Every other null case, such as VIP90, ends as a
            // failure.
            if (TextUtils.equals(type, "no_need_to_report")) {
                String growthvalue = bundle.getString("growthvalue");
                String tip = bundle.getString("tip");
                GrowthValueChangeEvent.post();
                MainLooper.runOnUiThread(() -> {
                    GrowthValuePromptActivity.startActivity(
                            ActivityUtils.getTopActivity(),
                            growthvalue, tip, new XFunc0() {
                                @Override
                                public void call() {
                                    callback.onInterrupt(new TaskResult("提交任务成功"));
                                }
                            }
                    );
                });
            } else {
                callback.onInterrupt(new TaskResult("提交任务失败"));
            }
            return;
        }
        observable.flatMap(new Function<TaskSubmissionInfo, ObservableSource<TaskSubmissionInfo>>() {
            @Override
            public ObservableSource<TaskSubmissionInfo> apply(TaskSubmissionInfo taskSubmissionInfo) throws Exception {
                // After the task request emits, the user info is requested again for the stored
                // UUID. The emitted user is then swapped back for the task result, so the prompt
                // appears only once that refresh has also emitted.
                String uuid = EduApplication.instance.getUserComponent().providerGlobalInteractor().queryUUID();
                return EduApplication.instance.getUserComponent().providerUserInteractor().requestUserInfo(uuid).map(user -> taskSubmissionInfo);
            }
        }).subscribe(new RxCompatObserver<TaskSubmissionInfo>() {
            @Override
            public void onSubscribeCompat(Disposable d) {

            }

            @Override
            public void onNextCompat(TaskSubmissionInfo taskSubmissionInfo) {
                // Success is reported only when the prompt calls back, so the callback stays
                // pending while the prompt is open.
                GrowthValueChangeEvent.post();
                MainLooper.runOnUiThread(() -> {
                    GrowthValuePromptActivity.startActivity(
                            ActivityUtils.getTopActivity(),
                            taskSubmissionInfo.getExper(), taskSubmissionInfo.getTipmsg(), new XFunc0() {
                                @Override
                                public void call() {
                                    callback.onInterrupt(new TaskResult("提交任务成功"));
                                }
                            }
                    );
                });
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                // Reports failure without posting the change event or showing the prompt.
                callback.onInterrupt(new TaskResult("提交任务失败"));
            }
        });
    }

    @Override
    public void init(Context context) {
        // Looked up once here; process() depends on init() having run first, since the field is
        // otherwise null.
        httpInteractor = ((EduApplication) Utils.getApp()).getUserComponent().providerHttpInteractor();
    }

    /**
     * 当前拦截 GrowthValuePromptActivity 中的任务
     * @param postcard Postcard
     * @return true 处理；false 不处理
     */
    public boolean intercept(Postcard postcard) {
        String path = postcard.getPath();
        switch (path) {
            case "/curriculum/GrowthValuePromptActivity":
                return true;
            default:
                return false;
        }
    }
}
