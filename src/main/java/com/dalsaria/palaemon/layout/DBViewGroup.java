/*
 * A GonViewGroup subclass that adds no behaviour: each of its four constructors passes its
 * arguments to the matching superclass constructor and then calls init, which has no body.
 */
package com.dalsaria.palaemon.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonViewGroup;

public class DBViewGroup extends GonViewGroup {

    public DBViewGroup(Context context) {
        super(context);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DBViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * A shared hook that every constructor runs last, after the superclass constructor returns.
     */
    private void init() {
    }
}
