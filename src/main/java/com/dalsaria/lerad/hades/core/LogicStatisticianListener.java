/*
 * Callback telling the caller whether a logic event's statistic succeeded.
 */
package com.dalsaria.lerad.hades.core;

public interface LogicStatisticianListener {
    void isStatisticSuccess(boolean isSuccess);
}
