/*
 * Passes a non-null MainTab to its superclass constructor and adds no behaviour of its own.
 */
package com.lab.education.ui.main.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.MainTab;

public class MainTabVm extends VM<MainTab> {

    public MainTabVm(@NonNull MainTab mainTab) {
        super(mainTab);
    }


}
