/*
 * Routes custom events to the registered statisticians by kind. The event type picks which
 * statistician subclass receives the call, and download events go to a single logic statistician.
 * The list is filled by HadesManager.init through add, so dispatch reaches only statisticians
 * registered before init ran.
 */
package com.dalsaria.lerad.hades.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.lerad.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.lerad.hades.provider.dal.net.http.entity.DalviNoAppStatisticRoot;
import com.dalsaria.lerad.hades.statisticians.BaseDotStatistician;
import com.dalsaria.lerad.hades.statisticians.IEventStatistician;
import com.dalsaria.lerad.hades.statisticians.LogicStatistician;

import java.util.ArrayList;
import java.util.List;

public class EventDispatchManager {
    private List<IEventStatistician> statisticianList = new ArrayList<>();

    /**
     * Package-private, so only code in this package, such as HadesManager, creates the dispatcher.
     */
    EventDispatchManager() {
    }

    public void add(List<IEventStatistician> statisticianList) {
        // Appends rather than replaces, so adding the same list twice makes each statistician
        // receive every dispatched event twice.
        this.statisticianList.addAll(statisticianList);
    }

    public void onDalvinoAppDownloadEvent(DalviNoAppStatisticRoot dalviNoAppStatisticRoot) {
        for (final IEventStatistician eventStatistician : statisticianList) {
            if (eventStatistician instanceof LogicStatistician) {
                ((LogicStatistician) eventStatistician).uploadDalviNoAppDownloadEvent(dalviNoAppStatisticRoot);
                // Stops after the first LogicStatistician, so when several are registered only the
                // earliest in list order gets the download event.
                break;
            }
        }
    }

    public void onEvent(final Context context, final CustomEventRoot customEventRoot, @Nullable final LogicStatisticianListener listener) {
        // Types 1 and 2 reach every BaseDotStatistician and type 3 reaches every
        // LogicStatistician; any other value is ignored without error.
        switch (customEventRoot.getEventType()) {
            case 1:
                for (final IEventStatistician eventStatistician : statisticianList) {
                    if (eventStatistician instanceof BaseDotStatistician) {
                        ((BaseDotStatistician) eventStatistician).onEventId(context, customEventRoot.getEventDotId());
                    }
                }
                break;
            case 2:
                for (final IEventStatistician eventStatistician : statisticianList) {
                    if (eventStatistician instanceof BaseDotStatistician) {
                        ((BaseDotStatistician) eventStatistician).onEventKeyValue(context, customEventRoot.getEventDotKey(), customEventRoot.getEventDotValue());
                    }
                }
                break;
            case 3:
                for (final IEventStatistician eventStatistician : statisticianList) {
                    if (eventStatistician instanceof LogicStatistician) {
                        eventStatistician.onEvent(context, customEventRoot, listener);
                    }
                }
                break;
        }
    }
}
