/*
 * Maps a RowInfo's string rowtype to an int view type by overriding getViewType, and exposes the
 * int codes as constants.
 */
package com.lab.education.ui.main.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.RowInfo;

public class RowVm extends VM<RowInfo> {
    public static final int ROW0 = 0;
    public static final int ROW1 = 1;
    public static final int ROW2 = 2;
    public static final int ROW3 = 3;
    public static final int ROW4 = 4;
    public static final int ROW5 = 5;
    public static final int ROW6 = 6;
    public static final int ROW10 = 10;

    public RowVm(@NonNull RowInfo rowInfo) {
        super(rowInfo);
    }

    /**
     * 根据rowtype返回对应的视图类型，未知类型按ROW1处理
     */
    @Override
    public int getViewType() {
        // The match is on exact strings, so "10" gives ROW10 (10), while "7", "01" or an empty
        // string fall to the default and give ROW1. A null rowtype throws NullPointerException, as
        // Java's string switch does.
        switch (getModel().getRowtype()) {
            case "0":
                return ROW0;
            case "1":
                return ROW1;
            case "2":
                return ROW2;
            case "3":
                return ROW3;
            case "4":
                return ROW4;
            case "5":
                return ROW5;
            case "10":
                return ROW10;
            default:
                return ROW1;
        }
    }
}
