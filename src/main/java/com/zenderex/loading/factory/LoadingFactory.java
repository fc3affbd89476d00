/*
 * Supplies the view that shows a loading indicator inside a given parent.
 */
package com.zenderex.loading.factory;

import android.view.View;
import android.view.ViewGroup;

public interface LoadingFactory {

    View onCreateView(ViewGroup parent);
}
