/*
 * Loads the sorting types through the injected interactor and passes them to the bound view.
 * requestTypeData applies the schedulers from RxUtil and hands its disposable to the base
 * presenter. On a non-empty result it prepends an entry with id "0" and calls
 * onRequestSortingType; an empty result or an error both lead to showErrorPage. requesFindType is
 * a linear search by id over a given list.
 */
package com.lab.education.ui.sorting_classes;

import android.text.TextUtils;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.SortingTypeInteracor;
import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SortingTypePresenter extends BasePresenter implements SortingTypeContract.IPresenter {
    @Inject
    SortingTypeInteracor sortingTypeInteracor;

    public SortingTypePresenter(Viewer viewer) {
        // The interactor must be injected here, before requestTypeData can use it.
        getUserComponent().inject(this);
        bind(viewer);
        this.attachView(viewer);
    }

    private SortingTypeContract.IView getViewer() {
        return (SortingTypeContract.IView) viewer();
    }


    @Override
    public void requestTypeData() {
        sortingTypeInteracor.requestTypeData().
                compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<List<SortingTypeInfo>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // The base presenter keeps the subscription, so it is tied to the
                        // presenter rather than left unheld.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<SortingTypeInfo> sortingTypeInfos) {
                        if (sortingTypeInfos.size() > 0) {
                            SortingTypeInfo sortingTypeInfo = new SortingTypeInfo();
                            sortingTypeInfo.setTitle("全部分类");
                            sortingTypeInfo.setId("0");
                            // Mutates the received list in place, so that list must support add.
                            // For example, a result of [A, B] reaches the view as [entry "0", A,
                            // B]. The fragment gives id "0" its own view type.
                            sortingTypeInfos.add(0, sortingTypeInfo);
                            getViewer().onRequestSortingType(sortingTypeInfos);
                        } else {
                            getViewer().showErrorPage();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().showErrorPage();

                    }
                });
    }

    @Override
    public SortingTypeInfo requesFindType(String selectId, List<SortingTypeInfo> sortingTypeInfos) {
        for (SortingTypeInfo item : sortingTypeInfos) {
            // TextUtils.equals treats two null ids as equal. With duplicate ids the first match
            // wins, and null is returned when nothing matches, which the fragment replaces with
            // the first entry.
            if (TextUtils.equals(selectId, item.getId())) {
                return item;
            }
        }

        return null;
    }
}
