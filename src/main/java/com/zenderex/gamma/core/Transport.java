/*
 * Single-operation contract that receives an Android Context and a target View.
 */
package com.zenderex.gamma.core;

import android.content.Context;
import android.view.View;

public interface Transport {

    void order(Context context, View targetView);
}
