/*
 * Base dialog that re-injects its dependencies whenever a SwitchUserEvent arrives on RxBus2. The
 * subscription is made in onCreate after super and observed on the main thread. dismiss removes it
 * before the superclass closes the dialog. getViewerComponent supplies a Dagger component built
 * around this dialog.
 */
package com.lab.education.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.inject.component.DaggerViewerComponent;
import com.lab.education.inject.component.ViewerComponent;
import com.lab.education.inject.module.ViewerModule;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class BusinessBaseDialog extends BaseDialog {

    private RxBusSubscription<SwitchUserEvent> switchUserEventRxBusSubscription;

    public BusinessBaseDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switchUserEventRxBusSubscription = RxBus2.get().register(SwitchUserEvent.class);
        switchUserEventRxBusSubscription.getProcessor().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(switchUserEventRxBusSubscription).new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent event) {
                        // Injection is repeated first, so onUserSwitch runs against the new
                        // dependencies.
                        BusinessBaseDialog.this.inject();
                        BusinessBaseDialog.this.onUserSwitch(event.getUser());
                    }
                });
    }

    @Override
    protected ViewerComponent getViewerComponent() {
        // Overrides the base with a new component on every call, wrapping this dialog.
        return DaggerViewerComponent.builder().viewerModule(new ViewerModule(this)).build();
    }

    private void onUserSwitch(User user) {

    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, so the subscription is gone by the time the dialog closes.
        RxBus2.get().unregister(SwitchUserEvent.class.getName(), switchUserEventRxBusSubscription);
        super.dismiss();
    }
}
