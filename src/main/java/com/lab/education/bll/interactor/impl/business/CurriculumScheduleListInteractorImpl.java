/*
 * Loads the course schedule list and the special-course album for a theme id. Both calls send a
 * GET carrying the theme id, run the base response check, unwrap one payload and subscribe on the
 * net scheduler without switching the observing thread.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.CurriculumScheduleListInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.AlbumInfo;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.dal.http.response.AlbumInfoResponse;
import com.lab.education.dal.http.response.CurriculumScheduleResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class CurriculumScheduleListInteractorImpl extends BaseInteractor implements CurriculumScheduleListInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public CurriculumScheduleListInteractorImpl() {
        // Fills xRequestCreator; both request methods depend on this having run.
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<List<CurriculumScheduleInfo>> requestCurriculumList(String themeId) {
        // If the response carries a null list, Single.just fails the stream, so an empty schedule
        // has to arrive as an empty list rather than null.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/courselist"))
                .addParameter("themeid", themeId)
                .get()
                .observable(CurriculumScheduleResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(response.getCurriculumScheduleInfoList()))
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<AlbumInfo> requestCurriculumAlbumList(String themeId) {
        // Same shape as the list request but against the special-course endpoint; the theme id is
        // passed without any emptiness check, and a null album fails the stream.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/specialcourse"))
                .addParameter("themeid", themeId)
                .get()
                .observable(AlbumInfoResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(albumInfoResponse -> Single.just(albumInfoResponse.getAlbumInfo()))
                .subscribeOn(ProviderSchedulers.net());
    }
}
