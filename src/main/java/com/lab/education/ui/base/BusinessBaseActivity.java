/*
 * Base activity that keeps screens in step with two app-wide RxBus2 events: a user switch and a
 * completed payment push. Both subscriptions are registered right after super.onCreate and
 * delivered on the main thread. They are unregistered in onDestroy before super runs. Subclasses
 * react by overriding onUserSwitch and buyMemBer, which do nothing here.
 */
package com.lab.education.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.lab.education.bll.rxevents.SuccessfulPushForPaymentEvent;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.user.UserContract;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class BusinessBaseActivity extends BaseActivity implements UserContract.IUserViewer {

    private RxBusSubscription<SuccessfulPushForPaymentEvent> buyMemBerClickCallBackEventRxBusSubscription;
    private RxBusSubscription<SwitchUserEvent> switchUserEventRxBusSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, so subclass code that follows its own
        // super.onCreate call can already receive events.
        setBaseListener();
    }

    private void setBaseListener() {
        switchUserEventRxBusSubscription = RxBus2.get().register(SwitchUserEvent.class);
        switchUserEventRxBusSubscription.getProcessor().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(switchUserEventRxBusSubscription).new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent event) {
                        // Injection runs again before onUserSwitch, so an override sees freshly
                        // injected dependencies.
                        BusinessBaseActivity.this.inject();
                        BusinessBaseActivity.this.onUserSwitch(event.getUser());
                    }
                });
        buyMemBerClickCallBackEventRxBusSubscription = RxBus2.get().register(SuccessfulPushForPaymentEvent.class);
        buyMemBerClickCallBackEventRxBusSubscription.getProcessor().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(buyMemBerClickCallBackEventRxBusSubscription).new RestrictedSubscriber<SuccessfulPushForPaymentEvent>() {
                    @Override
                    public void onNextCompat(SuccessfulPushForPaymentEvent event) {
                        BusinessBaseActivity.this.buyMemBer(event.getPaySuccessful());
                    }
                });
    }

    @Override
    public void onRequestUserInfo(User user) {

    }

    protected void onUserSwitch(User user) {
    }

    protected void buyMemBer(Boolean paySuccessful) {

    }

    /**
     * Overrides must call this, or both subscriptions stay on the bus. Unregistering before
     * super.onDestroy stops events before the activity tears down.
     */
    @CallSuper
    @Override
    protected void onDestroy() {
        RxBus2.get().unregister(SuccessfulPushForPaymentEvent.class, buyMemBerClickCallBackEventRxBusSubscription);
        RxBus2.get().unregister(SwitchUserEvent.class.getName(), switchUserEventRxBusSubscription);
        super.onDestroy();
    }

    @Override
    public void finishViewer() {
        // A viewer-level finish request closes this activity.
        finish();
    }
}
