package com.lab.education.ui.user;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host setting: a TV. Its framework starts windows out of touch mode (config_defaultInTouchMode
 * false), so screens that check the touch mode while they are created see D-pad input, as on a TV.
 */
@Implements(Resources.class)
public class ShadowTvResources extends ShadowResources {
    @RealObject
    private Resources resources;
    private int touchModeId;

    @Implementation
    protected boolean getBoolean(int id) {
        if (touchModeId == 0) {
            touchModeId = resources.getIdentifier("config_defaultInTouchMode", "bool", "android");
        }
        if (id == touchModeId) {
            return false;
        }
        return reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
