/*
 * Loads one type's course list page by page from SortingTypeInteracor and turns each CourseInfo
 * into a SortingTypeVm marked as a free course before passing the list to the view. Paging state
 * comes from the server: mPage holds the last page returned and totalPages the latest total, and
 * requestNext reads both. Each subscription is attached so it can be disposed with the presenter.
 * Only a failure on the first page shows the error page, so a failure while scrolling leaves the
 * loaded list on screen.
 */
package com.lab.education.ui.sorting_classes;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.bll.interactor.contract.SortingTypeInteracor;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.dal.http.response.SortingContextResponse;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.sorting_classes.vm.SortingTypeVm;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.lab.education.util.RxUtil;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class SortingContextPresenter extends BasePresenter implements SortingContextContract.IPresenter {
    private final Map<String, List<SortingTypeVm>> mPageData = new LinkedHashMap<>();
    /**
     * Stays 0 until the first response, so requestNext does nothing before then.
     */
    private final AtomicInteger mPage = new AtomicInteger(0);
    private int totalPages;
    /**
     * Set while a later page is on its way, so that repeated selections ask for it once.
     */
    private boolean mRequestingNext;


    @Inject
    Lazy<SortingTypeInteracor> sortingTypeInteracor;


    public SortingContextPresenter(Viewer viewer) {
        // Injection runs before any request can read sortingTypeInteracor.
        getUserComponent().inject(this);
        bind(viewer);
        attachView(viewer);
    }

    private SortingContextContract.IView getViewer() {
        return ((SortingContextContract.IView) viewer());
    }

    @Override
    public void requestTypeContextData(String currentSelectId) {
        requestTypeContextData(currentSelectId, 1);
    }

    private void requestTypeContextData(final String currentSelectId, final int page) {
        sortingTypeInteracor.get().requestCurriculumList(currentSelectId, String.valueOf(page))
                .compose(RxUtil.<SortingContextResponse.DataBean>tokenTime(getViewer().context(), new XFunc0() {
                    @Override
                    public void call() {
                        requestTypeContextData(currentSelectId, page);
                    }
                }))
                .subscribe(new RxCompatObserver<SortingContextResponse.DataBean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(SortingContextResponse.DataBean dataBean) {
                        // Paging follows the server's curpage and totalPage, not the page that was
                        // asked for.
                        mRequestingNext = false;
                        totalPages = dataBean.getTotalPage();
                        mPage.set(dataBean.getCurpage());
                        final List<SortingTypeVm> tempData = new ArrayList<>();
                        CollectionUtil._forEach(dataBean.getCourselist(), new XFunc1<CourseInfo>() {
                            @Override
                            public void call(CourseInfo courseInfo) {
                                SortingTypeVm sortingTypeVm = new SortingTypeVm(courseInfo);
                                sortingTypeVm.setVideoFreeType(VideoResourceBeanVm.VideoFreeType.FREE_COURSE);
                                tempData.add(sortingTypeVm);
                            }
                        });
                        // The view is called even with an empty list, so an empty first page
                        // clears the adapter before the empty page shows.
                        getViewer().onRequestCurriculumList(dataBean.getCurpage(), tempData);
                        // An empty later page still shows success and keeps the list.
                        if (tempData.size() == 0 && page <= 1) {
                            getViewer().showEmptyPage();
                        } else {
                            getViewer().showSuccessPage();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        mRequestingNext = false;
                        // Errors on later pages are not shown.
                        if (page <= 1) {
                            getViewer().showErrorPage();
                        }
                    }
                });
    }


    @Override
    public void requestNext(String mType) {
        // Example: with mPage 2 and totalPages 3, page 3 is requested. Once mPage reaches 3,
        // nothing more is requested.
        if (mPage.get() < totalPages && !mRequestingNext) {
            mRequestingNext = true;
            requestTypeContextData(mType, mPage.get() + 1);
        }
    }
}
