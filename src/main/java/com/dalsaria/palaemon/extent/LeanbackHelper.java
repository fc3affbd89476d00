/*
 * A shared singleton throttle: a call passes only if enough time has gone by since the last call
 * that passed.
 */
package com.dalsaria.palaemon.extent;

public class LeanbackHelper {

    private long time = 0;

    private LeanbackHelper() {
    }

    public static LeanbackHelper getInstance() {
        return LeanbackHelper.LeanbackHelperHolder.SINGLETON;
    }

    /**
     * The first call only stamps the time and passes. Later calls fail within timeInterval ms, and
     * only a passing call moves the stamp, so with 300 the calls at t, t+200 and t+350 pass, fail
     * and pass.
     */
    public boolean isTimeValid(long timeInterval) {
        if (time == 0) {
            time = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - time < timeInterval) {
                return false;
            }
            time = System.currentTimeMillis();
        }
        return true;
    }

    private static class LeanbackHelperHolder {
        private static LeanbackHelper SINGLETON = new LeanbackHelper();
    }
}
