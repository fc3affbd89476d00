/*
 * Calls the training-record endpoints to list records, upload one, delete one audio or video
 * record, or send a delete with empty parameters. Every chain parses the body, passes it through
 * checkResponseDefault, and runs on the net scheduler. Moving subscribeOn before compose does not
 * change where the subscription runs. The write operations turn every response that gets through
 * the check into true and never emit false, so a failed request can only end the stream with an
 * error or with no value.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.RecordInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.dal.http.response.BaseHttpResponse;
import com.lab.education.dal.http.response.RecordResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecordInteractorImpl extends BaseInteractor implements RecordInteractor {

    public RecordInteractorImpl() {
        getBllUserComponent().inject(this);
    }

    @Inject
    XRequestCreator xRequestCreator;


    @Override
    public Observable<List<CourseInfo>> requestRecordList() {
        // A GET with no parameters.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/trainlist"))
                .get()
                .observable(RecordResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .map(new Function<RecordResponse, List<CourseInfo>>() {
                    @Override
                    public List<CourseInfo> apply(RecordResponse recordResponse) throws Exception {
                        // A null list becomes an empty list, because RxJava 2 map cannot emit
                        // null.
                        if (recordResponse.getRecordInfoList()==null){
                            return new ArrayList<>();
                        }
                        return recordResponse.getRecordInfoList();
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> requestUploadRecord(String courseId, String downloadUrl
            , String courseType, String duration) {
        // The downloadUrl argument is sent under the parameter name "resourceid". All four values
        // are added before the method is set to POST.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/train")).
                addParameter("courseid",courseId)
                .addParameter("resourceid",downloadUrl)
                .addParameter("coursetype",courseType)
                .addParameter("duration",duration)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(new Function<BaseHttpResponse, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(BaseHttpResponse response) throws Exception {
                        // The body is ignored; reaching this point means the response got through
                        // checkResponseDefault.
                        return Single.just(true);
                    }
                });
    }

    @Override
    public Observable<Boolean> requestDeleteAudioRecord(String courseId) {
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/traindel")).
                addParameter("courseid",courseId)
                .addParameter("coursetype","2")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(new Function<BaseHttpResponse, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(BaseHttpResponse baseHttpResponse) throws Exception {
                        return Single.just(true);
                    }
                });
    }

    @Override
    public Observable<Boolean> requestDeleteVideoRecord(String courseId) {
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/traindel")).
                addParameter("courseid",courseId)
                .addParameter("coursetype","1")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(new Function<BaseHttpResponse, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(BaseHttpResponse baseHttpResponse) throws Exception {
                        return Single.just(true);
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> requestDeleteAllRecord() {
        // Both parameters are sent as empty strings, unlike the single-record deletes, which send
        // an id and a type.
        return xRequestCreator
                .createRequest(WebApi.createUrl("/v1/traindel"))
                .addParameter("courseid","")
                .addParameter("coursetype","")
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMapSingle(new Function<BaseHttpResponse, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(BaseHttpResponse baseHttpResponse) throws Exception {
                        return Single.just(true);
                    }
                })
                ;
    }


}
