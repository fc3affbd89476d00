/*
 * Inflates a vertical material progress-bar layout as the loading view; the parent gives layout
 * params only, since attachToRoot is false.
 */
package com.zenderex.loading.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderex.loading.R;

public class MaterialFactory implements LoadingFactory {

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.loading_progressbar_vertical_material,
                        parent,
                        false);
    }
}
