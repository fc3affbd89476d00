/*
 * The interface pair between the course-list fragment and its presenter: the view asks for the
 * first or next page of a type, and the presenter answers with the page number and converted
 * items.
 */
package com.lab.education.ui.sorting_classes;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.ui.base.protocol.IViewer;
import com.lab.education.ui.sorting_classes.vm.SortingTypeVm;

import java.util.List;

public interface SortingContextContract {

    interface IPresenter extends Presenter {
        void requestNext(String mType);

        void requestTypeContextData(String type);
    }

    interface IView extends IViewer {

        void onRequestCurriculumList(int page, List<SortingTypeVm> dataBeans);
    }


}
