/*
 * Fetches course details, the server time and a resource's play URL. Each request is built by the
 * injected XRequestCreator, passes the base class's response check, is reduced to its payload and
 * subscribes on the net scheduler. No observeOn is applied, so callers choose the thread that
 * receives results.
 */
package com.lab.education.bll.interactor.impl.business;

import android.text.TextUtils;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.impl.HttpInteractorImpl;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.dal.http.response.CourseInfoResponse;
import com.lab.education.dal.http.response.ResourceUrlResponse;
import com.lab.education.dal.http.webapi.WebApi;
import com.lab.education.dal.proxy.net.http.IRequestProxy;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class CourseInfoInteractorImpl extends BaseInteractor implements CourseInfoInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public CourseInfoInteractorImpl() {
        // Injection must finish here, before any request method touches xRequestCreator.
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<CourseInfo> requestCourseInfo(String id) {
        // Single.just rejects null in RxJava 2, so a response without course info ends the stream
        // with an error instead of emitting.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/courseinfo"))
                .addParameter("courseid", id)
                .get()
                .observable(CourseInfoResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(courseInfoResponse -> Single.just(courseInfoResponse.getCourseInfo()))
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<Long> requestCurrentTime() {
        // Reuses the static helper, handing it this instance's request creator.
        return HttpInteractorImpl.requestCurrentTime(xRequestCreator);
    }

    @Override
    public Observable<String> requestVideoUrl(String courseId, String resourceId) {
        // courseid is optional and left out when empty, while resourceid is always added with no
        // check; the request is a POST. A null data bean or a null play URL makes the stream fail.
        IRequestProxy xRequest = xRequestCreator.createRequest(WebApi.createUrl("/v1/courseurl"));
        if (!TextUtils.isEmpty(courseId)) {
            xRequest.addParameter("courseid", courseId);
        }
        return xRequest.addParameter("resourceid", resourceId)
                .post()
                .observable(ResourceUrlResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(resourceUrlResponse -> Single.just(resourceUrlResponse.getDataBean().getPlayurl()))
                .subscribeOn(ProviderSchedulers.net());
    }
}
