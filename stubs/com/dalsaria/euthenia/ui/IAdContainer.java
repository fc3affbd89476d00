// Stand-in for the Dalsaria ad SDK's ad container (com.dalsaria.euthenia.ui.IAdContainer).
package com.dalsaria.euthenia.ui;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {
    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void open(boolean showTip);
}
