/*
 * Empty abstract base that groups crash-reporting statisticians under BaseStatistician and adds no
 * members of its own.
 */
package com.dalsaria.lerad.hades.statisticians.crash.base;

import com.dalsaria.lerad.hades.statisticians.BaseStatistician;

public abstract class BaseCrashStatistician extends BaseStatistician {

}
