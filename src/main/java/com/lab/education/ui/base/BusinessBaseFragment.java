/*
 * Base fragment that refreshes injection on user switches and adjusts the shared page-state
 * layouts. A SwitchUserEvent subscription is opened in onCreate, delivered on the main thread, and
 * closed in onDestroy before super runs. The error and empty pages first run the base
 * implementation. Then, when both page state and view exist, they attach a callback on the
 * LayoutEmptyDataImpl layout that sets focus or the background.
 */
package com.lab.education.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lab.education.R;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.control.combined.status.LayoutEmptyDataImpl;
import com.lab.education.dal.db.pojo.User;
import com.zenderex.gamma.core.Transport;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class BusinessBaseFragment extends BaseFragment {

    private RxBusSubscription<SwitchUserEvent> switchUserEventRxBusSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switchUserEventRxBusSubscription = RxBus2.get().register(SwitchUserEvent.class);
        switchUserEventRxBusSubscription.getProcessor().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(switchUserEventRxBusSubscription).new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent event) {
                        BusinessBaseFragment.this.inject();
                        // inject runs first, so an onUserSwitch override sees the dependencies
                        // rebuilt after the switch.
                        BusinessBaseFragment.this.onUserSwitch(event.getUser());
                    }
                });
    }

    protected void onUserSwitch(User user) {
    }

    @Override
    public void onDestroy() {
        RxBus2.get().unregister(SwitchUserEvent.class.getName(), switchUserEventRxBusSubscription);
        super.onDestroy();
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        // Without page state or the view field there is nothing to load the layout into, so only
        // the base page is shown.
        if (getPageState() != null && view != null) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyDataImpl.class, new Transport() {
                @Override
                public void order(Context context, View convertView) {
                    View exit = convertView.findViewById(R.id.layout_empty_exit);
                    // requestFocusFromTouch also takes focus in touch mode, where requestFocus
                    // alone may be refused.
                    exit.requestFocus();
                    exit.requestFocusFromTouch();

                }
            });
        }
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();
        if (getPageState() != null && view != null) {
            getPageState().loadServer(view).setCallBack(LayoutEmptyDataImpl.class, new Transport() {
                @Override
                public void order(Context context, View convertView) {
                    // Passing null removes the background of the aaaaaaa view in the empty layout.
                    convertView.findViewById(R.id.aaaaaaa).setBackgroundDrawable(null);
                }
            });
        }
    }
}
