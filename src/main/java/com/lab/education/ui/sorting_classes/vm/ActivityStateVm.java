/*
 * Holds the sorting screen's state as a ViewModel: the selected category id and info as plain
 * fields, plus LiveData for the selected tag, the open flag and the category-load flag. The
 * constructor seeds the load flag to true and the open flag to false, so observers see those
 * values until they are changed.
 */
package com.lab.education.ui.sorting_classes.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lab.education.dal.http.pojo.SortingTypeInfo;

public class ActivityStateVm extends ViewModel {

    @Nullable
    private SortingTypeInfo sortingTypeInfo;
    private String mCurrentSelectId;
    private final MutableLiveData<String> mSelectTagLiveData = new MutableLiveData<String>();
    private final MutableLiveData<Boolean> mNeedOpen = new MutableLiveData<Boolean>();
    private final MutableLiveData<Boolean> mIsLoadTypeData = new MutableLiveData<Boolean>();

    public ActivityStateVm() {
        super();
        mIsLoadTypeData.setValue(true);
        mNeedOpen.setValue(false);
    }

    @Nullable
    public String getCurrentSelectId() {
        return mCurrentSelectId;
    }

    public void setCurrentSelectId(String mCurrentSelectId) {
        this.mCurrentSelectId = mCurrentSelectId;
    }

    @Nullable
    public SortingTypeInfo getSortingTypeInfo() {
        return sortingTypeInfo;
    }

    public void setSortingTypeInfo(@Nullable SortingTypeInfo sortingTypeInfo) {
        this.sortingTypeInfo = sortingTypeInfo;
    }

    public void setLoadTypeStateByErrror() {
        // Only ever moves the load flag to false; nothing in this class sets it back to true after
        // construction.
        mIsLoadTypeData.setValue(false);
    }

    public void setSelectTag(@NonNull String tag) {
        // Concatenating with an empty string stores the text "null" for a null tag rather than
        // null itself.
        mSelectTagLiveData.setValue("" + tag);
    }

    public void setNeedOPen(boolean open) {
        mNeedOpen.setValue(open);
    }

    public MutableLiveData<Boolean> getNeedOpen() {
        return mNeedOpen;
    }

    public boolean isOpen() {
        // The null check avoids unboxing a value that was never set.
        return getNeedOpen().getValue() != null && getNeedOpen().getValue();
    }

    public MutableLiveData<Boolean> getIsLoadTypeData() {
        return mIsLoadTypeData;
    }

    public MutableLiveData<String> getSelectTagLiveData() {
        return mSelectTagLiveData;
    }
}
