/*
 * Defines the contract between the sorting-type list screen and its presenter: the presenter loads
 * the type list and finds an entry by id, and the view receives the loaded list.
 */
package com.lab.education.ui.sorting_classes;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.ui.base.protocol.IViewer;

import java.util.List;

public interface SortingTypeContract {

    interface IPresenter extends Presenter {

        void requestTypeData();

        SortingTypeInfo requesFindType(String id, List<SortingTypeInfo> list);
    }

    interface IView extends IViewer {

        void onRequestSortingType(List<SortingTypeInfo> list);
    }
}
