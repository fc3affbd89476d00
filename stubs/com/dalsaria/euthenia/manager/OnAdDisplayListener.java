// Stand-in for the Dalsaria ad SDK's display listener (com.dalsaria.euthenia.manager.OnAdDisplayListener).
package com.dalsaria.euthenia.manager;

public interface OnAdDisplayListener {
    void onDisplaying();

    void onFailed(Throwable throwable);

    void onFinished();

    void onClosed();

    void onTerminated();

    void onSkipped();

    void onTriggered();
}
