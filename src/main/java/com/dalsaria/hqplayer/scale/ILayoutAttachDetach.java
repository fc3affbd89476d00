/*
 * Lets ScaleUtil move a child between containers by index, using attach and detach calls.
 */
package com.dalsaria.hqplayer.scale;

import android.view.View;
import android.view.ViewGroup;

public interface ILayoutAttachDetach {

    void attachViewToParent(View view, int index, ViewGroup.LayoutParams params);

    void detachViewFromParent(int index);
}
