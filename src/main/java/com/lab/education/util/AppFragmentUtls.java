package com.lab.education.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalsaria.xfunc.func.XFunc0ER;
import com.dalsaria.xfunc.func.XFunc0R;
import com.lab.education.ui.base.BaseFragment;

import java.util.Collections;
import java.util.List;

public final class AppFragmentUtls {
    private AppFragmentUtls() {
    }

    public static void showCurrentFragment(FragmentActivity activity, String tag, XFunc0ER<BaseFragment> creator,
                                           XFunc0R<Integer> containerId) {
        showCurrentFragment(activity, tag, creator, containerId, Collections.<String>emptyList());
    }

    /**
     * Shows the fragment with this tag, creating it into the container the first time, and hides
     * every other fragment but those whose tags are in noHide.
     */
    public static void showCurrentFragment(FragmentActivity activity, String tag, XFunc0ER<BaseFragment> creator,
                                           XFunc0R<Integer> containerId, List<String> noHide) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != current && !fragment.isHidden() && !noHide.contains(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        if (current == null) {
            try {
                transaction.add(containerId.call(), creator.call(), tag);
            } catch (Throwable throwable) {
                throw new IllegalStateException("cannot create fragment " + tag, throwable);
            }
        } else {
            transaction.show(current);
        }
        transaction.commitAllowingStateLoss();
    }
}
