/*
 * Builds HTTP requests through the injected XRequestCreator and hands back the parsed results as
 * RxJava Observables. Each chain creates a request for a WebApi path, sets the method and
 * parameters, parses the body into a response class, passes it through the checkResponseDefault
 * transformer of BaseInteractor, and maps it to the value the caller needs. Work is subscribed on
 * the net scheduler, and nothing is sent until someone subscribes. The static server-time request
 * takes the creator as a parameter, so TimeInteractorImpl can call it with its own creator.
 */
package com.lab.education.bll.interactor.impl;

import android.text.TextUtils;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.HttpInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.dal.http.pojo.TaskSubmissionInfo;
import com.lab.education.dal.http.response.CurrentTimeResponse;
import com.lab.education.dal.http.response.TaskResponse;
import com.lab.education.dal.http.response.TaskSubmissionResponse;
import com.lab.education.dal.http.webapi.WebApi;
import com.lab.education.dal.proxy.net.http.IRequestProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HttpInteractorImpl extends BaseInteractor implements HttpInteractor {

    public HttpInteractorImpl() {
        // Fills xRequestCreator from the component returned by getBllUserComponent before any
        // request method can run.
        getBllUserComponent().inject(this);
    }

    @Inject
    XRequestCreator xRequestCreator;

    /**
     * 请求服务器时间
     */
    public static Observable<Long> requestCurrentTime(XRequestCreator xRequestCreator) {
        // Emits the servertime value exactly as the server returns it, with no unit conversion.
        // TimeInteractorImpl.requestNetTime scales it to 13 digits.
        return xRequestCreator
                .createRequest(WebApi.createUrl("/v1/currservertime"))
                .get()
                .observable(CurrentTimeResponse.class)
                .compose(checkResponseDefault())
                .subscribeOn(ProviderSchedulers.net())
                .map(response -> response.getCurrentTimeBean().getServertime());

    }

    @Override
    public Observable<List<TaskInfo>> requestTaskData(String title) {
        return xRequestCreator
                .createRequest(WebApi.createUrl("/v1/tasklist"))
                .get()
                .addParameter("title",title)
                .observable(TaskResponse.class)
                .compose(checkResponseDefault())
                .map(new Function<TaskResponse, List<TaskInfo>>() {
                    @Override
                    public List<TaskInfo> apply(TaskResponse taskResponse) throws Exception {
                        // A null list in the response becomes an empty list, because RxJava 2 map
                        // cannot emit null.
                        if (taskResponse.getTaskInfo() == null) {
                            return new ArrayList<>();
                        }
                        return taskResponse.getTaskInfo();
                    }
                })
                .subscribeOn(ProviderSchedulers.net())
                ;
    }

    @Override
    public Observable<TaskSubmissionInfo> requestTaskTypeData(String title, String schCourseId) {
        // The request is kept in a variable so that the course id parameter can be added only when
        // needed.
        IRequestProxy request = xRequestCreator
                .createRequest(WebApi.createUrl("/v1/task"))
                .post();
        request.addParameter("title",title);
        // schcourseid is sent only when it is non-empty; TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(schCourseId)) {
            request.addParameter("schcourseid", schCourseId);
        }
        return request
                .observable(TaskSubmissionResponse.class)
                .compose(checkResponseDefault())
                .subscribeOn(ProviderSchedulers.net())
                .map(new Function<TaskSubmissionResponse, TaskSubmissionInfo>() {
                    @Override
                    public TaskSubmissionInfo apply(TaskSubmissionResponse taskSubmissionResponse) throws Exception {
                        // The growth value object from the response becomes the submission result.
                        return taskSubmissionResponse.getGrowthValue();
                    }
                })
                ;
    }



}
