/*
 * Manages the user's saved courses through the backend: one GET fetches the saved list for a type,
 * and POSTs to a collect endpoint and a cancel endpoint add or remove videos, audio courses and
 * audio resources. Every request is subscribed on the network scheduler and passed through
 * checkResponseDefault before mapping. The coursetype parameter separates kinds: 1 is sent by the
 * video methods, 2 by the audio-course methods and the audio-resource upload, and 3 by the
 * audio-resource deletions.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.dal.http.response.BaseHttpResponse;
import com.lab.education.dal.http.response.CollectResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description 我的收藏Interactor实现类
 */
public class CollectInteractorImpl extends BaseInteractor implements CollectInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    /**
     * The injected creator must be set here, before any request method builds a request.
     */
    public CollectInteractorImpl() {
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<List<CourseInfo>> requestCollectList(String type) {
        // GET with type as a query value; the body is parsed into CollectResponse, whose list is
        // read only after the default check passes.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/usercourselist"))
                .addParameter("type", type)
                .get()
                .observable(CollectResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .map(response -> {
                    // RxJava 2 rejects null from map, so a missing list becomes a new empty
                    // ArrayList; callers can iterate the result without a null check.
                    if (response.getCollectInfoList() == null) {
                        return new ArrayList<>();
                    } else {
                        return response.getCollectInfoList();
                    }
                });
    }

    @Override
    public Observable<Boolean> requestUploadVideoCollect(String courseid) {
        // Success is reported as a single true; a rejected or failed request reaches onError
        // instead, so false is never emitted. The same pattern holds for every other add and
        // delete method here.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collect"))
                .addParameter("courseid", courseid)
                .addParameter("coursetype", "1")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestUploadAudioCourseCollect(String courseid) {
        // Differs from the video upload only by sending coursetype 2.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collect"))
                .addParameter("courseid", courseid)
                .addParameter("coursetype", "2")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestUploadAudioResourceCollect(String courseid, String resourceid) {
        // Same endpoint and coursetype as the audio-course upload; only the added resourceid sets
        // this request apart.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collect"))
                .addParameter("courseid", courseid)
                .addParameter("coursetype", "2")
                .addParameter("resourceid", resourceid)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestDelectAllVideoCollect() {
        // Sends only coursetype with no courseid; this omission is the sole difference from the
        // single video deletion below.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collectcancel"))
                .addParameter("coursetype", "1")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestDelectAllAudioCollect() {
        // Bulk removal for coursetype 2, again without a courseid.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collectcancel"))
                .addParameter("coursetype", "2")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestDelectAllResourceCollect() {
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collectcancel"))
                .addParameter("coursetype", "3")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    /**
     * Removes one video by courseid on the same cancel endpoint that the bulk deletion uses.
     */
    @Override
    public Observable<Boolean> requesetDelectVideoCollect(String courseid) {
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collectcancel"))
                .addParameter("coursetype", "1")
                .addParameter("courseid", courseid)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestDelectAudioCollect(String courseid) {
        // Same as the single video deletion except for coursetype 2.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collectcancel"))
                .addParameter("coursetype", "2")
                .addParameter("courseid", courseid)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }

    @Override
    public Observable<Boolean> requestDelectResourceCollect(String courseid, String resourceid) {
        // Both courseid and resourceid identify the one audio resource to remove, under coursetype
        // 3.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/collectcancel"))
                .addParameter("coursetype", "3")
                .addParameter("courseid", courseid)
                .addParameter("resourceid", resourceid)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(response -> Single.just(true));
    }
}
